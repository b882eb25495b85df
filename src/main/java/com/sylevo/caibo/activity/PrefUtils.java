/*
 * Thin wrappers over the default SharedPreferences. Every write goes through putString and apply,
 * which updates memory at once and saves to disk in the background. put converts any value to text
 * first.
 */
package com.sylevo.caibo.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings in the default SharedPreferences. put stores any value as its text, so that
 * getString reads it back.
 */
public class PrefUtils {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, Object value) {
        // A null value removes the key. put(context, key, false) stores the text false. getBoolean
        // and getInt throw ClassCastException on a key that holds text, so keys written by put are
        // read back with getString.
        putString(context, key, value == null ? null : String.valueOf(value));
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }
}
