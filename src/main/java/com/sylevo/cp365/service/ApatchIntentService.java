/*
 * Fetches hot-patch data from the server and keeps one local patch file in step with it. The saved
 * "APATCHVERSION" string (built as "android_7.0-" plus the server version) is compared with the
 * server's data. If they differ, the patch is downloaded, or, when there is no URL, the local file
 * is deleted and patches are cleared. If they match, the patch is downloaded only when the file is
 * missing. The work runs on the io scheduler, and a true result loads the patch through CaiboApp
 * on the main thread.
 */
package com.sylevo.cp365.service;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sylevo.caibo.CaiboApp;
import com.sylevo.caibo.activity.PrefUtils;
import com.sylevo.cp365.caibodata.ApatchData;
import com.sylevo.cp365.util.PatchFileHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class ApatchIntentService extends BaseIntentService{

    public ApatchIntentService() {
        super("ApatchIntentService");
    }

    public boolean downloadPatch(ApatchData apatchData) {
        // execute() blocks, so this must run off the main thread; onHandleIntent calls it from the
        // io scheduler.
        Request request = new Request.Builder().url(apatchData.downLoad_url).build();
        boolean flag = false;
        try {
            Response response = new OkHttpClient().newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                return false;
            }
            File f = PatchFileHelper.getPatchFile(this);
            // The old file is removed first so the copy writes fresh content.
            if (f.exists()) {
                f.delete();
            }
           FileUtils.copyInputStreamToFile(response.body().byteStream(),f);
            // Patches are cleared and the version saved only after the copy succeeds; an
            // IOException skips both and returns false.
            CaiboApp.getInstance().getPatchManager().clearPatches();
            saveInstalledVersion(apatchData);
            flag = true;
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            flag = false;
        }
        return flag;
    }

    public void saveInstalledVersion(ApatchData apatchData) {
        PrefUtils.putString(this,"APATCHVERSION",buildPatchVersion(apatchData));
    }

    @NonNull
    public String buildPatchVersion(ApatchData apatchData) {
        // For example, version "12" gives "android_7.0-12". The part before "-" is what the prefix
        // check in onHandleIntent compares.
        return "android" + "_" + "7.0" + "-" + apatchData.version;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        // Both subscribeOn and observeOn use io, so the map step, including the blocking download,
        // runs off the main thread. Only the result moves to the main thread.
        apiService.getPatchData().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new Function<ApatchData, Boolean>() {
            @Override
            public Boolean apply(ApatchData apatchData) {
                    if(apatchData!=null) {
                        String savedVersion = PrefUtils.getString(ApatchIntentService.this,"APATCHVERSION", "");
                        if(!buildPatchVersion(apatchData).equals(savedVersion)){
                            // When the saved prefix is not "android_7.0", the old patch file is
                            // removed and the new version saved before any download. This includes
                            // the case where nothing was saved, since "" splits into [""].
                            if(!savedVersion.split("-")[0].equals("android_7.0")){
                                File f = PatchFileHelper.getOldPatchFile(ApatchIntentService.this);
                                if(f.exists()){
                                    try {
                                        FileUtils.forceDelete(f);
                                    } catch (IOException e) {
                                       ThrowableExtension.printStackTrace(e);
                                    }
                                }
                                saveInstalledVersion(apatchData);
                            }
                            // With a URL, a download is tried, and a failure falls through to
                            // false. Without a URL, the local patch file and the loaded patches
                            // are cleared.
                            if(!TextUtils.isEmpty(apatchData.downLoad_url)) {
                                boolean success  = downloadPatch(apatchData);
                                if(success){
                                    return true;
                                }
                            }else{
                                File f = PatchFileHelper.getPatchFile(ApatchIntentService.this);
                                if(f.exists()){
                                    f.delete();
                                }
                                CaiboApp.getInstance().getPatchManager().clearPatches();
                            }
                        }else{
                            // The versions match, so the patch is downloaded again only if the
                            // local file no longer exists.
                            if(!TextUtils.isEmpty(apatchData.downLoad_url)){
                                File f = PatchFileHelper.getPatchFile(ApatchIntentService.this);
                                if(!f.exists()){
                                    boolean success  = downloadPatch(apatchData);
                                    if(success){
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                return false;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                // Only a successful download reaches this branch; every other path returns false.
                if(aBoolean){
                    try {
                        CaiboApp.getInstance().loadPatch();
                    } catch (Exception e) {
                       ThrowableExtension.printStackTrace(e);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            // Errors from the fetch or the map step are ignored, with no retry.
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }
}
