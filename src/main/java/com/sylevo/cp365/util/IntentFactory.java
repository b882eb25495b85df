/*
 * Static builders of explicit intents for the home tab screen and the football match detail
 * screen. getMainIntent builds on createHomeIntent and only adds NEW_TASK, so both share the same
 * clear-top behaviour.
 */
package com.sylevo.cp365.util;

import android.content.Context;
import android.content.Intent;

import com.sylevo.cp365.ui.activity.CrazyHomeTabActivity;
import com.sylevo.cp365.ui.activity.FootballGameDetailsActivity;

/**
 * Builds the intents that open the app's main screens.
 */
public class IntentFactory {

    public static Intent createHomeIntent(Context context) {
        // CLEAR_TOP with SINGLE_TOP brings an existing home screen forward, finishes the screens
        // above it, and delivers the intent through onNewIntent instead of recreating it.
        return new Intent(context, CrazyHomeTabActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * A football match's detail screen; tab is the page it opens on.
     */
    public static Intent createMatchDetailIntent(Context context, String playId, String type, String date, String tab,
                                                 String from, boolean isQbt) {
        // The receiving screen reads these extras under the same key strings; every value is a
        // String except isQbt, which is a boolean.
        return new Intent(context, FootballGameDetailsActivity.class).putExtra("playId", playId).putExtra("type", type)
                .putExtra("date", date).putExtra("tab", tab).putExtra("from", from).putExtra("isQbt", isQbt);
    }

    /**
     * The home screen, opened from outside a screen (a notification or a receiver).
     */
    public static Intent getMainIntent(Context context) {
        // Starting an activity from a context that is not an Activity requires NEW_TASK.
        return createHomeIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
