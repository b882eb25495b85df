/*
 * Builds the intent for a user's crystal screen, carrying that user's id in the "userId" extra.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The user's crystals.
 */
public class MyCrystalActivity extends PlainScreenActivity {

    public static Intent createIntent(Context context, String userId) {
        return new Intent(context, MyCrystalActivity.class).putExtra("userId", userId);
    }
}
