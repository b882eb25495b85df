/*
 * A DividerDecoration 1 dp high, converted to pixels and rounded; it draws in the default paint
 * colour until setColorRes is called.
 */
package com.youle.corelib.util.decoration;

import android.content.Context;

import com.youle.corelib.util.ScreenUtils;

/**
 * A one-dp line under every row of a list.
 */
public class LineItemDecoration extends DividerDecoration {

    /**
     * @param orientation the list's orientation; the line goes under each row either way
     */
    public LineItemDecoration(Context context, int orientation) {
        super(context, ScreenUtils.dip2px(1));
    }
}
