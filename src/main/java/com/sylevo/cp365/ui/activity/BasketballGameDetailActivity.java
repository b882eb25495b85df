/*
 * Builds the intent that opens one basketball bet's detail screen, carrying the bet id in the
 * "betId" extra.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * A basketball bet's details.
 */
public class BasketballGameDetailActivity extends PlainScreenActivity {

    public static Intent newIntent(Context context, String betId) {
        return new Intent(context, BasketballGameDetailActivity.class).putExtra("betId", betId);
    }
}
