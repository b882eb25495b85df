/*
 * Hosts the three-page home screen (game, discover, mine) and ties login-dependent setup to it.
 * onCreate builds the pager and a custom tab listener that keeps logged-out users off page 2. When
 * logged in, it also refreshes the account status and picks a push channel, and that choice can
 * build an HMS client whose callbacks come back to onConnected, onConnectionFailed and
 * onConnectionSuspended. onStart and onStop pair the live-IM listener with foreground state, and
 * onStart starts or retries the live login through the helper built in onCreate, with
 * reconnectCount as the retry state they share. EventBus subscribers switch pages, start
 * downloads, show messages and re-run push setup after login.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.kyle.expert.recommend.app.util.ExpertManager;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.v1.Chess.R;
import com.sylevo.caibo.CaiboApp;
import com.sylevo.caibo.activity.PrefUtils;
import com.sylevo.caibo.service.BackgroundService;
import com.sylevo.caibo.service.BackgroundTaskManager;
import com.sylevo.cp365.callback.HomeTabCallback;
import com.sylevo.cp365.callback.HomeTabListener;
import com.sylevo.cp365.model.SwitchToLiveEvent;
import com.sylevo.cp365.model.SwitchToGameEvent;
import com.sylevo.cp365.model.ChessVersionCode;
import com.sylevo.cp365.model.LoginStateEvent;
import com.sylevo.cp365.model.LoginSuccessEvent;
import com.sylevo.cp365.model.SwitchToLiveEventAlt;
import com.sylevo.cp365.model.LabelText;
import com.sylevo.cp365.model.RestartHomeEvent;
import com.sylevo.cp365.model.FlagBean;
import com.sylevo.cp365.model.EmptyPayload;
import com.sylevo.cp365.model.DownLoadEvent;
import com.sylevo.cp365.caibodata.CrazyState;
import com.sylevo.cp365.caibodata.DownLoadApkInfo;
import com.sylevo.cp365.caibodata.LoginSaveData;
import com.sylevo.cp365.customview.BlurringView;
import com.sylevo.cp365.customview.ChuanfaDialog;
import com.sylevo.cp365.customview.MessageDialog;
import com.sylevo.cp365.network.ErrorResultCallback;
import com.sylevo.cp365.util.IconUtils;
import com.sylevo.cp365.util.LiveStatusManager;
import com.sylevo.cp365.service.DownLoadApkService;
import com.sylevo.cp365.service.LiveLoginIntentService;
import com.sylevo.cp365.suixinbo.data.LiveImManager;
import com.sylevo.cp365.suixinbo.helper.LiveLoginHelper;
import com.sylevo.cp365.suixinbo.login.LiveSdkHelper;
import com.sylevo.cp365.suixinbo.helper.callback.LiveLoginCallback;
import com.sylevo.cp365.ui.fragment.CrazyFindFragment;
import com.sylevo.cp365.ui.fragment.CrazyLiveFragment;
import com.sylevo.cp365.ui.fragment.GameCommunityFragment;
import com.sylevo.cp365.ui.fragment.GamePersonalCenterFragment;
import com.sylevo.cp365.ui.fragment.SportsGuessFragment;
import com.windo.common.util.StringUtil;
import com.windo.control.HongbaoDialog;
import com.xiaomi.mipush.sdk.b_2;
import com.youle.corelib.util.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CrazyHomeTabActivity extends BaseActivity implements HuaweiApiClient.ConnectionCallbacks,
        HuaweiApiClient.OnConnectionFailedListener, HomeTabCallback, HomeTabListener, ChuanfaDialog.OnChuanfaListener {

    @BindView(R.id.hometab_tablayout)
    TabLayout mTablayout;
    @BindView(R.id.hometab_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.blurring_view)
    BlurringView blurringView;
    @BindView(R.id.rl_root_view)
    RelativeLayout rootView;
    @BindView(R.id.tv_post_ugc)
    TextView tvPostUgc;

    @BindView(R.id.tv_post_circle)
    TextView tvPostCircle;

     @BindView(R.id.game_icon)
     ImageView mTabGameIcon;

    /**
     * Read once in onCreate and used only to compute fragmentList and tabOffset.
     */
    int screenWidth;
    CrazyFindFragment findFragment;
    GamePersonalCenterFragment personalCenterFragment;
    CrazyLiveFragment liveFragment;
    GameCommunityFragment communityFragment;
    private boolean tokenRequested = false;

    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Titles by page index; the adapter reads titles[position] for each page, so their order must
     * follow the fragments list.
     */
    String[] tabTitles = new String[]{"游戏", "发现", "我的"};
    /**
     * The page the tab listener last let through. It starts at 1 to match the page shown first,
     * and it is where the tab bar and pager are sent back when a logged-out user picks page 2.
     */
    private int lastTabIndex = 1;
    /**
     * Count of live-login retries used so far; onStart resets it to 0 before a fresh helper login,
     * and onLoginFailed raises it up to 3.
     */
    int reconnectCount = 0;
    LiveLoginHelper liveLoginHelper;
    HuaweiApiClient huaweiApiClient;
    int fragmentList;
    int tabOffset;

    @Override
    public void onChuanfaSelected(ArrayList<String> arrayList) {
        // Lists of five or fewer entries pass without a message.
        if (arrayList.size() > 5) {
            showMessage("最多只能选择5个串法");
        }
    }

    @Override
    public void onChuanfaCancel() {

    }

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows it, because the gap is then far above 2000 ms.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = ScreenUtils.getScreenWidth();
        setContentView(R.layout.activity_crazyhometab);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setTitle("");
        findFragment = CrazyFindFragment.newInstance();
        personalCenterFragment = GamePersonalCenterFragment.newInstance();
        liveFragment = CrazyLiveFragment.newInstance();
        communityFragment = GameCommunityFragment.newInstance();
        SportsGuessFragment.newInstance();
        // Insertion order sets the page index: 0 live, 1 find, 2 personal center, which must match
        // tabTitles and tabIcons.
        fragments.add(liveFragment);
        fragments.add(findFragment);
        fragments.add(personalCenterFragment);
        int[] tabIcons = new int[]{R.drawable.sport_hometab_home,R.drawable.sport_hometab_match
                , R.drawable.sport_hometab_mine};
        mViewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        // A limit of fragments.size() (3) keeps every page's fragment attached while another page
        // is shown.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Creates one tab per adapter page, so the loop below sees three tabs.
        mTablayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < mTablayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTablayout.getTabAt(i);
            // tabIcons is indexed by tab position, so it needs an entry for every tab the adapter
            // creates.
            tabAt.setIcon(tabIcons[i]);
            ScreenUtils.adjustTabView(ScreenUtils.dip2px(1), tabAt);
        }

        // Guards pager moves that skip the tab listener, such as onNewIntent and the
        // ChessVersionCode event. Landing on page 2 while logged out jumps back to lastTabIndex
        // without animation.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 未登录时不能停留在“我的”页
                if (position == 2) {
                    if (!isLoggedIn()) {
                        mViewPager.setCurrentItem(lastTabIndex, false);
                        return;
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The listener below moves the pager itself, so it replaces the one setupWithViewPager added.
        mTablayout.clearOnTabSelectedListeners();
        mTablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // On a logged-out tap, login opens and the previous tab (lastTabIndex) is selected
                // again, which moves the tab bar and the pager back to it.
                if (tab.getPosition() == 2) {
                    if (!isLoggedIn()) {
                        CrazyGuessHomeActivity.launchWithOtherValue(CrazyHomeTabActivity.this);
                        mTablayout.getTabAt(lastTabIndex).select();
                        return;
                    }
                }
                // The pager and lastTabIndex move only after the login check passes, so a rejected
                // tap leaves both unchanged.
                mViewPager.setCurrentItem(tab.getPosition(), false);
                lastTabIndex = tab.getPosition();
                // Each selection that passes the check records one event chosen by its position.
                switch (tab.getPosition()) {
                    case 0:
                        trackEvent("event_bottom_news");
                        break;
                    case 1:
                        trackEvent("event_bottom_guess");
                        break;
                    case 2:
                        trackEvent("event_bottom_recommend");
                        break;
                    case 3:
                        trackEvent("event_bottom_socre");
                        break;
                    case 4:
                        trackEvent("event_bottom_mine");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Example: on a 1080 px wide screen fragmentList is 270 minus dip2px(12) and tabOffset is
        // 810 minus dip2px(17); integer division drops any remainder.
        fragmentList = screenWidth/4 - ScreenUtils.dip2px(12);
        tabOffset = screenWidth*3/4 - ScreenUtils.dip2px(17);
        // Runs on every launch without user data and overwrites any earlier logintype.
        if (getUserData() == null) {
            PrefUtils.put(CrazyHomeTabActivity.this, "logintype", "0");
        }
        startService(new Intent(this, BackgroundService.class));

        if (isLoggedIn()) {
            loadUserStatus();
        }
        // The background task manager is started only while push registration is missing;
        // onDestroy stops it in either case.
        if (!isPushRegistered()) {
            BackgroundTaskManager.getInstance().start(true, this);
        }
        loadCrazyCss();
        // Posted to the tab bar's message queue, so the switch to page 1 runs after onCreate
        // returns and the tabs have been set up.
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(1, false);
            }
        });
        // Built here so it exists before onStart, which calls its login() when the live SDK has no
        // AV context.
        liveLoginHelper = new LiveLoginHelper(this, new LiveLoginCallback() {
            @Override
            public void onLoginSuccess() {
                //直播登录成功
                CaiboApp.getInstance().setLiveLoggedIn(true);
                // Clearing the in-progress flag lets a later onStart begin another live login.
                CaiboApp.getInstance().setLiveLoginInProgress(false);
                EventBus.getDefault().post(new LoginStateEvent());
            }

            @Override
            public void onLoginFailed(String module, int errCode, String errMsg) {
                // 登录失败时最多重试3次
                if (reconnectCount < 3) {
                    // Example: failures seen with reconnectCount at 0, 1 and 2 each retry with the
                    // same user id and signature. The fourth failure sees 3 and marks live login
                    // as neither logged in nor in progress.
                    reconnectCount++;
                    liveLoginHelper.login(LiveImManager.getInstance().getUserId(), LiveImManager.getInstance().getUserSig());
                } else {
                    CaiboApp.getInstance().setLiveLoggedIn(false);
                    CaiboApp.getInstance().setLiveLoginInProgress(false);
                }
            }
        });
        // Push setup also runs from onEvent(LoginSuccessEvent), which covers users who log in
        // after launch.
        if (isLoggedIn()) {
            checkPushChannel();
        }
    }

    /**
     * Serves pages from the list and titles array it is given, holding those same references.
     * getItem hands back the instances built in onCreate rather than creating new ones.
     */
    private static class HomePagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> fragmentList;
        String[] titles;

        public HomePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragmentList = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles needs at least getCount() entries; here both are 3.
            return titles[position];
        }
    }

    /**
     * Needs getCurrentAccount() to be non-null, so it is called only when logged in. Request failures
     * are ignored.
     */
    private void loadUserStatus() {
        CaiboApp app = CaiboApp.getInstance();
        String username = app.getCurrentAccount().userName;
        appClient.getUserStatus(username)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginSaveData>() {
                    @Override
                    public void accept(LoginSaveData data) {
                        // A status of "0" signs the user out, opens login and shows a message. An
                        // empty status or any other value saves the returned data instead.
                        if (!TextUtils.isEmpty(data.user_status) && data.user_status.equals("0")) {//当用户状态为锁定时，
                            CaiboApp.getInstance().clearLoginState();
                            openLoginPage();
                            showMessage("您的账号已被锁定，请联系客服");
                        } else {
                            CaiboApp.getInstance().saveLoginData(data);
                            PrefUtils.put(CrazyHomeTabActivity.this, "iso2oversion", data.isO2OVersion);
                            PrefUtils.put(CrazyHomeTabActivity.this, "addictSwitch", data.addictSwitch);
                            PrefUtils.put(CrazyHomeTabActivity.this, "issetpwd", data.isForgetPD);
                            CaiboApp.getInstance().setAccessToken(data.accesstoken);
                            // A result of "0" shows resultMsg in a dialog, after the login data
                            // and preferences have already been saved.
                            if ("0".equals(data.result)) {
                                new MessageDialog(CrazyHomeTabActivity.this, data.resultMsg).show();
                            }

                            // A non-null hongbaoMsg shows a dialog. Showtype "1" is passed to the
                            // dialog as a flag, showtype "2" pins it to the top center, and any
                            // other value centers it.
                            if (data.hongbaoMsg != null) {
                                HongbaoDialog hongbaoDialog = new HongbaoDialog(CrazyHomeTabActivity.this, data.hongbaoMsg.getAwardInfo(), data.hongbaoMsg.getButtonInfo(), !StringUtil.isEmpty(data.hongbaoMsg.getButtonInfo()), data.hongbaoMsg.getShowtype().equals("1"), data.hongbaoMsg.getFunction().getReturnType(), data.hongbaoMsg.getFunction().getTopicID(), data.hongbaoMsg.getFunction().getLotteryID());
                                if (data.hongbaoMsg.getShowtype().equals("2")) {
                                    hongbaoDialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                } else {
                                    hongbaoDialog.getWindow().setGravity(Gravity.CENTER);
                                }
                                hongbaoDialog.show();
                                hongbaoDialog.handler.sendEmptyMessageDelayed(3, 1000);
                                // For returnType "2", the action button and the award view get the
                                // same handling: logged-out users go to login, others navigate
                                // with jumpType 51, and the dialog closes either way.
                                if (data.hongbaoMsg.getFunction().getReturnType().equals("2")) {
                                    hongbaoDialog.actionButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (!isLoggedIn()) {//未登录去登录
                                                openLoginPage();
                                                hongbaoDialog.dismiss();
                                            } else {
                                                jumpType = 51;
                                                navigateTo(jumpType, false);
                                                hongbaoDialog.dismiss();
                                            }
                                        }
                                    });
                                    hongbaoDialog.awardView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (!isLoggedIn()) {//未登录去登录
                                                openLoginPage();
                                                hongbaoDialog.dismiss();
                                            } else {
                                                jumpType = 51;
                                                navigateTo(jumpType, false);
                                                hongbaoDialog.dismiss();
                                            }
                                        }
                                    });

                                }

                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                    }
                });
    }

     /**
      * Picks one push channel from the app's stored setting and shuts the others down. "xiaomi"
      * disconnects any HMS client and may register MiPush. "huawei" with EMUI API level 9 or
      * higher and an HMS version at or above the given threshold connects HMS. Any other value
      * falls back to the default push.
      */
     private void checkPushChannel() {
         if (CaiboApp.getInstance().getPushChannel().equals("xiaomi")) {
             CaiboApp.getInstance().stopDefaultPush();
             // Only a client that exists and is connected is disconnected; the field keeps its
             // reference.
             if (huaweiApiClient != null && huaweiApiClient.isConnected()) {
                 huaweiApiClient.disconnect();
             }

             if (TextUtils.isEmpty(b_2.k(getApplicationContext()))
                     && isLoggedIn()) {
                 CaiboApp.getInstance().registerMiPush();
             }
         } else if (CaiboApp.getInstance().getPushChannel().equals("huawei") && CaiboApp.getInstance().getEmuiApiLevel() >=9 && CaiboApp.getInstance().getHmsVersion() >= 20401300) {
             CaiboApp.getInstance().stopDefaultPush();
             b_2.g(this);
             // The HMS connection is made only for a logged-out check that passes; logged-out
             // users get the other channels stopped and nothing started.
             if (isLoggedIn()) {
                 connectHuaweiPush();
             }
         } else {
             b_2.g(this);
             if (huaweiApiClient != null && huaweiApiClient.isConnected()) {
                 huaweiApiClient.disconnect();
             }

             // Default push starts only when logged in, after MiPush handling and any HMS client
             // have been shut down.
             if (isLoggedIn()) {
                 CaiboApp.getInstance().startDefaultPush();
             }
         }
     }

    /**
     * This activity serves as both the connection callbacks and the failure listener.
     */
    private void connectHuaweiPush() {
        buildHuaweiClient(this, this, this);
    }

    private void openLoginPage() {
        CrazyGuessHomeActivity.launchWithOtherValue(this);
    }

    /**
     * Posts FlagBean before leaving, then opens DummyActivity and finishes this activity. Both
     * shortcut-dialog buttons and the plain second back press end here.
     */
    private void returnToLauncher() {
        EventBus.getDefault().post(new FlagBean());
        Intent homeIntent = new Intent(this, DummyActivity.class);
        startActivity(homeIntent);
        finish();
    }

    /**
     * Selecting through the tab bar runs the custom tab listener, so the login check and event
     * tracking apply. Positions not below mViewPager.getChildCount() are ignored.
     */
    public void selectTab(int position) {
        if (mViewPager.getChildCount() > position) {
            mTablayout.getTabAt(position).select();
        }
    }

    @Subscribe
    public void onEvent(SwitchToLiveEvent event) {
        selectTab(1);
    }


    /**
     * Disconnects any earlier client first, so the field holds at most one client. The new client
     * connects at once and reports back through the given callbacks.
     */
    public void buildHuaweiClient(Context context, HuaweiApiClient.ConnectionCallbacks connectionCallbacks, HuaweiApiClient.OnConnectionFailedListener failedListener){
        if (huaweiApiClient != null) {
            huaweiApiClient.disconnect();
        }
        huaweiApiClient = new HuaweiApiClient.Builder(context)
                .addApi(HuaweiPush.PUSH_API)
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(failedListener)
                .build();
        huaweiApiClient.connect();
    }

    /**
     * Either button clears the first-quit preference and exits; only the positive button also asks
     * the launcher for a shortcut.
     */
    public void showShortcutDialog() {        // 打开提示框
        new AlertDialog.Builder(CrazyHomeTabActivity.this).
                setMessage(R.string.createshortcut).
                setTitle("提示").
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        createShortcut();
                        PrefUtils.put(CrazyHomeTabActivity.this, "isfirstquit", false);
                        returnToLauncher();
                    }
                }).
                setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PrefUtils.put(CrazyHomeTabActivity.this, "isfirstquit", false);
                        returnToLauncher();
                    }
                }).show();
    }

    // 在桌面创建应用的快捷方式
    public void createShortcut() {
        // The broadcast carries the name and icon resources from IconUtils and this package's own
        // launch intent, which the shortcut will start.
        Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        String shortcutName = getString(IconUtils.getShortcutNameRes());
        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(this, IconUtils.getShortcutIconRes());
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
        Intent launcherIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launcherIntent);

        //发送广播
        sendBroadcast(shortcutIntent);
    }


    @Override
    public void onBackPressed() {
        // Example: a press at 10,000 ms after a last value of 0 shows the hint and records 10,000.
        // A second press at 11,500 ms (gap 1,500) takes the exit path, while one at 12,500 ms (gap
        // 2,500) shows the hint again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showMessage(getString(R.string.pressonemoreforexit));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // Until the shortcut dialog has been shown once, the value is missing and reads as true.
            Boolean isFirstQuit = Boolean.valueOf(PrefUtils.getString(this, "isfirstquit", "true"));
            if (isFirstQuit) {
                showShortcutDialog();
            } else {
                returnToLauncher();
            }
        }
    }

    @Subscribe
    public void onDownLoadStartEvent(DownLoadApkInfo downLoadApkInfo) {
        Intent intent = new Intent(this, DownLoadApkService.class);
        // The DownLoadApkInfo goes to DownLoadApkService under the "data_in" extra.
        intent.putExtra("data_in", downLoadApkInfo);
        startService(intent);
    }

    @Subscribe
    public void onDownLoadEvent(DownLoadEvent event) {
    }

    @Override
    public void onConnected() {
        // The token is requested only once the HMS client reports a connection.
        fetchPushToken();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.i("huaweipush", "HuaweiApiClient连接失败，错误码：" + result.getErrorCode());
        // Only user-resolvable errors get a resolution prompt, posted to the main looper with
        // request code 1000; other errors are only logged.
        if(HuaweiApiAvailability.getInstance().isUserResolvableError(result.getErrorCode())){
            final int errorCode = result.getErrorCode();
            new Handler(getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    HuaweiApiAvailability.getInstance().resolveError(CrazyHomeTabActivity.this, errorCode, 1000);
                }
            });
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnects after a suspension unless the activity is finishing, so a closing screen does
        // not restart the client.
        if (!this.isFinishing()) {
            huaweiApiClient.connect();
        }
        Log.i("huaweipush", "HuaweiApiClient 连接断开");
    }

    public void fetchPushToken() {
        if (huaweiApiClient != null) {
            // If the client is not connected yet, connect() is started and the method returns;
            // onConnected then calls fetchPushToken again.
            if(!huaweiApiClient.isConnected()) {
                Log.i("huaweipush", "获取token失败，原因：HuaweiApiClient未连接");
                huaweiApiClient.connect();
                return;
            }

            Log.i("huaweipush", "异步接口获取push token");

            PendingResult<TokenResult> tokenResult = HuaweiPush.HuaweiPushApi.getToken(huaweiApiClient);
            tokenResult.setResultCallback(new ResultCallback<TokenResult>() {
                @Override
                public void onResult(TokenResult result) {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the shared managers used here and clears the live user-status listener before
        // super.onDestroy(); the HMS client is disconnected after it.
        BackgroundTaskManager.getInstance().stop();
        LiveStatusManager.getInstance().release();
        Glide.get(this).clearMemory();
        ExpertManager.getInstance(getApplicationContext()).release();
        ILiveLoginManager.getInstance().setUserStatusListener(null);
        super.onDestroy();
        if (huaweiApiClient != null) {
            huaweiApiClient.disconnect();}
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra key is read exactly as "skip_positioin", and -1 means no position was sent.
        // The page listener still bounces page 2 back when the user is logged out.
        int position = intent.getIntExtra("skip_positioin", -1);
        if (position != -1) {
            mViewPager.setCurrentItem(position, false);
        }
    }

    @Subscribe
    public void onEvent(ChessVersionCode event) {
        // Positions at or past the adapter's count (3 here) are ignored.
        if(mViewPager.getAdapter().getCount() > event.getPosition()) {
            mViewPager.setCurrentItem(event.getPosition(), false);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Subscribe
    public void onEventMainThread(LabelText event) {
        String labelText = event.getText();
        MessageDialog messageDialog = new MessageDialog(this, labelText);
        messageDialog.show();
    }

    @Override
    public void onEvent(LoginSuccessEvent event) {
        // Runs the base class handling first, then re-picks the push channel, whose connect and
        // start steps need a logged-in user.
        super.onEvent(event);
        checkPushChannel();
    }

    @Subscribe
    public void onEvent(SwitchToLiveEventAlt event) {
        selectTab(1);
    }

    @Subscribe
    public void onEvent(SwitchToGameEvent event) {
        selectTab(0);
    }

    @Subscribe
    public void onEvent(RestartHomeEvent event) {
        startActivity(new Intent(this, CrazyHomeTabActivity.class));
    }

    @Subscribe
    public void onEvent(EmptyPayload event) {
        // Rebuilds the HMS client, disconnecting any current one first.
        connectHuaweiPush();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LiveStatusManager.getInstance().onForeground();
        LiveImManager.getInstance().addListener(this);
        // With a live user id, one of two logins runs. An app-level live login starts when the
        // user is logged in under a different id and none is in progress. Otherwise, if the live
        // SDK has no AV context, the SDK is re-initialised and the helper logs in. With no live
        // user id, LiveLoginIntentService starts unless a login is already in progress.
        if (!TextUtils.isEmpty(LiveImManager.getInstance().getUserId())) {
            if (isLoggedIn() && !TextUtils.equals(LiveImManager.getInstance().getUserId(), getCurrentUserId()) && !CaiboApp.getInstance().isLiveLoginInProgress()) {
                CaiboApp.getInstance().startLiveLogin();
            } else if (ILiveSDK.getInstance().getAVContext() == null) {
                // Starting from 0 gives the helper's failure callback its full three retries.
                reconnectCount = 0;
                CaiboApp.getInstance().setLiveLoggedIn(false);
                // Marking the login as in progress keeps a later onStart from starting a second
                // one until a callback clears the flag.
                CaiboApp.getInstance().setLiveLoginInProgress(true);
                LiveSdkHelper.init(getApplicationContext());
                liveLoginHelper.login(LiveImManager.getInstance().getUserId(), LiveImManager.getInstance().getUserSig());
            }
        } else if (!CaiboApp.getInstance().isLiveLoginInProgress()) {
            CaiboApp.getInstance().setLiveLoggedIn(false);
            CaiboApp.getInstance().setLiveLoginInProgress(true);
            startService(new Intent(this, LiveLoginIntentService.class));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Undoes the foreground and listener calls made in onStart.
        LiveStatusManager.getInstance().onBackground();
        LiveImManager.getInstance().removeListener(this);
    }

    private void loadCrazyCss() {
        appClient.getCrazyCss()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CrazyState>() {
                    @Override
                    public void accept(CrazyState state) {
                        // Stores the first data entry under "key_details_css" only for code "0000"
                        // with a non-empty list; otherwise the value stored earlier stays.
                        if(state != null && "0000".equals(state.getCode()) && state.getData().size() > 0) {
                            PrefUtils.put(CrazyHomeTabActivity.this, "key_details_css", state.getData().get(0));
                        }
                    }
                }, new ErrorResultCallback(getApplicationContext()){
                    // Overriding accept with an empty body means a failed request leaves the
                    // stored preferences unchanged.
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }
}
