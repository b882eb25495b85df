/*
 * Adds nothing to View except the two-argument constructor used when the view is inflated from
 * XML.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The layer that blurs the home screen behind its post buttons.
 */
public class BlurringView extends View {

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
