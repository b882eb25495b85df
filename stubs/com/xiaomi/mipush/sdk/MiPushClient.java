// Stand-in for Xiaomi's push SDK, which cannot be had here: registration gives this install a
// registration id, kept in the app's preferences, and tells the app's receiver; b(context, alias,
// category) sets an alias (the name the app's call uses), getAllAlias lists them.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class MiPushClient {

    static final String regIdKey = "regId";

    static android.content.SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush_stand_in", Context.MODE_PRIVATE);
    }

    public static void registerPush(Context context, String appId, String appKey) {
        String regId = prefs(context).getString(regIdKey, null);
        if (regId == null) {
            regId = UUID.randomUUID().toString();
            prefs(context).edit().putString(regIdKey, regId).apply();
        }
        MiPushCommandMessage result = new MiPushCommandMessage("register", Collections.singletonList(regId), 0);
        context.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(context.getPackageName())
                .putExtra("key_command", result));
    }

    public static void b(Context context, String alias, String category) {
        prefs(context).edit().putStringSet("alias", Collections.singleton(alias)).apply();
    }

    public static List<String> getAllAlias(Context context) {
        return new ArrayList<>(prefs(context).getStringSet("alias", Collections.<String>emptySet()));
    }
}
