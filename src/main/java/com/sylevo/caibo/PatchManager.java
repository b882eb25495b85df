/*
 * Stores loaded patch files in files/patches. addPatch copies one in, getPatches lists them and
 * clearPatches deletes the whole folder.
 */
package com.sylevo.caibo;

import android.content.Context;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * The app's patch store: the patches loaded so far are kept in the app's files, under patches/.
 */
public class PatchManager {

    private final File dir;

    public PatchManager(Context context) {
        dir = new File(context.getFilesDir(), "patches");
    }

    public void addPatch(File patch) throws IOException {
        // Creates the folder when it is missing and keeps the file name, so a patch with an
        // existing name replaces the old one.
        FileUtils.copyFileToDirectory(patch, dir);
    }

    public void clearPatches() {
        FileUtils.deleteQuietly(dir);
    }

    public File[] getPatches() {
        File[] patches = dir.listFiles();
        // listFiles returns null when the folder does not exist, such as before the first patch or
        // after clearPatches.
        return patches == null ? new File[0] : patches;
    }
}
