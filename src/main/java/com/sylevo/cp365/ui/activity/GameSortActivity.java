/*
 * Builds the intent for the games-by-tag screen, storing the tag id as the "labelId" extra.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The games of a tag ("0": all games).
 */
public class GameSortActivity extends PlainScreenActivity {

    public static Intent newIntent(Context context, String labelId) {
        return new Intent(context, GameSortActivity.class).putExtra("labelId", labelId);
    }
}
