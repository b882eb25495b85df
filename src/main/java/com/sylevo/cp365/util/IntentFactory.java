package com.sylevo.cp365.util;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the intents that open the app's main screens.
 */
public class IntentFactory {

    public static Intent createHomeIntent(Context context) {
        return new Intent().setClassName(context, "com.sylevo.cp365.ui.activity.CrazyHomeTabActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
