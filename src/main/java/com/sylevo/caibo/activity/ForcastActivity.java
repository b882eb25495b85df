/*
 * Builds the intent for the football score forecast, passing the match bean, the current flag and
 * the bet type as extras.
 */
package com.sylevo.caibo.activity;

import android.content.Context;
import android.content.Intent;

import com.sylevo.cp365.caipiaodata.JCBean;
import com.sylevo.cp365.ui.activity.PlainScreenActivity;

/**
 * The score forecast of a football match.
 */
public class ForcastActivity extends PlainScreenActivity {

    /**
     * betType goes in as a byte extra, so it must be read back with getByteExtra.
     */
    public static Intent newIntent(Context context, JCBean bean, boolean isCurrent, byte betType) {
        return new Intent(context, ForcastActivity.class).putExtra("bean", bean).putExtra("isCurrent", isCurrent)
                .putExtra("betType", betType);
    }
}
