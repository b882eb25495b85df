/*
 * Gives every screen shared setup. onCreate fetches the API client and account manager from the
 * application and registers with EventBus. setContentView with a layout id binds ButterKnife
 * fields. onDestroy unregisters, closes any loading dialog and unbinds. Subclasses must call
 * super.onCreate before using appClient or accountManager, because both stay null until it runs.
 */
package com.sylevo.cp365.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import com.analytics.agent.EventAgent;
import com.sylevo.caibo.AccountManager;
import com.sylevo.caibo.CaiboApp;
import com.sylevo.caibo.activity.PrefUtils;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.model.LoginSuccessEvent;
import com.sylevo.cp365.network.ApiService;
import com.sylevo.cp365.util.IntentFactory;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.v1.Chess.R;
import com.windo.common.util.SpanFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: Rx lifecycle binding, EventBus registration, ButterKnife binding on
 * setContentView, loading and toast helpers, the login state and the API client.
 */
public class BaseActivity extends RxAppCompatActivity {

    protected ApiService appClient;
    protected AccountManager accountManager;
    /** Where navigateTo leads. */
    protected int jumpType;
    protected final SpanFormatter textHelper = new SpanFormatter();
    /**
     * Stays null when a screen sets its content with a view instead of a layout id, since only
     * setContentView(int) binds; onDestroy checks for that.
     */
    private Unbinder unbinder;
    /**
     * Made on the first showLoading and reused after that, so one screen never stacks two loading
     * dialogs.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appClient = CaiboApp.getInstance().getAppComponent().apiService();
        accountManager = CaiboApp.getInstance().getAccountManager();
        // EventBus refuses to register a class with no @Subscribe method; the empty onEvent below
        // gives every subclass one, so this call does not throw for screens that subscribe to
        // nothing.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The dialog is closed before super.onDestroy so it is not left attached to a window that
        // is going away.
        dismissLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Consumes the home (up) item so the framework does not also act on it; each screen
            // decides what back means in onTitleBack.
            onTitleBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The title bar's back button was pressed.
     */
    protected void onTitleBack() {
    }

    /**
     * Opens the screen of a jump type: 51 is the user's own page (the 我的 tab), others home.
     */
    public void navigateTo(int jumpType, boolean fromPush) {
        // jumpType 51 opens the home screen with skip_positioin 2 (the 我的 tab); any other value,
        // for example 0, gives 1.
        startActivity(IntentFactory.createHomeIntent(this).putExtra("skip_positioin", jumpType == 51 ? 2 : 1));
    }

    public void trackEvent(String event) {
        EventAgent.onEvent(this, event);
    }

    /**
     * Tells the user that this needs their real name.
     */
    public void showRealNameDialog() {
        new AlertDialog.Builder(this).setMessage("请先完成实名认证").setPositiveButton("确定", null).show();
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String message) {
        // A dialog shown on an activity that is finishing can fail to attach to its window, so the
        // request is dropped.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(true);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void showProgress() {
        showLoading(getString(R.string.str_please_wait));
    }

    public void hideProgress() {
        dismissLoading();
    }

    public void dismissLoading() {
        // Does nothing when no dialog was ever made or it is already hidden, so onDestroy can call
        // it unconditionally.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isLoggedIn() {
        return CaiboApp.getInstance().isLogin();
    }

    public String getLoginUserId() {
        // A logged-out user gets an empty string rather than null; the nickname, avatar and user
        // name getters below follow the same rule.
        return isLoggedIn() ? CaiboApp.getInstance().getCurrentAccount().userId : "";
    }

    /**
     * The logged-in account, or null.
     */
    public Account getUserData() {
        return CaiboApp.getInstance().getCurrentAccount();
    }

    /**
     * The user as live IM knows them.
     */
    public String getCurrentUserId() {
        return CaiboApp.getInstance().getLiveIdentifier();
    }

    /**
     * Whether the app has a push token from Huawei or Xiaomi.
     */
    public boolean isPushRegistered() {
        // A missing token and an empty stored token both count as not registered.
        return !TextUtils.isEmpty(PrefUtils.getString(this, "huaweiorxiaomotoken"));
    }

    public String getNickName() {
        return isLoggedIn() ? CaiboApp.getInstance().getCurrentAccount().nickName : "";
    }

    public String getAvatarUrl() {
        return isLoggedIn() ? CaiboApp.getInstance().getCurrentAccount().mid_image : "";
    }

    public String getUserName() {
        return isLoggedIn() ? CaiboApp.getInstance().getCurrentAccount().userName : "";
    }
}
