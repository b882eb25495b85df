// Stand-in for Xiaomi's push SDK, which cannot be had here, under the names the app's calls use:
// k(context) is this install's registration id ("" when not registered), g(context) unregisters.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class b_2 {

    public static String k(Context context) {
        return MiPushClient.prefs(context).getString(MiPushClient.regIdKey, "");
    }

    public static void g(Context context) {
        MiPushClient.prefs(context).edit().remove(MiPushClient.regIdKey).apply();
    }
}
