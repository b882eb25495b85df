/*
 * Returns two File handles in the app's private files directory under fixed names; neither call
 * creates, checks or deletes a file.
 */
package com.sylevo.cp365.util;

import android.content.Context;

import java.io.File;

/**
 * Where the downloaded hot patch lives: this version's file, and the one older versions used.
 */
public class PatchFileHelper {

    public static File getPatchFile(Context context) {
        return new File(context.getFilesDir(), "android_7.0.apatch");
    }

    public static File getOldPatchFile(Context context) {
        return new File(context.getFilesDir(), "out.apatch");
    }
}
