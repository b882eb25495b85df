/*
 * Reads ANDROID_ID through the application singleton's content resolver, so callers need no
 * Context of their own.
 */
package com.windo.common.device.info;

import android.provider.Settings;

import com.sylevo.caibo.CaiboApp;

public class DeviceInfo {

    /**
     * The device's Android id, or null when it has none.
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(CaiboApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
