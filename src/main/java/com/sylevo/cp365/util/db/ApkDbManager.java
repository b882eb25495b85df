/*
 * Reads and writes the apk_info table through the app's shared DatabaseHelper. insertApkInfos
 * records each URL with its package, saveDownloadTask later adds the download id and file path to
 * that URL's row, and findByPackageName returns the newest row that has a file. The calls
 * therefore need this order: saving a task whose URL was never inserted updates no row.
 */
package com.sylevo.cp365.util.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.sylevo.caibo.CaiboApp;
import com.sylevo.caibo.database.DatabaseHelper;
import com.sylevo.cp365.caibodata.DownLoadApkInfo;

import java.util.List;

/**
 * The APKs the app downloaded, kept in the apk_info table: url, package and the file it went to.
 */
public class ApkDbManager {

    private static final ApkDbManager INSTANCE = new ApkDbManager();

    public static ApkDbManager getInstance() {
        return INSTANCE;
    }

    private static DatabaseHelper helper() {
        return DatabaseHelper.getInstance(CaiboApp.getInstance());
    }

    public void insertApkInfos(List<DownLoadApkInfo> apkInfos) {
        SQLiteDatabase db = helper().getWritableDatabase();
        for (DownLoadApkInfo info : apkInfos) {
            // Deleting the URL's row before inserting keeps one row per URL; a re-listed URL loses
            // any file path saved for it earlier.
            db.delete("apk_info", "url = ?", new String[]{info.getUrl()});
            ContentValues values = new ContentValues();
            values.put("url", info.getUrl());
            values.put("package_name", info.getPackageName());
            db.insert("apk_info", null, values);
        }
    }

    /**
     * Records where the task saves its URL's APK.
     */
    public void saveDownloadTask(BaseDownloadTask task) {
        ContentValues values = new ContentValues();
        values.put("download_id", task.getId());
        values.put("file_path", task.getTargetFilePath());
        // If no row has the task's URL, the update changes nothing and raises no error.
        helper().getWritableDatabase().update("apk_info", values, "url = ?", new String[]{task.getUrl()});
    }

    public InstalledApkInfo findByPackageName(String packageName) {
        // Newest by _id, at most one row, and rows without a file path are skipped; null means no
        // such row, and the try closes the cursor either way.
        try (Cursor cursor = helper().getReadableDatabase().query("apk_info", new String[]{"file_path"},
                "package_name = ? AND file_path IS NOT NULL", new String[]{packageName}, null, null, "_id DESC", "1")) {
            return cursor.moveToFirst() ? new InstalledApkInfo(packageName, cursor.getString(0)) : null;
        }
    }
}
