/*
 * Starts one game's screen, passing that game's id in the "gameId" extra.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * A game's page.
 */
public class GameDetailActivity extends PlainScreenActivity {

    public static void start(Context context, String gameId) {
        context.startActivity(new Intent(context, GameDetailActivity.class).putExtra("gameId", gameId));
    }
}
