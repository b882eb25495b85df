package com.sylevo.caibo;

import android.app.Application;

import com.liulishuo.filedownloader.FileDownloader;
import com.sylevo.caibo.activity.PrefUtils;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.di.component.AppComponent;
import com.sylevo.cp365.network.ApiService;
import com.sylevo.cp365.util.PatchFileHelper;
import com.v1.Chess.R;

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

    public static CaiboApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        accountManager = new AccountManager();
        patchManager = new PatchManager(this);
        FileDownloader.setup(this);
        final ApiService apiService = new Retrofit.Builder()
                .baseUrl(PrefUtils.getString(this, "server_address", getString(R.string.server_address)))
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
        appComponent = new AppComponent() {
            @Override
            public ApiService apiService() {
                return apiService;
            }
        };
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

    public PatchManager getPatchManager() {
        return patchManager;
    }

    /**
     * Adds the downloaded patch file to the patch store.
     */
    public void loadPatch() throws IOException {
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
     * The live IM identity: the nickname when logged in, else "游客" and the unlogin id, or "" when
     * there is no id yet.
     */
    public String getLiveIdentifier() {
        if (isLogin()) {
            return getCurrentAccount().nickName;
        }
        String unloginId = PrefUtils.getString(this, "unloginid", "");
        return unloginId.isEmpty() ? "" : "游客" + unloginId;
    }
}
