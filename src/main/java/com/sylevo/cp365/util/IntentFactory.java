package com.sylevo.cp365.util;

import android.content.Context;
import android.content.Intent;

import com.sylevo.cp365.ui.activity.CrazyHomeTabActivity;

/**
 * Builds the intents that open the app's main screens.
 */
public class IntentFactory {

    public static Intent createHomeIntent(Context context) {
        return new Intent(context, CrazyHomeTabActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * The home screen, opened from outside a screen (a notification or a receiver).
     */
    public static Intent getMainIntent(Context context) {
        return createHomeIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
