/*
 * Drives the login screen through each way in: visitor, QQ, Weibo, WeChat, relogin, and the
 * account and phone links. Each test opens the activity with chosen extras, clicks a view, and
 * waits on the test backend until the app reports a login. It then checks the stored account,
 * preferences, toasts, the services started, and the next activity. The "fromlive" and
 * dialog-source extras change where the screen goes afterward. A LoginSuccessEvent counter,
 * registered on EventBus for each test, checks the dialog path.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Bundle;

import com.sylevo.caibo.CaiboApp;
import com.sylevo.caibo.activity.PrefUtils;
import com.sylevo.caibo.database.CaiboProvider;
import com.sylevo.common.wxapi.Constants;
import com.sylevo.common.wxapi.WXEntryActivity;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.model.LoginSuccessEvent;
import com.sylevo.cp365.service.LiveLoginIntentService;
import com.sylevo.cp365.service.LoginIntentService;
import com.sylevo.cp365.service.LoginSaveIntentService;
import com.sylevo.cp365.service.SessionIdIntentService;
import com.sylevo.testing.Backend;
import com.sylevo.testing.Screens;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;
import com.v1.Chess.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CrazyGuessHomeActivityTest {

    private final CaiboApp app = CaiboApp.getInstance();
    private final ShadowApplication shadowApp = shadowOf(app);
    /**
     * Counts LoginSuccessEvent posts for the current test only; tearDown unregisters the instance.
     */
    private int loginSuccessEvents;

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        loginSuccessEvents++;
    }

    @Before
    public void setUp() {
        Backend.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private CrazyGuessHomeActivity open(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be clicked at once.
        return Robolectric.buildActivity(CrazyGuessHomeActivity.class, intent).setup().get();
    }

    private Intent intent() {
        return new Intent(app, CrazyGuessHomeActivity.class);
    }

    private void click(CrazyGuessHomeActivity activity, int id) {
        activity.findViewById(id).performClick();
        // The condition already holds, so each click goes through the same Backend.waitFor step
        // before the test checks the results.
        Backend.waitFor(() -> true);
    }

    private String nextStartedActivity() {
        Intent next = shadowApp.getNextStartedActivity();
        // Takes the intent off the shadow's started-activity queue, so each call sees the next
        // one; null means nothing more was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void visitorGoesHomeUnlessFromLive() {
        CrazyGuessHomeActivity activity = open(intent());
        click(activity, R.id.btn_login_visitor);
        assertEquals("com.sylevo.cp365.ui.activity.CrazyHomeTabActivity", nextStartedActivity());
        assertTrue(activity.isFinishing());

        activity = open(intent().putExtra("fromlive", true));
        click(activity, R.id.btn_login_visitor);
        // From live the visitor button only finishes the screen and starts nothing.
        assertNull(nextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void qqSignInOfAUserWithNicknameLogsIn() {
        Tencent.setQqUser("QQ1001", "球迷小王", "男");
        CrazyGuessHomeActivity activity = open(intent());
        // Drops the services started while the screen opened, so the four checks below see only
        // those started by the sign-in, in order.
        shadowApp.clearStartedServices();
        click(activity, R.id.ll_qq);
        Backend.waitFor(() -> app.isLogin());

        Account account = app.getCurrentAccount();
        // The QQ user "QQ1001" ends up as account "1001"; logintype "3" marks QQ, and the gender
        // "男" is stored as "1".
        assertEquals("1001", account.userId);
        assertEquals("球迷小王", account.nickName);
        assertEquals("1001", PrefUtils.getString(app, "current_account"));
        assertEquals("3", PrefUtils.getString(app, "logintype"));
        assertEquals("1", PrefUtils.getString(app, "gender"));
        assertEquals(SessionIdIntentService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertEquals(LoginSaveIntentService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertEquals(LiveLoginIntentService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertEquals(LoginIntentService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("com.sylevo.cp365.ui.activity.CrazyHomeTabActivity", nextStartedActivity());
        // Unlike the visitor path, a QQ login opens home without finishing this screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theLoginLastsAcrossStartsUntilItIsCleared() {
        Tencent.setQqUser("QQ1001", "球迷小王", "男");
        click(open(intent()), R.id.ll_qq);
        Backend.waitFor(() -> app.isLogin());
        // Reads the account row back through the content provider, so it is known to be stored and
        // not just held in memory.
        try (Cursor accounts = app.getContentResolver().query(CaiboProvider.accountsUri, new String[]{"user_id", "true_name"}, null, null, null)) {
            assertTrue(accounts.moveToFirst());
            assertEquals("1001", accounts.getString(0));
            assertEquals("王小", accounts.getString(1));
        }

        // Rerunning startup must restore the account from storage, with the nickname intact.
        app.onCreate();
        assertEquals("球迷小王", app.getCurrentAccount().nickName);
        Screens.launchHome();
        // Opening home saves login data; the test waits for it before clearing.
        Backend.waitFor(() -> PrefUtils.getString(app, "login_save_data") != null);

        app.clearLoginState();
        // After clearLoginState, a fresh startup must find no login to restore.
        app.onCreate();
        assertFalse(app.isLogin());
    }

    @Test
    public void qqSignInFromADialogPostsTheEventAndFinishes() {
        Tencent.setQqUser("QQ1001", "球迷小王", "男");
        // With the dialog source set, a login posts one LoginSuccessEvent, finishes, and opens no
        // home.
        CrazyGuessHomeActivity activity = open(intent().putExtra("other_value", CrazyGuessHomeActivity.dialogSource));
        click(activity, R.id.ll_qq);
        Backend.waitFor(() -> app.isLogin());
        assertEquals(1, loginSuccessEvents);
        assertTrue(activity.isFinishing());
        assertNull(nextStartedActivity());
    }

    @Test
    public void aFirstQqSignInPicksAvatarAndGender() {
        // nanoTime makes the QQ id new on every run, so the backend treats it as a first sign-in.
        Tencent.setQqUser("QQ-NEW-" + System.nanoTime(), "新球迷", "女");
        CrazyGuessHomeActivity activity = open(intent());
        click(activity, R.id.ll_qq);
        // Waits for any activity to start, without taking it off the queue.
        Backend.waitFor(() -> shadowApp.peekNextStartedActivity() != null);

        Intent next = shadowApp.getNextStartedActivity();
        assertEquals(AvatarAndGenderActivity.class.getName(), next.getComponent().getClassName());
        Bundle extras = next.getExtras();
        assertEquals("新球迷", extras.getString("nickname"));
        assertEquals("3", extras.getString("oldUser"));
        assertEquals("3", extras.getString("loginSource"));
        assertEquals("女", extras.getString("sex"));
        assertFalse(extras.getString("userId").isEmpty());
        // The new user is not logged in yet, but current_account already holds the id passed to
        // the avatar screen.
        assertFalse(app.isLogin());
        assertEquals(extras.getString("userId"), PrefUtils.getString(app, "current_account"));
    }

    @Test
    public void weChatNeedsTheWeChatApp() {
        click(open(intent()), R.id.ll_wechat);
        // No WeChat package is installed here, so the screen refuses with a toast.
        assertEquals("用户未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weiboSignInLogsInTheSeededWeiboAccount() {
        Backend.serveSignIn();
        click(open(intent()), R.id.ll_weibo);
        assertTrue(ShadowToast.showedToast("授权成功"));
        // The Weibo uid is stored under the wechatopenid key with a "wb" prefix, and the token is
        // "weibo-token-" plus that uid.
        String uid = PrefUtils.getString(app, "wechatopenid");
        assertTrue(uid.startsWith("wb"));
        assertEquals("weibo-token-" + uid, PrefUtils.getString(app, "wechattoken"));
        Backend.waitFor(() -> app.isLogin());
        assertEquals("微博球迷", app.getCurrentAccount().nickName);
        // logintype "1" marks Weibo, as "3" marks QQ and "10" marks WeChat.
        assertEquals("1", PrefUtils.getString(app, "logintype"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatSignInEndsWithTheAnswerWeChatSendsBack() {
        Backend.serveSignIn();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm is what lets the WeChat click get past the
        // install check.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        click(open(intent()), R.id.ll_wechat);

        // WeChat's part: the user allows the sign-in, and WeChat sends its answer back to the app.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "WXCODE1006";
        // The answer carries the same state value the activity sends with its request.
        resp.state = CrazyGuessHomeActivity.wechatLoginState;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=" + Constants.WeChat_APP_ID;
        args.bundle = answer;
        // Robolectric records the started activity instead of running it, so the test builds it
        // from the recorded intent.
        MMessageActV2.send(app, args);
        Intent sent = shadowApp.getNextStartedActivity();
        // The intent resolves to an alias whose target is WXEntryActivity.
        assertEquals(WXEntryActivity.class.getName(), app.getPackageManager().resolveActivity(sent, 0).activityInfo.targetActivity);
        // The entry activity hands the answer on and finishes at once.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, sent).setup().get().isFinishing());

        Backend.waitFor(() -> app.isLogin());
        assertEquals("微信球迷", app.getCurrentAccount().nickName);
        assertEquals("10", PrefUtils.getString(app, "logintype"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reloginResetsTheLoginState() {
        Account account = new Account();
        account.userId = "1001";
        app.getAccountManager().setCurrentAccount(account);
        Bundle bundle = new Bundle();
        bundle.putBoolean("RELOGIN", true);
        // The RELOGIN flag arrives in a bundle; opening the screen with it must log out the
        // account set above and show the security toast.
        open(new Intent(intent()).putExtras(bundle));
        assertEquals("基于安全因素，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(app.isLogin());
    }

    @Test
    public void accountAndPhoneLoginPassFromLive() {
        // Both the account link and the phone link must pass fromlive on to the screen they open.
        CrazyGuessHomeActivity activity = open(intent().putExtra("other_value", CrazyGuessHomeActivity.dialogSource).putExtra("fromlive", true));
        click(activity, R.id.tv_login);
        Intent next = shadowApp.getNextStartedActivity();
        assertEquals(AccountLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromlive", false));
        click(activity, R.id.ll_phone);
        next = shadowApp.getNextStartedActivity();
        assertEquals(LoginFastActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromlive", false));
    }
}
