// Stand-in for Sina Weibo's sign-in SDK, which cannot be had here, under the names the app's
// calls use: the SSO handler. There is no Weibo app on this machine; a(listener) authorises the
// installed app at once, giving a token for a user id derived from the app key.
package com.sina.weibo.sdk.auth.a;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.c_2;
import com.sina.weibo.sdk.auth.e;
import com.sina.weibo.sdk.auth.f;

public class a_2 {

    public a_2(Activity activity) {
    }

    public void a(e listener) {
        AuthInfo info = com.sina.weibo.sdk.b_2.getAuthInfo();
        if (info == null) {
            listener.a(new f("Weibo SDK is not installed"));
            return;
        }
        String uid = "wb" + Math.abs(info.appKey.hashCode());
        listener.a(new c_2(uid, "weibo-token-" + uid));
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }
}
