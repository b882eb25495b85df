/*
 * Lazily creates one shared manager. getInstance returns it until release clears it, and the next
 * call after that makes a fresh one. Both methods lock on the class.
 */
package com.kyle.expert.recommend.app.util;

import android.content.Context;

/**
 * The expert-recommendation module of the app, one per process while a screen uses it.
 */
public class ExpertManager {

    private static ExpertManager instance;

    public static synchronized ExpertManager getInstance(Context context) {
        if (instance == null) {
            instance = new ExpertManager();
        }
        return instance;
    }

    public void release() {
        synchronized (ExpertManager.class) {
            instance = null;
        }
    }
}
