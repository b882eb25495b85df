// Stand-in for Sina Weibo's sign-in SDK, which cannot be had here, under the names the app's
// calls use: an access token; a() tells whether it is valid, b() the user id, c() the token.
package com.sina.weibo.sdk.auth;

public class c_2 {

    private final String uid;
    private final String token;

    public c_2(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public boolean a() {
        return uid != null && !uid.isEmpty() && token != null && !token.isEmpty();
    }

    public String b() {
        return uid;
    }

    public String c() {
        return token;
    }
}
