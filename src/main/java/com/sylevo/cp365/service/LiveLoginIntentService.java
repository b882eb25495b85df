/*
 * Logs the current user into the live IM service from a background intent. If the IM already holds
 * a different user id, it logs out first, then logs in. The login identity is the account
 * nickname, or for a guest "游客" plus the saved guest id. A guest with no saved id first gets one
 * from the server. A failed login is retried up to three more times. CaiboApp's in-progress and
 * logged-in flags are set when the attempt starts and again when it ends, so other code can see
 * the state.
 */
package com.sylevo.cp365.service;

import android.content.Intent;
import android.text.TextUtils;

import com.sylevo.caibo.CaiboApp;
import com.sylevo.caibo.activity.PrefUtils;
import com.sylevo.cp365.model.LoginStateEvent;
import com.sylevo.cp365.caibodata.UnLoginData;
import com.sylevo.cp365.suixinbo.data.LiveImManager;
import com.sylevo.cp365.suixinbo.helper.callback.LiveLoginCallback;
import com.sylevo.cp365.suixinbo.helper.callback.LiveLogoutCallback;
import com.sylevo.cp365.suixinbo.helper.LiveLoginHelper;
import com.windo.common.device.info.DeviceInfo;
import com.youle.corelib.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class LiveLoginIntentService extends BaseIntentService {

    private LiveLoginHelper loginManager;
    /**
     * Reset for each intent and read by the login failure callback.
     */
    int retryCount = 0;

    public LiveLoginIntentService() {
        super("LiveLogin");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        LiveImManager.getInstance().init(getApplicationContext());
        retryCount = 0;
        // The in-progress flag is raised and logged-in cleared before any network call, so the
        // flags show a pending login until a callback settles them.
        CaiboApp.getInstance().setLiveLoginInProgress(true);
        CaiboApp.getInstance().setLiveLoggedIn(false);
        loginManager = new LiveLoginHelper(this, new LiveLoginCallback() {
            @Override
            public void onLoginFailed(String reason, int ecode, String errMsg) {
                LogUtils.debug("login tx faile");
                // retryCount goes from 0 to 3 across failures, giving up to four login attempts
                // before the helper is released and both flags are cleared.
                if (retryCount < 3) {
                    retryCount++;
                    loginIfNeeded();
                } else {
                    loginManager.release();
                    CaiboApp.getInstance().setLiveLoginInProgress(false);
                    CaiboApp.getInstance().setLiveLoggedIn(false);
                }
            }

            @Override
            public void onLoginSuccess() {
                LogUtils.debug("login tx success");
                EventBus.getDefault().post(new LoginStateEvent());
                loginManager.release();
                CaiboApp.getInstance().setLiveLoginInProgress(false);
                CaiboApp.getInstance().setLiveLoggedIn(true);

            }
        });
        LiveLoginHelper logoutManager = new LiveLoginHelper(this, new LiveLogoutCallback() {
            @Override
            public void onLogoutFailed() {
                LogUtils.debug("logout tx faile...");
                CaiboApp.getInstance().setLiveLoginInProgress(false);
                CaiboApp.getInstance().setLiveLoggedIn(false);
            }

            @Override
            public void onLogoutSuccess() {
                LogUtils.debug("logout tx success...");
                loginIfNeeded();
            }
        });
        // A stored IM user that differs from the current identifier is logged out first, and
        // onLogoutSuccess then calls loginIfNeeded, so login follows logout. An empty stored id
        // skips the logout.
        if (!TextUtils.isEmpty(LiveImManager.getInstance().getUserId()) && !TextUtils.equals(LiveImManager.getInstance().getUserId(), getCurrentUserId())) {
            logoutManager.logout(0);
        } else {
            loginIfNeeded();
        }

    }

    public String getCurrentUserId() {
        String identifier = "";
        if (CaiboApp.getInstance().isLogin()) {
            // A logged-in user is identified by nickName, and a guest by "游客" plus the saved
            // "unloginid". The result is empty when neither exists.
            identifier = CaiboApp.getInstance().getCurrentAccount().nickName;
        } else {
            String uid = PrefUtils.getString(this, "unloginid", "");
            if(!TextUtils.isEmpty(uid)){
                identifier = "游客" + uid;
            }
        }
        return identifier;
    }

    private void loginIfNeeded() {
        // The identifier is recomputed on every call, so each retry uses the current one.
        if (!TextUtils.isEmpty(getCurrentUserId())) {
            loginManager.login();
        } else {
            // Only a user who is not logged in requests a guest id from the server.
            if (!CaiboApp.getInstance().isLogin()) {
                apiService.getUnloginData(getDeviceIdentifier()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UnLoginData>() {
                    @Override
                    public void accept(@NonNull UnLoginData unLoginData) throws Exception {
                        // Only code "1" counts as success: the returned id is passed to
                        // setUnloginId, then login starts. Any other code, or an error, clears the
                        // in-progress flag.
                        if (unLoginData.code.equals("1")) {
                            CaiboApp.getInstance().setUnloginId(unLoginData.unloginid);
                            loginManager.login();
                        } else {
                            CaiboApp.getInstance().setLiveLoginInProgress(false);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        CaiboApp.getInstance().setLiveLoginInProgress(false);
                    }
                });
            }
        }
    }

    public String getDeviceIdentifier() {
        String deviceId = DeviceInfo.getDeviceId();
        // Without a device id, the current time in milliseconds is sent instead, so each such call
        // sends a different value.
        if (deviceId == null) {
            deviceId = "";
            deviceId = deviceId + System.currentTimeMillis();
        }
        return deviceId;
    }
}
