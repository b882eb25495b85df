/*
 * Checks the hot-patch flow. Starting the app queues ApatchIntentService, and the test runs that
 * queued intent in the way the host would. The service fetches version 3 from the backend, writes
 * the file, records the version string and loads one patch. Starting again with the same version
 * and the file present does nothing. A version the server does not serve leaves no file and no
 * recorded version.
 */
package com.sylevo.cp365.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sylevo.caibo.CaiboApp;
import com.sylevo.caibo.activity.PrefUtils;
import com.sylevo.cp365.caibodata.ApatchData;
import com.sylevo.cp365.util.PatchFileHelper;
import com.sylevo.testing.Backend;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ApatchIntentServiceTest {

    private final CaiboApp app = CaiboApp.getInstance();

    @Before
    public void startBackend() {
        Backend.start();
    }

    /** Runs, as the host does, the service that the app's start asked for. */
    private void runStartedService() {
        // Takes the service intent queued by the application's start, so the app must have started
        // before this runs.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(ApatchIntentService.class.getName(), intent.getComponent().getClassName());
        // Checks that the manifest declares the service, so the started intent would resolve
        // outside the test too.
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        // The work runs synchronously through handleIntent, not on an IntentService worker thread.
        Robolectric.buildIntentService(ApatchIntentService.class, intent).create().handleIntent();
    }

    @Test
    public void theAppsStartDownloadsANewPatchOnceAndLoadsIt() throws Exception {
        runStartedService();
        Backend.waitFor(() -> app.getPatchManager().getPatches().length == 1);
        File patch = PatchFileHelper.getPatchFile(app);
        // The backend serves the patch as this short text, so comparing the file contents shows it
        // was written in full.
        assertEquals("APATCH 3\n", FileUtils.readFileToString(patch, "UTF-8"));
        // The recorded version is what the next start compares with to decide whether to download
        // again.
        assertEquals("android_7.0-3", PrefUtils.getString(app, "APATCHVERSION", ""));

        // The same version with the file present: nothing is downloaded or loaded again.
        app.getPatchManager().clearPatches();
        // Setting a known timestamp lets the test see whether the file is written again.
        patch.setLastModified(1000L);
        // A second start queues the service again with the same version on the server.
        app.onCreate();
        runStartedService();
        // The sleep and the wait give any download that was started enough time to finish before
        // the checks.
        Thread.sleep(500);
        Backend.waitFor(() -> true);
        // The timestamp is unchanged, so the file was not rewritten, and no patch was loaded after
        // clearing.
        assertEquals(1000L, patch.lastModified());
        assertEquals(0, app.getPatchManager().getPatches().length);
    }

    @Test
    public void aPatchTheServerDoesNotGiveIsNeitherSavedNorRecorded() {
        ApatchData missing = new ApatchData();
        missing.version = "9";
        // This version has no file on the backend, so the download fails.
        missing.downLoad_url = "http://127.0.0.1:" + Backend.PORT + "/files/patch-9.apatch";
        ApatchIntentService service = Robolectric.buildIntentService(ApatchIntentService.class).create().get();
        // downloadPatch reports the failure by returning false, without throwing.
        assertFalse(service.downloadPatch(missing));
        assertFalse(PatchFileHelper.getPatchFile(app).exists());
        assertEquals("", PrefUtils.getString(app, "APATCHVERSION", ""));
    }
}
