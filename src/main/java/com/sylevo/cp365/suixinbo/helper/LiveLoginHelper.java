/*
 * Wraps the live SDK's login manager. A successful login records the user id and signature in
 * LiveImManager, a successful logout resets both to empty strings, and each outcome is passed on
 * to the callback given at construction. An instance built for login has no logout callback, and
 * the reverse, so the other operation still runs but reports nothing. After release both callbacks
 * are null, so later results still update LiveImManager but reach no caller.
 */
package com.sylevo.cp365.suixinbo.helper;

import android.content.Context;

import com.sylevo.caibo.CaiboApp;
import com.sylevo.cp365.suixinbo.data.LiveImManager;
import com.sylevo.cp365.suixinbo.helper.callback.LiveLoginCallback;
import com.sylevo.cp365.suixinbo.helper.callback.LiveLogoutCallback;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

/**
 * Logs the app's user into live IM, or out of it, and reports to its callback.
 */
public class LiveLoginHelper {

    private LiveLoginCallback loginCallback;
    private LiveLogoutCallback logoutCallback;

    public LiveLoginHelper(Context context, LiveLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    public LiveLoginHelper(Context context, LiveLogoutCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    /**
     * Logs in as the app's current live identity.
     */
    public void login() {
        // The user id comes from CaiboApp's live identifier and the signature from LiveImManager;
        // if none has been stored yet, an empty signature is sent.
        login(CaiboApp.getInstance().getLiveIdentifier(), LiveImManager.getInstance().getUserSig());
    }

    public void login(final String userId, final String userSig) {
        ILiveLoginManager.getInstance().iLiveLogin(userId, userSig, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The identity is recorded only once the SDK reports success, so a failed login
                // leaves the previous identity in LiveImManager.
                LiveImManager.getInstance().setUser(userId, userSig);
                if (loginCallback != null) {
                    loginCallback.onLoginSuccess();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (loginCallback != null) {
                    loginCallback.onLoginFailed(module, errCode, errMsg);
                }
            }
        });
    }

    public void logout(int reason) {
        ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                LiveImManager.getInstance().setUser("", "");
                if (logoutCallback != null) {
                    logoutCallback.onLogoutSuccess();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // On failure the stored identity stays, and the SDK's error details are not passed
                // on to the callback.
                if (logoutCallback != null) {
                    logoutCallback.onLogoutFailed();
                }
            }
        });
    }

    public void release() {
        loginCallback = null;
        logoutCallback = null;
    }
}
