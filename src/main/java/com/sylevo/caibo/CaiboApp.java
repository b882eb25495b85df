/*
 * Wires the app together at startup and holds login state for the rest of the app.
 * attachBaseContext publishes the instance first. onCreate then loads the stored account, opens
 * the patch store, sets up FileDownloader, builds the Retrofit API client and starts the patch
 * service. Login state lives in the AccountManager, the in-memory token, the static session id and
 * several preferences, and clearLoginState resets all of them. Live IM login is tracked by two
 * in-memory flags that start false in every process.
 */
package com.sylevo.caibo;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.sylevo.caibo.activity.PrefUtils;
import com.sylevo.common.wxapi.Constants;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.LoginSaveData;
import com.sylevo.cp365.di.component.AppComponent;
import com.sylevo.cp365.network.ApiService;
import com.sylevo.cp365.service.ApatchIntentService;
import com.sylevo.cp365.service.LiveLoginIntentService;
import com.sylevo.cp365.util.PatchFileHelper;
import com.v1.Chess.R;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.IOException;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: holds the account and login state, the live-login flags, the patch store and
 * the API client, built for the server address setting (pref server_address, else the string
 * resource).
 */
public class CaiboApp extends Application {

    private static CaiboApp instance;

    private AccountManager accountManager;
    private PatchManager patchManager;
    private AppComponent appComponent;
    private boolean liveLoginInProgress;
    private boolean liveLoggedIn;
    private String accessToken;
    /**
     * Static, unlike the token, so getSessionId needs no instance. It is never null, because
     * setSessionId turns null into an empty string.
     */
    private static String sessionId = "";

    public static CaiboApp getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here rather than in onCreate so that getInstance is already non-null when content
        // providers start; Android starts them between attachBaseContext and onCreate. The
        // managers are still null until onCreate runs.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        accountManager = new AccountManager(this);
        patchManager = new PatchManager(this);
        FileDownloader.setup(this);
        // The base URL is read only once, so a changed server_address pref takes effect only in a
        // new process. It must be a valid URL ending in a slash, or baseUrl throws.
        final ApiService apiService = new Retrofit.Builder()
                .baseUrl(PrefUtils.getString(this, "server_address", getString(R.string.server_address)))
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
        // The component hands out only this one ApiService, so every caller shares the same
        // client.
        appComponent = new AppComponent() {
            @Override
            public ApiService apiService() {
                return apiService;
            }
        };
        startService(new Intent(this, ApatchIntentService.class));
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public AccountManager getAccountManager() {
        return accountManager;
    }

    public boolean isLogin() {
        return accountManager.getCurrentAccount() != null;
    }

    public Account getCurrentAccount() {
        return accountManager.getCurrentAccount();
    }

    /**
     * Forgets the logged-in user, the token and the session.
     */
    public void clearLoginState() {
        // Passing null empties the accounts table, so isLogin is false now and after a restart.
        accountManager.setCurrentAccount(null);
        accessToken = null;
        sessionId = "";
        // put stores these values as text, so they are read back with getString.
        PrefUtils.put(this, "current_account", "");
        PrefUtils.put(this, "logintype", "0");
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /** The app's source (distribution) id. */
    public String getSid() {
        return getString(R.string.sid);
    }

    public static String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String id) {
        sessionId = id == null ? "" : id;
    }

    /**
     * Keeps the user's status and settings from the server, as JSON under pref login_save_data.
     */
    public void saveLoginData(LoginSaveData data) {
        PrefUtils.putString(this, "login_save_data", new Gson().toJson(data));
    }

    /**
     * The push service this build uses: xiaomi, huawei, or another for the app's own.
     */
    public String getPushChannel() {
        return getString(R.string.push_channel);
    }

    /**
     * Clears the stored push token and turns the app's own push off.
     */
    public void stopDefaultPush() {
        // Putting a null string removes the key, so the stored token is gone rather than set to
        // some text.
        PrefUtils.putString(this, "huaweiorxiaomotoken", null);
        // put stores this as the text false, which is read back with getString, not getBoolean.
        PrefUtils.put(this, "default_push", false);
    }

    public void startDefaultPush() {
        PrefUtils.put(this, "default_push", true);
    }

    public void registerMiPush() {
        MiPushClient.registerPush(this, Constants.XiaoMi_APP_ID, Constants.XiaoMi_APP_KEY);
    }

    /**
     * The EMUI API level of a Huawei system, 0 elsewhere.
     */
    public int getEmuiApiLevel() {
        try {
            // SystemProperties is a hidden class, so it is reached by reflection. getInt returns
            // the default 0 when the property is unset, and any reflection failure also gives 0.
            Object level = Class.forName("android.os.SystemProperties").getMethod("getInt", String.class, int.class)
                    .invoke(null, "ro.build.hw_emui_api_level", 0);
            return (Integer) level;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /**
     * The version code of the installed HMS core, 0 when there is none.
     */
    public int getHmsVersion() {
        try {
            // Looks up the package com.huawei.hwid. When it is not installed, the lookup throws
            // NameNotFoundException and the result is 0.
            return getPackageManager().getPackageInfo("com.huawei.hwid", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public PatchManager getPatchManager() {
        return patchManager;
    }

    /**
     * Adds the downloaded patch file to the patch store.
     */
    public void loadPatch() throws IOException {
        // Copies the file into the patch store; an IOException from a missing source or a failed
        // copy reaches the caller.
        patchManager.addPatch(PatchFileHelper.getPatchFile(this));
    }

    public void setUnloginId(String unloginId) {
        PrefUtils.putString(this, "unloginid", unloginId);
    }

    public boolean isLiveLoginInProgress() {
        return liveLoginInProgress;
    }

    public void setLiveLoginInProgress(boolean liveLoginInProgress) {
        this.liveLoginInProgress = liveLoginInProgress;
    }

    public boolean isLiveLoggedIn() {
        return liveLoggedIn;
    }

    public void setLiveLoggedIn(boolean liveLoggedIn) {
        this.liveLoggedIn = liveLoggedIn;
    }

    /**
     * Logs into live IM in the background.
     */
    public void startLiveLogin() {
        startService(new Intent(this, LiveLoginIntentService.class));
    }

    /**
     * The live IM identity: the nickname when logged in, else "游客" and the unlogin id, or "" when
     * there is no id yet.
     */
    public String getLiveIdentifier() {
        if (isLogin()) {
            // A logged-in user is identified by nickname alone, which is null if the stored
            // account has none.
            return getCurrentAccount().nickName;
        }
        String unloginId = PrefUtils.getString(this, "unloginid", "");
        // The guest identity is the fixed prefix followed by the unlogin id, so id 42 gives the
        // prefix then 42. With no id yet, the result is an empty string.
        return unloginId.isEmpty() ? "" : "游客" + unloginId;
    }
}
