package com.sylevo.cp365.util;

import com.v1.Chess.R;

/**
 * The app's name and icons as this build shows them.
 */
public class IconUtils {

    public static int getShortcutNameRes() {
        return R.string.app_name;
    }

    public static int getNotificationIcon() {
        return R.drawable.ic_launcher;
    }

    public static int getShortcutIconRes() {
        return R.drawable.ic_launcher;
    }
}
