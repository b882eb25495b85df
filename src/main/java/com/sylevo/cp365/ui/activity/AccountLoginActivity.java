/*
 * Opens the account-and-password login screen, with a "fromlive" extra recording whether the login
 * began from live.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Login with account and password.
 */
public class AccountLoginActivity extends PlainScreenActivity {

    public static void launch(Activity activity, boolean fromLive) {
        activity.startActivity(new Intent(activity, AccountLoginActivity.class).putExtra("fromlive", fromLive));
    }
}
