/*
 * Opens the phone quick-login screen; the one-argument launch puts no "fromlive" extra, while the
 * other records whether the login began from live.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Quick login with a phone number.
 */
public class LoginFastActivity extends PlainScreenActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, LoginFastActivity.class));
    }

    public static void launch(Activity activity, boolean fromLive) {
        activity.startActivity(new Intent(activity, LoginFastActivity.class).putExtra("fromlive", fromLive));
    }
}
