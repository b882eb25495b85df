/*
 * Initializes the live SDK with the application context, so that passing an activity doesn't tie
 * the SDK to that activity.
 */
package com.sylevo.cp365.suixinbo.login;

import android.content.Context;

import com.tencent.ilivesdk.ILiveSDK;

/**
 * Sets up the live SDK for the app.
 */
public class LiveSdkHelper {

    public static void init(Context context) {
        ILiveSDK.getInstance().initSdk(context.getApplicationContext());
    }
}
