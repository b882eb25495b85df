/*
 * Runs a repeating refresh on the main thread. start schedules a task that starts
 * LoginSaveIntentService and then reposts itself every five minutes; stop cancels it. The one
 * shared instance keeps at most one chain, because start first stops any earlier one.
 */
package com.sylevo.caibo.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sylevo.cp365.service.LoginSaveIntentService;

/**
 * Without push, the app refreshes the user's status from the server every five minutes.
 */
public class BackgroundTaskManager {

    /**
     * 5 × 60 × 1000 = 300000 ms.
     */
    private static final long INTERVAL = 5 * 60 * 1000;
    private static final BackgroundTaskManager INSTANCE = new BackgroundTaskManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable task;

    public static BackgroundTaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param now whether the first refresh runs at once rather than after one interval
     */
    public void start(boolean now, Context context) {
        stop();
        // The application context keeps the long-lived task from holding an activity.
        final Context app = context.getApplicationContext();
        task = new Runnable() {
            @Override
            public void run() {
                app.startService(new Intent(app, LoginSaveIntentService.class));
                handler.postDelayed(this, INTERVAL);
            }
        };
        handler.postDelayed(task, now ? 0 : INTERVAL);
    }

    public void stop() {
        if (task != null) {
            handler.removeCallbacks(task);
            task = null;
        }
    }
}
