package com.sylevo.cp365.suixinbo.data;

import android.content.Context;

import com.tencent.ilivesdk.ILiveSDK;

/**
 * The live IM session of this process: who is logged into live IM, with which signature.
 */
public class LiveImManager {

    private static final LiveImManager INSTANCE = new LiveImManager();

    private String userId = "";
    private String userSig = "";

    public static LiveImManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        ILiveSDK.getInstance().initSdk(context.getApplicationContext());
    }

    public String getUserId() {
        return userId;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUser(String userId, String userSig) {
        this.userId = userId;
        this.userSig = userSig;
    }
}
