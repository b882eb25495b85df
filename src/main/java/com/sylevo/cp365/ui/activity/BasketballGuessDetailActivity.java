/*
 * Starts the basketball guessing detail screen for one match.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * A basketball match's guessing details.
 */
public class BasketballGuessDetailActivity extends PlainScreenActivity {

    /**
     * Each argument goes into an extra of the same name; playType is stored as a byte, so the
     * receiving side must read it with getByteExtra.
     */
    public static void start(Context context, String matchId, String lotteryId, String date, byte playType,
                             String playId, String matchNo, String matchTime) {
        context.startActivity(new Intent(context, BasketballGuessDetailActivity.class).putExtra("matchId", matchId)
                .putExtra("lotteryId", lotteryId).putExtra("date", date).putExtra("playType", playType)
                .putExtra("playId", playId).putExtra("matchNo", matchNo).putExtra("matchTime", matchTime));
    }
}
