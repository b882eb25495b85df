/*
 * Started service that downloads an APK from the URL in the "data_in" extra. It records the URL
 * and package name through ApkDbManager, then starts the system installer when the download
 * completes. Each download callback posts a DownLoadEvent on EventBus with the task id, URL, a
 * progress value (-1 when there is none) and a code. The codes are: pending 0, progress 1, error
 * and warn 2, connected 3, paused 4, completed 5. All toasts share one instance, so a new message
 * replaces the current text.
 */
package com.sylevo.cp365.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.sylevo.cp365.model.DownLoadEvent;
import com.sylevo.cp365.caibodata.DownLoadApkInfo;
import com.sylevo.cp365.util.db.ApkDbManager;
import com.youle.corelib.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络下载服务
 */
public class DownLoadApkService extends Service {

    /**
     * Shared by every download this service starts, so the 500 ms progress throttle applies across
     * tasks, not per task.
     */
    private long lastProgressTime = 0L;
    private Toast toast;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.debug("download service is destory");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is ignored. START_STICKY asks the system to recreate the service after it
        // is killed, and such a restart can deliver a null intent.
        if (intent != null) {
            DownLoadApkInfo downLoadApkInfo = (DownLoadApkInfo) intent.getSerializableExtra("data_in");
            // The "data_in" extra must hold a DownLoadApkInfo.
            startDownload(downLoadApkInfo.getUrl(), downLoadApkInfo.getPackageName());
        }
        return START_STICKY;
    }

    private void installApk(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24，使用FileProvider兼容安装apk
            Uri apkUri = FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", new File(path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        }
        // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is added
        // above.
        getApplication().startActivity(intent);
    }

    private void startDownload(String url, final String packName) {
        // The save path depends only on the URL, so the same URL always maps to the same file.
        String path = FileDownloadUtils.getDefaultSaveFilePath(url);
        FileDownloadUtils.generateId(url, path);
        List<DownLoadApkInfo> downLoadApkInfoList = new ArrayList<>();
        downLoadApkInfoList.add(new DownLoadApkInfo(url, packName));
        // The record is inserted before the task starts, so it exists even if the download later
        // fails.
        ApkDbManager.getInstance().insertApkInfos(downLoadApkInfoList);
        // Requests up to 500 progress callbacks and a speed update at most every 600 ms; the time
        // check in progress thins the events further.
        BaseDownloadTask baseDownloadTask = FileDownloader.getImpl().create(url)
                .setPath(path)
                .setCallbackProgressTimes(500)
                .setMinIntervalUpdateSpeed(600)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.pending(task, soFarBytes, totalBytes);
                        LogUtils.debug("download pending is" + soFarBytes + "...." + totalBytes);
                        EventBus.getDefault().post(new DownLoadEvent(task.getId(), task.getUrl(), -1, 0));

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        LogUtils.debug("download progress is" + soFarBytes + "...." + totalBytes);
                        // Progress events are posted at most once per 500 ms; callbacks in between
                        // are only logged.
                        if (System.currentTimeMillis() - lastProgressTime > 500) {
                            LogUtils.debug("download progress time is:" + lastProgressTime);
                            // Floats avoid integer division: 1,500,000 of 10,000,000 bytes gives
                            // 15. If totalBytes is 0 and soFarBytes is 0, the result is NaN, which
                            // casts to 0 and is then raised to 3.
                            int progress = (int) (((float) soFarBytes / (float) totalBytes) * 100);
                            // Values of 3 or less are raised to 3, so a posted progress event
                            // never reports below 3.
                            if (progress <= 3) {
                                progress = 3;
                            }
                            EventBus.getDefault().post(new DownLoadEvent(task.getId(), task.getUrl(), progress, 1));
                            // The timestamp is taken after posting, so the next event waits a
                            // further 500 ms.
                            lastProgressTime = System.currentTimeMillis();
                        }
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes,
                                     int totalBytes) {
                        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                        LogUtils.debug("download connected is" + isContinue);
                        EventBus.getDefault().post(new DownLoadEvent(task.getId(), task.getUrl(), -1, 3));
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.paused(task, soFarBytes, totalBytes);
                        LogUtils.debug("download paused is");
                        EventBus.getDefault().post(new DownLoadEvent(task.getId(), task.getUrl(), -1, 4));
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        LogUtils.debug("download error is" + e.toString());
                        showToast("下载失败，请重试");
                        EventBus.getDefault().post(new DownLoadEvent(task.getId(), task.getUrl(), -1, 2));
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        LogUtils.debug("download completed is");
                        // The installer is launched before the completion event is posted.
                        installApk(task.getTargetFilePath());
                        EventBus.getDefault().post(new DownLoadEvent(task.getId(), task.getUrl(), -1, 5));

                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        super.warn(task);
                        LogUtils.debug("download warn is");
                        showToast("下载中断，请重试");
                        // Posts the same code 2 as error.
                        EventBus.getDefault().post(new DownLoadEvent(task.getId(), task.getUrl(), -1, 2));
                    }
                });
        ApkDbManager.getInstance().saveDownloadTask(baseDownloadTask);
        baseDownloadTask.start();
    }

    private void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Created once with the first message; later calls only change its text, so repeated
            // failures reuse a single toast.
            if (toast == null) {
                toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            }
            toast.setText(msg);
            toast.show();
        }
    }
}
