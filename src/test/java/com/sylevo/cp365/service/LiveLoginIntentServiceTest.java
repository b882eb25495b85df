/*
 * Checks the service that logs the app into live IM, run synchronously through Robolectric against
 * the test backend. A visitor with no stored id first gets one from the server and logs in as "游客"
 * plus that id. A signed-in account logs in under its nickname instead. Each case must post
 * exactly one LoginStateEvent and leave no login in progress; the visitor case also checks that a
 * failed id fetch ends the attempt.
 */
package com.sylevo.cp365.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sylevo.caibo.CaiboApp;
import com.sylevo.caibo.activity.PrefUtils;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.model.LoginStateEvent;
import com.sylevo.cp365.suixinbo.data.LiveImManager;
import com.sylevo.testing.Backend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveLoginIntentServiceTest {

    private final CaiboApp app = CaiboApp.getInstance();
    /**
     * Counts LoginStateEvent posts. JUnit makes a fresh instance per test, so it starts at zero
     * each time.
     */
    private int loginStateEvents;

    @Subscribe
    public void onEvent(LoginStateEvent event) {
        loginStateEvents++;
    }

    @Before
    public void setUp() {
        Backend.start();
        // Resets the IM user before each test, so earlier tests cannot leave one behind.
        LiveImManager.getInstance().setUser("", "");
        // Registered only after the reset, and unregistered in tearDown, so a finished test's
        // instance is never counted into.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private void run() {
        Intent intent = new Intent(app, LiveLoginIntentService.class);
        // Fails if the service is not declared in the manifest; building it through Robolectric
        // alone would not catch that.
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        // handleIntent runs the service's work on the test thread and returns when it is done.
        Robolectric.buildIntentService(LiveLoginIntentService.class, intent).create().handleIntent();
    }

    @Test
    public void aVisitorWithoutIdGetsOneFromTheServerFirst() {
        run();
        // The visitor path waits on a server round trip for its id, so the test waits for the
        // logged-in flag.
        Backend.waitFor(() -> app.isLiveLoggedIn());
        String unloginId = PrefUtils.getString(app, "unloginid", "");
        assertFalse(unloginId.isEmpty());
        assertEquals("游客" + unloginId, LiveImManager.getInstance().getUserId());
        assertFalse(app.isLiveLoginInProgress());
        assertEquals(1, loginStateEvents);

        // A visitor whose id cannot be had leaves no login in progress, so the next start tries again.
        PrefUtils.putString(app, "unloginid", "");
        PrefUtils.putString(app, "server_address", "http://127.0.0.1:1/");
        // Startup is rerun so the app reads the changed preferences before the service runs again.
        app.onCreate();
        run();
        Backend.waitFor(() -> !app.isLiveLoginInProgress());
        assertFalse(app.isLiveLoggedIn());
    }

    @Test
    public void aLoggedInUserLogsInUnderTheNickname() {
        Account account = new Account();
        account.userId = "7";
        account.nickName = "球迷小王";
        app.getAccountManager().setCurrentAccount(account);
        LiveImManager.getInstance().setUser("游客10000", "");

        // No wait follows, so the account path must finish inside handleIntent without a server
        // call.
        run();

        assertEquals("球迷小王", LiveImManager.getInstance().getUserId());
        assertTrue(app.isLiveLoggedIn());
        assertFalse(app.isLiveLoginInProgress());
        assertEquals(1, loginStateEvents);
    }
}
