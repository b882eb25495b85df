// Stand-in for Tencent's QQ sign-in SDK, which cannot be had here. There is no QQ app on this
// machine: the QQ user of the device is the one setQqUser names (a run or a test sets it); login
// then completes with that user's openid and a token, and with none it reports an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    static String qqOpenId;
    static String qqNickname;
    static String qqGender;

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    /** Names the QQ user signed in on this device. */
    public static void setQqUser(String openId, String nickname, String gender) {
        qqOpenId = openId;
        qqNickname = nickname;
        qqGender = gender;
    }

    public static String getQqNickname() {
        return qqNickname;
    }

    public static String getQqGender() {
        return qqGender;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Valid whenever an access token is set, whereas the QQ SDK also requires that the token has
     * not expired.
     */
    public boolean isSessionValid() {
        return token.getAccessToken() != null;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        if (qqOpenId == null) {
            listener.onError(new UiError(-1, "QQ is not signed in"));
            return;
        }
        try {
            JSONObject response = new JSONObject();
            response.put("openid", qqOpenId);
            response.put("access_token", "qq-token-" + qqOpenId);
            response.put("expires_in", "7776000");
            listener.onComplete(response);
        } catch (JSONException e) {
            listener.onError(new UiError(-2, e.getMessage()));
        }
    }

    public void reAuth(Activity activity, String scope, IUiListener listener) {
        login(activity, scope, listener);
    }

    public void logout(Context context) {
        token.setAccessToken(null, null);
        token.setOpenId(null);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * Always false, and the listener is never called, since login here completes without an
     * activity result; the QQ SDK passes that result to the listener.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
