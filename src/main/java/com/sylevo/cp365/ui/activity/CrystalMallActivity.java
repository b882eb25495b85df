/*
 * Opens the crystal mall screen from the given activity, with no extras.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Where gold is bought with crystals.
 */
public class CrystalMallActivity extends PlainScreenActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CrystalMallActivity.class));
    }
}
