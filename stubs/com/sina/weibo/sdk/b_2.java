// Stand-in for Sina Weibo's sign-in SDK, which cannot be had here, under the names the app's
// calls use: b_2.a installs the SDK with the app's AuthInfo.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class b_2 {

    private static AuthInfo authInfo;

    public static void a(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static AuthInfo getAuthInfo() {
        return authInfo;
    }
}
