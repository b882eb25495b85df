/*
 * A process-wide singleton holding one foreground flag, which starts false: onForeground sets it,
 * onBackground and release both clear it, and isForeground reads it.
 */
package com.sylevo.cp365.util;

/**
 * Whether the app's screens are in the foreground, for the live features.
 */
public class LiveStatusManager {

    private static final LiveStatusManager INSTANCE = new LiveStatusManager();

    private boolean foreground;

    public static LiveStatusManager getInstance() {
        return INSTANCE;
    }

    public boolean isForeground() {
        return foreground;
    }

    public void onForeground() {
        foreground = true;
    }

    public void onBackground() {
        foreground = false;
    }

    public void release() {
        foreground = false;
    }
}
