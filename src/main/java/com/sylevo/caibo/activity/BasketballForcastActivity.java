/*
 * Builds the intent for the basketball forecast screen of one match, passing its play id as the
 * string extra playId.
 */
package com.sylevo.caibo.activity;

import android.content.Context;
import android.content.Intent;

import com.sylevo.cp365.ui.activity.PlainScreenActivity;

/**
 * The forecast of a basketball match.
 */
public class BasketballForcastActivity extends PlainScreenActivity {

    public static Intent newIntent(Context context, String playId) {
        return new Intent(context, BasketballForcastActivity.class).putExtra("playId", playId);
    }
}
