/*
 * Checks what happens to a downloaded package file when the system reports that package. Before
 * each test, an empty file is created and a row in apk_info links its URL, package name and path.
 * Each package broadcast posts a TokenHolder with the package name on the EventBus, and this class
 * collects those names. The file is deleted only when is_setting_aoto_dele is on.
 */
package com.sylevo.cp365.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import com.sylevo.caibo.CaiboApp;
import com.sylevo.caibo.database.DatabaseHelper;
import com.sylevo.cp365.model.TokenHolder;
import com.sylevo.testing.Backend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InitApkBroadCastReceiverTest {

    private final CaiboApp app = CaiboApp.getInstance();
    private final List<String> tokens = new ArrayList<>();
    private File apk;

    @Subscribe
    public void onEvent(TokenHolder holder) {
        tokens.add(holder.getToken());
    }

    @Before
    public void setUp() throws Exception {
        // The test registers itself before any broadcast, so no event is missed; tearDown
        // unregisters it so later tests do not collect into this list.
        EventBus.getDefault().register(this);
        apk = new File(app.getCacheDir(), "game.apk");
        // Fails early if the file already exists, so the deletion check below starts from a file
        // this test created.
        assertTrue(apk.createNewFile());
        ContentValues row = new ContentValues();
        row.put("url", "http://127.0.0.1/game.apk");
        row.put("package_name", "com.example.game");
        row.put("file_path", apk.getPath());
        DatabaseHelper.getInstance(app).getWritableDatabase().insert("apk_info", null, row);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private void broadcast(String action) {
        // The package name travels in a package: URI, as the system's package broadcasts carry it.
        Backend.deliver(new Intent(action, Uri.parse("package:com.example.game")));
    }

    @Test
    public void anInstalledPackageLosesItsDownloadWhenTheSettingIsOn() {
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putBoolean("is_setting_aoto_dele", true).commit();
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        // The deletion happens off the calling thread, so the test waits for the file to
        // disappear.
        Backend.waitFor(() -> !apk.exists());
        assertEquals("com.example.game", tokens.get(0));
    }

    @Test
    public void withTheSettingOffNothingIsDeleted() throws Exception {
        broadcast(Intent.ACTION_PACKAGE_REPLACED);
        broadcast(Intent.ACTION_PACKAGE_REMOVED);
        // The wait ends at the first posted name; the sleep then gives any late deletion time to
        // happen before the file is checked.
        Backend.waitFor(() -> tokens.size() == 1);
        Thread.sleep(200);
        assertTrue(apk.exists());
        assertFalse(tokens.isEmpty());
    }
}
