/*
 * Writes debug messages to Android's log under one fixed tag, "caibo".
 */
package com.youle.corelib.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "caibo";

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
