/*
 * Pairs an APK's URL with its package name, set once in the constructor with no setters. Being
 * Serializable, it can travel as an Intent or Bundle extra.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * An APK to download: where from, and the package it installs.
 */
public class DownLoadApkInfo implements Serializable {

    private String url;
    private String packageName;

    public DownLoadApkInfo(String url, String packageName) {
        this.url = url;
        this.packageName = packageName;
    }

    public String getUrl() {
        return url;
    }

    public String getPackageName() {
        return packageName;
    }
}
