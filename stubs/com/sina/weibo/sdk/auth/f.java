// Stand-in for Sina Weibo's sign-in SDK, which cannot be had here, under the names the app's
// calls use: an authorisation error; a() is its message.
package com.sina.weibo.sdk.auth;

public class f {

    private final String message;

    public f(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }
}
