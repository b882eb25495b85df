/*
 * A process-wide singleton, created eagerly when the class loads, that holds the live IM user id
 * and signature. LiveLoginHelper sets them after a login and resets them after a logout. Both
 * start as empty strings, never null, so callers can read them before any login.
 */
package com.sylevo.cp365.suixinbo.data;

import android.content.Context;

import com.sylevo.cp365.callback.HomeTabListener;
import com.sylevo.cp365.suixinbo.login.LiveSdkHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The live IM session of this process: who is logged into live IM, with which signature.
 */
public class LiveImManager {

    private static final LiveImManager INSTANCE = new LiveImManager();

    private String userId = "";
    private String userSig = "";
    private final List<HomeTabListener> listeners = new ArrayList<>();

    public static LiveImManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        LiveSdkHelper.init(context);
    }

    public String getUserId() {
        return userId;
    }

    public String getUserSig() {
        return userSig;
    }

    public void addListener(HomeTabListener listener) {
        // Adding the same listener twice still leaves one entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(HomeTabListener listener) {
        listeners.remove(listener);
    }

    public void setUser(String userId, String userSig) {
        this.userId = userId;
        this.userSig = userSig;
    }
}
