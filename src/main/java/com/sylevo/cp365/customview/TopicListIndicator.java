/*
 * Shows one dot per banner in a row and paints one of them as selected. The setters only store the
 * drawables and the spacing. setIndicatorSize builds the dots using the spacing, and
 * setSelectedPosition paints them using the drawables, so set those values before building.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of dots, one per banner; the selected banner's dot (position modulo the size) is drawn
 * with the selected drawable.
 */
public class TopicListIndicator extends LinearLayout {

    private Drawable normalDrawable;
    private Drawable selectedDrawable;
    private int leftMargin;
    private int selectedPosition;

    public TopicListIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicListIndicator setNormalDrawable(Drawable drawable) {
        normalDrawable = drawable;
        return this;
    }

    public TopicListIndicator setSelectedDrawable(Drawable drawable) {
        selectedDrawable = drawable;
        return this;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setIndicatorSize(int size) {
        // Old dots are removed first, so a second call with a new count leaves none behind. Only
        // the dots after the first get the left margin.
        removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = i == 0 ? 0 : leftMargin;
            addView(dot, params);
        }
        // Repaints the new dots with the kept position, reduced by the new count.
        setSelectedPosition(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        int size = getChildCount();
        // The remainder lets a looping pager pass any position: 7 with 3 dots selects dot 1. With
        // no dots the position becomes 0, and a negative position selects no dot.
        selectedPosition = size == 0 ? 0 : position % size;
        for (int i = 0; i < size; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i == selectedPosition ? selectedDrawable : normalDrawable);
        }
    }
}
