/*
 * Reacts to package added, removed and replaced broadcasts. For each one it may delete the APK
 * file recorded for that package, but only when the "is_setting_aoto_dele" preference is on. For
 * added and replaced packages it also posts a TokenHolder with the package name on EventBus. The
 * package name comes from splitting the intent's data string on the colon.
 */
package com.sylevo.cp365.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sylevo.caibo.activity.PrefUtils;
import com.sylevo.cp365.model.TokenHolder;
import com.sylevo.cp365.util.db.ApkDbManager;
import com.sylevo.cp365.util.db.InstalledApkInfo;
import com.youle.corelib.util.LogUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class InitApkBroadCastReceiver extends BroadcastReceiver {

    private Context appContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored in a field so deleteApkFile can read preferences without taking a context
        // parameter.
        appContext = context;
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            //获得安装apk的程序信息
            LogUtils.debug("监听到系统广播添加" + intent.toString());
            deleteApkFile(intent);
            // A data string such as "package:a.b" splits into ["package","a.b"], so index 1 is the
            // package name.
            String[] packageParts = intent.getDataString().split(":");
            EventBus.getDefault().post(new TokenHolder(packageParts[1]));
        }
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            //获得卸载apk的程序信息
            LogUtils.debug("监听到系统广播移除" + intent.toString());
            deleteApkFile(intent);
        }
        //替换
        if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
            LogUtils.debug("监听到系统广播替换" + intent.toString());
            deleteApkFile(intent);
            String[] packageParts = intent.getDataString().split(":");
            EventBus.getDefault().post(new TokenHolder(packageParts[1]));
        }
    }

    private void deleteApkFile(Intent intent) {
        String dataString = intent.getDataString();
        final String[] packageParts = dataString.split(":");
        // Deletion is opt-in: with the default false, files are left in place.
        boolean autoDeleteApk = PrefUtils.getBoolean(appContext, "is_setting_aoto_dele", false);
        if (autoDeleteApk && !TextUtils.isEmpty(dataString)) {
            LogUtils.debug("监听到系统包名为：" + packageParts[1]);
            if (!TextUtils.isEmpty(packageParts[1])) {
                // The database lookup runs on the receiver's thread. Only the file deletion moves
                // to a new thread, and the database record itself is not touched.
                final InstalledApkInfo apkInfo = ApkDbManager.getInstance().findByPackageName(packageParts[1]);
                if (apkInfo != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File apkFile = new File(apkInfo.getFilePath());
                            apkFile.delete();
                        }
                    }).start();

                }
            }
        }
    }
}
