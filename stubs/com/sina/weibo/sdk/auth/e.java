// Stand-in for Sina Weibo's sign-in SDK, which cannot be had here, under the names the app's
// calls use: the authorisation listener; a(token) on success, a() on cancel, a(error) on failure.
package com.sina.weibo.sdk.auth;

public interface e {

    void a(c_2 token);

    void a();

    void a(f error);
}
