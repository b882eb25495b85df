// Stand-in for Tencent's QQ sign-in SDK, which cannot be had here: the profile of the QQ user
// Tencent.setQqUser names, for a token of that user.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Answers at once from the user setQqUser names, with a loopback avatar URL, whereas the QQ
     * SDK fetches the profile from Tencent's servers.
     */
    public void getUserInfo(IUiListener listener) {
        if (token.getAccessToken() == null) {
            listener.onError(new UiError(100030, "no access token"));
            return;
        }
        try {
            JSONObject info = new JSONObject();
            info.put("ret", 0);
            info.put("nickname", Tencent.getQqNickname());
            info.put("gender", Tencent.getQqGender());
            info.put("figureurl_qq_2", "http://127.0.0.1/qq/" + token.getOpenId() + ".png");
            listener.onComplete(info);
        } catch (JSONException e) {
            listener.onError(new UiError(-2, e.getMessage()));
        }
    }
}
