// Stand-in for Xiaomi's push SDK, which cannot be had here: registration gives this install a
// registration id, kept in the app's preferences.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.UUID;

public class MiPushClient {

    static final String regIdKey = "regId";

    static android.content.SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush_stand_in", Context.MODE_PRIVATE);
    }

    public static void registerPush(Context context, String appId, String appKey) {
        if (prefs(context).getString(regIdKey, null) == null) {
            prefs(context).edit().putString(regIdKey, UUID.randomUUID().toString()).apply();
        }
    }
}
