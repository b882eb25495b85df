/*
 * A callback for a click on a list item, given the clicked view and its position.
 */
package com.youle.corelib.customview;

import android.view.View;

public interface ItemClickListener {

    void onclick(View view, int position);
}
