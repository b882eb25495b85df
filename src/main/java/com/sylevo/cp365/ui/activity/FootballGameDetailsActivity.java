/*
 * Builds the intent that opens one football match's detail screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * A football match's details.
 */
public class FootballGameDetailsActivity extends PlainScreenActivity {

    /**
     * Every argument goes into an extra of its own name; betType is stored as a byte and must be
     * read back with getByteExtra.
     */
    public static Intent newIntent(Context context, String playId, String type, String date, byte betType,
                                   String matchId, String matchNo, String matchTime) {
        return new Intent(context, FootballGameDetailsActivity.class).putExtra("playId", playId).putExtra("type", type)
                .putExtra("date", date).putExtra("betType", betType).putExtra("matchId", matchId)
                .putExtra("matchNo", matchNo).putExtra("matchTime", matchTime);
    }
}
