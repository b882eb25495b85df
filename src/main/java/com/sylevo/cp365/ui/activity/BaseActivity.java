package com.sylevo.cp365.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import com.sylevo.caibo.AccountManager;
import com.sylevo.caibo.CaiboApp;
import com.sylevo.cp365.model.LoginSuccessEvent;
import com.sylevo.cp365.network.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.v1.Chess.R;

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
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appClient = CaiboApp.getInstance().getAppComponent().apiService();
        accountManager = CaiboApp.getInstance().getAccountManager();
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

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String message) {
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
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isLoggedIn() {
        return CaiboApp.getInstance().isLogin();
    }

    public String getLoginUserId() {
        return isLoggedIn() ? CaiboApp.getInstance().getCurrentAccount().userId : "";
    }

    public String getUserName() {
        return isLoggedIn() ? CaiboApp.getInstance().getCurrentAccount().userName : "";
    }
}
