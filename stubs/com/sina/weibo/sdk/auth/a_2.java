// Stand-in for Sina Weibo's sign-in SDK, which cannot be had here, under the names the app's
// calls use: keeps the access token in the app's preferences; a(context) reads it, a(context,
// token) writes it.
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;

public class a_2 {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("weibo_sdk_token", Context.MODE_PRIVATE);
    }

    public static c_2 a(Context context) {
        return new c_2(prefs(context).getString("uid", ""), prefs(context).getString("token", ""));
    }

    public static void a(Context context, c_2 token) {
        prefs(context).edit().putString("uid", token.b()).putString("token", token.c()).apply();
    }
}
