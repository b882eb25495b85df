/*
 * A static pass-through to Android's debug log under the caller's tag.
 */
package com.windo.common.log.core;

import android.util.Log;

public class Logger {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
