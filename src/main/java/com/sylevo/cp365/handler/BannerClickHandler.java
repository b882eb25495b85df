/*
 * Turns a banner tap into navigation, starting the screen from the tapped view's context; any
 * other code does nothing.
 */
package com.sylevo.cp365.handler;

import android.content.Context;
import android.view.View;

import com.sylevo.caibo.activity.CustomWebActivity;
import com.sylevo.cp365.ui.activity.GameDetailActivity;

/**
 * Opens what a banner stands for: code "1" its web page, code "2" the game of its id.
 */
public class BannerClickHandler {

    public void handleClick(View view, String code, String id, String url) {
        Context context = view.getContext();
        if ("1".equals(code)) {
            // Only url is used here, and the web page gets an empty second argument; the game
            // branch uses only id.
            context.startActivity(CustomWebActivity.newIntent(context, url, ""));
        } else if ("2".equals(code)) {
            GameDetailActivity.start(context, id);
        }
    }
}
