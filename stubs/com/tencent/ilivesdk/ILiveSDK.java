// Stand-in for Tencent's iLive SDK, which cannot be had here: initialisation and the AV context,
// which exists while a user is logged in.
package com.tencent.ilivesdk;

import android.content.Context;

public class ILiveSDK {

    private static final ILiveSDK INSTANCE = new ILiveSDK();

    private Object avContext;

    public static ILiveSDK getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context) {
    }

    public Object getAVContext() {
        return avContext;
    }

    public void setAVContext(Object avContext) {
        this.avContext = avContext;
    }
}
