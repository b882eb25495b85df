/*
 * Blocks on the user-status request for the logged-in user and passes the whole reply to
 * CaiboApp.saveLoginData; it does nothing when no user is logged in.
 */
package com.sylevo.cp365.service;

import android.content.Intent;

import com.sylevo.caibo.CaiboApp;
import com.sylevo.cp365.caibodata.LoginSaveData;
import com.youle.corelib.util.LogUtils;

/**
 * After a login, saves the user's status and settings as the server keeps them.
 */
public class LoginSaveIntentService extends BaseIntentService {

    public LoginSaveIntentService() {
        super("LoginSave");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        CaiboApp app = CaiboApp.getInstance();
        if (!app.isLogin()) {
            return;
        }
        // A failure surfaces from blockingFirst as a RuntimeException and is only logged, and in
        // that case nothing is saved.
        try {
            LoginSaveData data = apiService.getUserStatus(app.getCurrentAccount().userName).blockingFirst();
            app.saveLoginData(data);
        } catch (RuntimeException e) {
            LogUtils.debug("saving the login failed: " + e);
        }
    }
}
