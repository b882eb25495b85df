/*
 * Carries one download's state to whoever listens for it; every value is fixed when it is built
 * and only read through getters.
 */
package com.sylevo.cp365.model;

/**
 * A download's state: status 0 pending, 1 progress (progress in percent, else -1), 2 error or
 * warn, 3 connected, 4 paused, 5 completed.
 */
public class DownLoadEvent {

    private int downloadId;
    private String url;
    private int progress;
    private int status;

    /**
     * All four values are set here once and the class has no setters, so an event never changes
     * after it is built.
     */
    public DownLoadEvent(int downloadId, String url, int progress, int status) {
        this.downloadId = downloadId;
        this.url = url;
        this.progress = progress;
        this.status = status;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public String getUrl() {
        return url;
    }

    public int getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }
}
