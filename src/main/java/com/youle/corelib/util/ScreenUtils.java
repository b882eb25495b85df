/*
 * Reads screen width and converts dp to pixels from the system display metrics, which need no
 * Context; also pads a tab's view.
 */
package com.youle.corelib.util;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.view.View;

public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 1 dp at density 2.75 is 3.25, so
        // 3 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Gives the tab's view the same padding on every side.
     */
    public static void adjustTabView(int padding, TabLayout.Tab tab) {
        View view = tab.view;
        view.setPadding(padding, padding, padding, padding);
    }
}
