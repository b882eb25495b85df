/*
 * A plain View with the two constructors Android needs to create it in code and from XML layouts;
 * it adds no drawing of its own.
 */
package com.sylevo.cp365.suixinbo.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view that shows one horse of a live horse race.
 */
public class LiveHorseView extends View {

    public LiveHorseView(Context context) {
        super(context);
    }

    public LiveHorseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
