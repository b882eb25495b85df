/*
 * Exercises the home screen with three tabs: the 我的 tab is guarded for logged-out users, startup
 * work runs against the test backend, back must be pressed twice, and EventBus events switch tabs
 * or start services. Helpers drain Robolectric's queues of started activities and services, so
 * each check sees only what happened after the last drain. They also look up shown dialogs by
 * type. A FlagBean counter counts the events posted when leaving for the launcher. The IM user is
 * reset before each test, so home's start begins a live login.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.sylevo.caibo.CaiboApp;
import com.sylevo.caibo.activity.PrefUtils;
import com.sylevo.cp365.caibodata.DownLoadApkInfo;
import com.sylevo.cp365.customview.MessageDialog;
import com.sylevo.cp365.model.ChessVersionCode;
import com.sylevo.cp365.model.EmptyPayload;
import com.sylevo.cp365.model.FlagBean;
import com.sylevo.cp365.model.LabelText;
import com.sylevo.cp365.model.RestartHomeEvent;
import com.sylevo.cp365.model.SwitchToGameEvent;
import com.sylevo.cp365.model.SwitchToLiveEvent;
import com.sylevo.cp365.model.SwitchToLiveEventAlt;
import com.sylevo.cp365.service.DownLoadApkService;
import com.sylevo.cp365.service.LiveLoginIntentService;
import com.sylevo.cp365.suixinbo.data.LiveImManager;
import com.sylevo.testing.Backend;
import com.sylevo.testing.Screens;
import com.windo.control.HongbaoDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrazyHomeTabActivityTest {

    private final CaiboApp app = CaiboApp.getInstance();
    private final ShadowApplication shadowApp = shadowOf(app);
    /**
     * Counts FlagBean posts; the back test expects one per exit.
     */
    private int flagBeans;

    @Subscribe
    public void onEvent(FlagBean event) {
        flagBeans++;
    }

    @Before
    public void setUp() {
        Backend.start();
        // With the IM user reset, home's start must start a live login, as the last test checks.
        LiveImManager.getInstance().setUser("", "");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        // Looks through every dialog Robolectric recorded as shown and returns the first of the
        // type, or null if there is none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog)) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    private List<String> startedActivities() {
        List<String> names = new ArrayList<>();
        for (Intent intent; (intent = shadowApp.getNextStartedActivity()) != null; ) {
            // An implicit intent has no component, so its action is recorded instead of a class
            // name. Calling this also empties the queue.
            names.add(intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName());
        }
        return names;
    }

    private List<Intent> startedServices() {
        List<Intent> intents = new ArrayList<>();
        // Drains the started-service queue the same way, keeping whole intents so their extras can
        // be read.
        for (Intent intent; (intent = shadowApp.getNextStartedService()) != null; ) {
            intents.add(intent);
        }
        return intents;
    }

    @Test
    public void opensOnFindAndGuardsTheMineTab() {
        CrazyHomeTabActivity home = Screens.launchHome().get();
        assertEquals(3, home.mTablayout.getTabCount());
        String[] titles = {"游戏", "发现", "我的"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], home.mTablayout.getTabAt(i).getText());
            assertNotNull(home.mTablayout.getTabAt(i).getIcon());
        }
        // Home opens on index 1, the 发现 tab.
        assertEquals(1, home.mViewPager.getCurrentItem());

        // A TabLayout's first child is the strip holding the tab views; index 2 is the 我的 tab.
        View mineTab = ((ViewGroup) home.mTablayout.getChildAt(0)).getChildAt(2);
        mineTab.performClick();
        assertTrue(startedActivities().contains(CrazyGuessHomeActivity.class.getName()));
        // While logged out, the click opens the login screen and leaves both the pager and the
        // selected tab on 发现.
        assertEquals(1, home.mViewPager.getCurrentItem());
        assertEquals(1, home.mTablayout.getSelectedTabPosition());

        Screens.logIn("1001", "qq_1001", "球迷小王");
        mineTab.performClick();
        assertEquals(2, home.mViewPager.getCurrentItem());
        assertEquals(2, home.mTablayout.getSelectedTabPosition());
    }

    @Test
    public void mineTurnsALoggedOutUserBackHoweverItIsReached() {
        ActivityController<CrazyHomeTabActivity> controller = Screens.launchHome();
        CrazyHomeTabActivity home = controller.get();
        // Empties the queue, so the counts below cover only what each attempt started.
        startedActivities();
        home.mViewPager.setCurrentItem(2, true);
        assertEquals(1, home.mViewPager.getCurrentItem());
        // Each way of reaching tab 2 must bounce back to 1 and start at most one activity.
        assertTrue(startedActivities().size() <= 1);
        EventBus.getDefault().post(new ChessVersionCode(2));
        assertEquals(1, home.mViewPager.getCurrentItem());
        assertTrue(startedActivities().size() <= 1);
        // Even the "skip_positioin" extra that home uses for jumps cannot reach tab 2 while logged
        // out.
        controller.newIntent(new Intent(app, CrazyHomeTabActivity.class).putExtra("skip_positioin", 2));
        assertEquals(1, home.mViewPager.getCurrentItem());
        assertTrue(startedActivities().size() <= 1);
    }

    @Test
    public void aLockedAccountIsLoggedOut() {
        Screens.logIn("1002", "locked_1002", "被锁用户");
        Screens.launchHome();
        // Launching home checks the locked account with the server, logs it out, and opens the
        // login screen with a toast.
        Backend.waitFor(() -> !app.isLogin());
        assertTrue(startedActivities().contains(CrazyGuessHomeActivity.class.getName()));
        assertEquals("您的账号已被锁定，请联系客服", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUserStatusIsSavedWithItsMessageAndRedPacket() {
        Screens.logIn("1003", "hongbao_1003", "红包用户");
        Screens.launchHome();
        Backend.waitFor(() -> shown(HongbaoDialog.class) != null);
        // The saved status holds its welcome message, and a message dialog and a red-packet dialog
        // both appear.
        assertTrue(PrefUtils.getString(app, "login_save_data").contains("欢迎回来"));
        assertEquals("0", PrefUtils.getString(app, "iso2oversion"));
        assertNotNull(shown(MessageDialog.class));

        HongbaoDialog hongbao = shown(HongbaoDialog.class);
        assertEquals("恭喜获得100金豆", hongbao.awardView.getText().toString());
        // Advancing the main looper by one second is what makes the red packet's action button
        // visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, hongbao.actionButton.getVisibility());
        startedActivities();
        hongbao.actionButton.performClick();
        Intent jump = shadowApp.getNextStartedActivity();
        assertEquals(CrazyHomeTabActivity.class.getName(), jump.getComponent().getClassName());
        // The action jumps back to home with skip_positioin 2, the 我的 tab, and closes the red
        // packet.
        assertEquals(2, jump.getIntExtra("skip_positioin", -1));
        assertFalse(hongbao.isShowing());
    }

    @Test
    public void theDetailsCssIsSaved() {
        Screens.launchHome();
        Backend.waitFor(() -> PrefUtils.getString(app, "key_details_css") != null);
        // The CSS comes from the backend at launch and is stored as sent.
        assertEquals(".match-detail{color:#333333;font-size:14px}", PrefUtils.getString(app, "key_details_css"));
    }

    @Test
    public void backTwiceOffersAShortcutOnceThenLeavesForTheLauncher() {
        CrazyHomeTabActivity home = Screens.launchHome().get();
        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        AlertDialog shortcut = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.TextView message = (android.widget.TextView) shortcut.findViewById(android.R.id.message);
        // The second back press offers a shortcut dialog instead of finishing at once.
        assertEquals(app.getString(com.v1.Chess.R.string.createshortcut), message.getText().toString());
        assertFalse(home.isFinishing());
        startedActivities();
        shortcut.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idles the looper so the work posted by the negative button runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, flagBeans);
        assertTrue(startedActivities().contains(DummyActivity.class.getName()));
        assertTrue(home.isFinishing());

        // On a second home, two presses finish directly with one more FlagBean, so the shortcut is
        // offered only once.
        home = Screens.launchHome().get();
        home.onBackPressed();
        home.onBackPressed();
        assertEquals(2, flagBeans);
        assertTrue(home.isFinishing());
    }

    @Test
    public void eventsSwitchTabsAndStartWork() {
        ActivityController<CrazyHomeTabActivity> controller = Screens.launchHome();
        CrazyHomeTabActivity home = controller.get();
        EventBus bus = EventBus.getDefault();
        bus.post(new SwitchToGameEvent());
        assertEquals(0, home.mViewPager.getCurrentItem());
        bus.post(new SwitchToLiveEvent());
        assertEquals(1, home.mViewPager.getCurrentItem());
        bus.post(new SwitchToGameEvent());
        // SwitchToLiveEventAlt switches to index 1 just as SwitchToLiveEvent does;
        // ChessVersionCode(0) selects index 0.
        bus.post(new SwitchToLiveEventAlt());
        assertEquals(1, home.mViewPager.getCurrentItem());
        bus.post(new ChessVersionCode(0));
        assertEquals(0, home.mViewPager.getCurrentItem());

        startedActivities();
        bus.post(new RestartHomeEvent());
        assertEquals(CrazyHomeTabActivity.class.getName(), startedActivities().get(0));

        // Drains the services started at launch, so index 0 below is the download.
        startedServices();
        DownLoadApkInfo apk = new DownLoadApkInfo("http://127.0.0.1/game.apk", "com.example.game");
        bus.post(apk);
        Intent download = startedServices().get(0);
        assertEquals(DownLoadApkService.class.getName(), download.getComponent().getClassName());
        // The posted DownLoadApkInfo reaches the service as the serializable "data_in" extra.
        assertEquals("com.example.game", ((DownLoadApkInfo) download.getSerializableExtra("data_in")).getPackageName());

        bus.post(new LabelText());
        assertTrue(ShadowDialog.getLatestDialog() instanceof MessageDialog);

        bus.post(new EmptyPayload());
        // EmptyPayload connects the Huawei client, and the token then saved carries a "huawei_"
        // prefix.
        assertTrue(home.huaweiApiClient.isConnected());
        Backend.waitFor(() -> PrefUtils.getString(app, "huaweiorxiaomotoken") != null);
        assertTrue(PrefUtils.getString(app, "huaweiorxiaomotoken").startsWith("huawei_"));

        controller.newIntent(new Intent(app, CrazyHomeTabActivity.class).putExtra("skip_positioin", 1));
        // A new intent with skip_positioin 1 moves the pager back to 发现.
        assertEquals(1, home.mViewPager.getCurrentItem());
    }

    @Test
    public void onStartLogsIntoLiveWithoutAnImUser() throws Exception {
        ActivityController<CrazyHomeTabActivity> home = Screens.launchHome();
        boolean liveLogin = false;
        for (Intent service : startedServices()) {
            // Only needs some LiveLoginIntentService among the launch services, whatever their
            // order.
            liveLogin |= LiveLoginIntentService.class.getName().equals(service.getComponent().getClassName());
        }
        assertTrue(liveLogin);
        assertTrue(app.isLiveLoginInProgress());

        // A stopped home is no longer held as the IM manager's listener.
        home.pause().stop().destroy();
        // The listener list is private to LiveImManager, so it is read through reflection.
        java.lang.reflect.Field listeners = LiveImManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertFalse(((List<?>) listeners.get(LiveImManager.getInstance())).contains(home.get()));
    }
}
