/*
 * Builds the intent for the football bet detail screen, passing the bet's id as the string extra
 * betId.
 */
package com.sylevo.caibo.activity;

import android.content.Context;
import android.content.Intent;

import com.sylevo.cp365.ui.activity.PlainScreenActivity;

/**
 * A football bet's details.
 */
public class FootballGameDetailActivity extends PlainScreenActivity {

    public static Intent newIntent(Context context, String betId) {
        return new Intent(context, FootballGameDetailActivity.class).putExtra("betId", betId);
    }
}
