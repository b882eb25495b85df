/*
 * Does no work of its own. START_STICKY asks the system to recreate it after its process is
 * killed, and onBind returning null refuses binding.
 */
package com.sylevo.caibo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the app's process running in the background while the home screen lives.
 */
public class BackgroundService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
