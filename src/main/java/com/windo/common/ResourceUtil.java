/*
 * Gets a drawable through ContextCompat, which applies the context's theme on newer Android
 * versions and uses the plain resource lookup on older ones.
 */
package com.windo.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class ResourceUtil {

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
