/*
 * Checks the APK download service against files hosted by the backend. Each run passes a URL and
 * package name in a DownLoadApkInfo extra. The service reports progress as DownLoadEvent statuses
 * on the EventBus, and this class collects them in order. A success records the file path for the
 * package and starts an install screen through a content URI. A failure posts status 2, shows a
 * toast and starts nothing.
 */
package com.sylevo.cp365.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sylevo.caibo.CaiboApp;
import com.sylevo.cp365.caibodata.DownLoadApkInfo;
import com.sylevo.cp365.model.DownLoadEvent;
import com.sylevo.cp365.util.db.ApkDbManager;
import com.sylevo.testing.Backend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownLoadApkServiceTest {

    private final CaiboApp app = CaiboApp.getInstance();
    private final List<Integer> statuses = new ArrayList<>();

    @Subscribe
    public void onEvent(DownLoadEvent event) {
        statuses.add(event.getStatus());
    }

    @Before
    public void setUp() {
        Backend.start();
        // File hosting is turned on here so the service's download requests can be served.
        Backend.hostFileDownloader();
        // The test registers before any download starts, so early statuses are not missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private void download(String url) {
        Intent intent = new Intent(app, DownLoadApkService.class)
                .putExtra("data_in", new DownLoadApkInfo(url, "com.example.game"));
        // Start id 1 is passed to startCommand, in the way the system starts a service.
        Robolectric.buildService(DownLoadApkService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void downloadsRecordsAndOffersToInstall() {
        download("http://127.0.0.1:" + Backend.PORT + "/files/sample-game.apk");
        // The download runs asynchronously, so the test waits for status 5, which ends a
        // successful run.
        Backend.waitFor(() -> statuses.contains(5));
        // Status 0 is always the first event, and status 3 shows up along the way.
        assertEquals(Integer.valueOf(0), statuses.get(0));
        assertTrue(statuses.contains(3));

        // The saved path is looked up by package name, so ApkDbManager must have recorded the row
        // before status 5.
        File apk = new File(ApkDbManager.getInstance().findByPackageName("com.example.game").getFilePath());
        // The sample file is 300000 bytes, so a matching length shows the whole file was written.
        assertEquals(300000, apk.length());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at a content URI from the app's own provider, not at a raw
        // file path.
        assertEquals("com.v1.Chess.provider", install.getData().getAuthority());
    }

    @Test
    public void aFailedDownloadSaysSo() {
        download("http://127.0.0.1:" + Backend.PORT + "/files/missing.apk");
        // A missing file on the server makes the run end with status 2.
        Backend.waitFor(() -> statuses.contains(2));
        assertEquals("下载失败，请重试", ShadowToast.getTextOfLatestToast());
        // After a failure, no install screen is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
