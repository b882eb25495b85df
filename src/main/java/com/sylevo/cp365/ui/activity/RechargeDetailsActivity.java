/*
 * Builds the intent for the card recharge screen, passing the recharge way as the int extra "way".
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * A recharge by card, for its recharge way.
 */
public class RechargeDetailsActivity extends PlainScreenActivity {

    public static Intent createIntent(Context context, int way) {
        return new Intent(context, RechargeDetailsActivity.class).putExtra("way", way);
    }
}
