/*
 * Builds the intent for the UnionPay voice callback recharge screen; it carries no extras.
 */
package com.sylevo.caibo.activity;

import android.content.Context;
import android.content.Intent;

import com.sylevo.cp365.ui.activity.PlainScreenActivity;

/**
 * A recharge by UnionPay voice callback.
 */
public class Recharge_UnionPayActivity extends PlainScreenActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, Recharge_UnionPayActivity.class);
    }
}
