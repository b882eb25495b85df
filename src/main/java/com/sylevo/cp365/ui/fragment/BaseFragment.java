/*
 * Gives every page shared setup. onCreate fetches the API client and registers with EventBus.
 * onViewCreated binds ButterKnife fields to the created view. onDestroyView closes any progress
 * dialog, and onDestroy unregisters. A login broadcast reaches each live page through onEvent,
 * which calls onRefreshPage so subclasses can reload.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.sylevo.caibo.CaiboApp;
import com.sylevo.cp365.model.LoginSuccessEvent;
import com.sylevo.cp365.network.ApiService;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.ButterKnife;

/**
 * Base of the app's pages: Rx lifecycle binding, EventBus registration, ButterKnife binding of the
 * created view (views stay bound while the fragment lives), loading and toast helpers, the login state and the API client.
 */
public class BaseFragment extends RxFragment {

    protected ApiService appClient;
    /** The page's list, when its layout has one (include_recyclerview). */
    protected RecyclerView mRecyclerView;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appClient = CaiboApp.getInstance().getAppComponent().apiService();
        // EventBus refuses a class with no @Subscribe method; onEvent below gives every page one,
        // and registering in onCreate pairs with unregistering in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        // The dialog belongs to the activity's window, so it is closed as soon as the page's view
        // goes, before the activity itself does.
        closeProgressDialog();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        onRefreshPage();
    }

    /**
     * The page's data should be loaded again, as after a login.
     */
    protected void onRefreshPage() {
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String message) {
        // getActivity is null while the page is detached, and a finishing activity cannot take a
        // new dialog, so the call is dropped in both cases.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isLogin() {
        return CaiboApp.getInstance().isLogin();
    }

    public String getUserName() {
        // A logged-out user gets an empty string, not null.
        return isLogin() ? CaiboApp.getInstance().getCurrentAccount().userName : "";
    }
}
