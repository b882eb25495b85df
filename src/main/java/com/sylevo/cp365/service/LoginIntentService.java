/*
 * Blocks on the login request with blockingFirst inside onHandleIntent. Only a reply with code
 * "0000" changes the current account; any other code, or a failure, leaves the account as it was.
 */
package com.sylevo.cp365.service;

import android.content.Intent;

import com.sylevo.caibo.CaiboApp;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.SSOUnionLoginData;
import com.youle.corelib.util.LogUtils;

/**
 * Logs the user into the server with the access token and takes the account as the server gives it.
 */
public class LoginIntentService extends BaseIntentService {

    public LoginIntentService() {
        super("Login");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        CaiboApp app = CaiboApp.getInstance();
        Account account = app.getCurrentAccount();
        // Without a current account there is nothing to log in, so the intent is dropped.
        if (account == null) {
            return;
        }
        // blockingFirst rethrows a failed request as a RuntimeException, which is caught and
        // logged so the service finishes normally.
        try {
            SSOUnionLoginData data = apiService.userLogin(account.userName, app.getAccessToken()).blockingFirst();
            if ("0000".equals(data.code)) {
                // The account is changed in place, on the same instance that CaiboApp returned.
                account.trueName = data.trueName;
                account.mid_image = data.midImage;
                account.isBindMobile = data.isBindMobile;
            }
        } catch (RuntimeException e) {
            LogUtils.debug("login failed: " + e);
        }
    }
}
