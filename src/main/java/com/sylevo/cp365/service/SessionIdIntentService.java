/*
 * Blocks on the session request for the logged-in user's name and keeps the reply's content as
 * CaiboApp's session id; it does nothing when no user is logged in.
 */
package com.sylevo.cp365.service;

import android.content.Intent;

import com.sylevo.caibo.CaiboApp;
import com.sylevo.cp365.network.ResponseData;
import com.youle.corelib.util.LogUtils;

/**
 * Gets a session id for the logged-in user from the server and keeps it.
 */
public class SessionIdIntentService extends BaseIntentService {

    public SessionIdIntentService() {
        super("SessionId");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        CaiboApp app = CaiboApp.getInstance();
        if (!app.isLogin()) {
            return;
        }
        try {
            ResponseData data = apiService.getSessionId(app.getCurrentAccount().userName).blockingFirst();
            // Only content is kept and the reply's type is not read; on failure setSessionId is
            // never called, so the previous value stays.
            app.setSessionId(data.content);
        } catch (RuntimeException e) {
            LogUtils.debug("session id failed: " + e);
        }
    }
}
