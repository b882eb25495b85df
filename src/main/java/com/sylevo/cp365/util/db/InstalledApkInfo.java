/*
 * An immutable pair of package name and file path, built by ApkDbManager.findByPackageName from a
 * table row; neither value is checked for null.
 */
package com.sylevo.cp365.util.db;

/**
 * A downloaded APK: its package and the file it was saved to.
 */
public class InstalledApkInfo {

    private final String packageName;
    private final String filePath;

    public InstalledApkInfo(String packageName, String filePath) {
        this.packageName = packageName;
        this.filePath = filePath;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getFilePath() {
        return filePath;
    }
}
