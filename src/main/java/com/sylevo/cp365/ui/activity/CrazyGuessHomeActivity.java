/*
 * Presents the login entry screen and runs third-party sign-in through WeChat, QQ and Weibo,
 * besides opening account, phone and visitor login. Each provider flow obtains a token, an open id
 * and profile fields, then converges on handleSsoLogin. Its server reply either sends a user
 * without a nickname to AvatarAndGenderActivity, or makes the account current, starts the login
 * services and navigates on. The other_value and fromlive extras read in onCreate decide those
 * destinations. After a LoginSuccessEvent, reregisterPush picks one push channel, and the HMS
 * client it may connect is managed by connectHuawei, the connection callbacks and onDestroy.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.v1.Chess.R;
import com.sylevo.caibo.CaiboApp;
import com.sylevo.caibo.activity.PrefUtils;
import com.sylevo.common.wxapi.Constants;
import com.sylevo.cp365.model.LoginSuccessEvent;
import com.sylevo.cp365.model.DescHolder;
import com.sylevo.cp365.model.EmptyPayload;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.SSOUnionLoginData;
import com.sylevo.cp365.network.ErrorResultCallback;
import com.sylevo.cp365.util.IntentFactory;
import com.sylevo.cp365.util.LoginStateHelper;
import com.sylevo.cp365.service.LiveLoginIntentService;
import com.sylevo.cp365.service.LoginIntentService;
import com.sylevo.cp365.service.LoginSaveIntentService;
import com.sylevo.cp365.service.SessionIdIntentService;
import com.windo.common.util.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both HMS listener interfaces itself, so connectHuaweiClient passes this for both
 * roles and the client reports back to onConnected, onConnectionSuspended and onConnectionFailed
 * further down.
 */
public class CrazyGuessHomeActivity extends BaseActivity implements HuaweiApiClient.ConnectionCallbacks,
        HuaweiApiClient.OnConnectionFailedListener {

    @BindView(R.id.iv_bg1)
    ImageView ivBg1;
    @BindView(R.id.iv_bg2)
    ImageView ivBg2;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.ll_qq)
    ImageView llQq;
    @BindView(R.id.ll_wechat)
    ImageView llWechat;
    @BindView(R.id.ll_weibo)
    ImageView llWeibo;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.btn_login_visitor)
    Button btnLoginVisitor;
    boolean reloginRequired;
    /**
     * Marker compared against otherValue. launchWithOtherValue and launchFromLive put it in the
     * other_value extra, while launch and launchRelogin put nothing, so otherValue falls back to 0
     * and the two differ. Being public static and non-final, any change to it shifts that
     * comparison for every caller.
     */
    public static int dialogSource = 1;
    /**
     * Copy of the other_value extra. When it equals dialogSource, success posts LoginSuccessEvent
     * and finishes this screen instead of opening home, and follow-on login screens receive
     * fromLive.
     */
    private int otherValue;
    int fromType = 1;
    /**
     * Built once when the class loads, so every WeChat request in the process carries the same
     * random state string in SendAuth.Req.state.
     */
    public static final String wechatLoginState = UUID.randomUUID() + "wechat_login_byCp365";
    private IWXAPI wxApi;
    private Tencent tencent;
    private QqAuthListener qqAuthListener;
    private UserInfo qqUserInfo;

    /**
     * Set from com.sina.weibo.sdk.auth.a_2.a(this) in initWeiboSdk and replaced on the UI thread
     * whenever WeiboAuthListener delivers a new token.
     */
    private com.sina.weibo.sdk.auth.c_2 weiboAccessToken;

    private AuthInfo weiboAuthInfo;
    /**
     * Null until the first Weibo attempt, and replaced on each one; onActivityResult forwards
     * results to it only once it exists.
     */
    private com.sina.weibo.sdk.auth.a.a_2 weiboSsoHandler;
    /**
     * Read from the fromlive extra, default false. When true, visitor login just closes the
     * screen, LiveLoginIntentService is not started after login, and the flag is passed on to the
     * account, fast and avatar screens.
     */
    public boolean fromLive = false;

    /**
     * Puts dialogSource into other_value, so otherValue equals dialogSource and a successful login
     * posts LoginSuccessEvent and finishes instead of opening the home screen.
     */
    public static void launchWithOtherValue(Context context) {
        context.startActivity(new Intent(context, CrazyGuessHomeActivity.class).putExtra("other_value", dialogSource));
    }

    /**
     * Same as launchWithOtherValue but also sets fromlive, which keeps LiveLoginIntentService from
     * starting after login and makes visitor login simply finish.
     */
    public static void launchFromLive(Context context) {
        context.startActivity(new Intent(context, CrazyGuessHomeActivity.class).putExtra("other_value", dialogSource).putExtra("fromlive", true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView or the platform throws, which is why it
        // comes before any layout is inflated.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The three SDK objects are set up before any view exists, so the click handlers can use
        // wxApi, tencent and weiboAuthInfo directly.
        initWeChatApi();
        initQqSdk();
        initWeiboSdk();
        // Both literals are equal, so the sports layout is inflated here. Its ll_phone view is not
        // in the @OnClick list, so the listener is attached by hand and forwards to onViewClicked,
        // which handles it in the ll_phone case.
        if ("com.v1.Chess".equals("com.v1.Chess")) {
            setContentView(R.layout.activity_crazy_sport_home);
            findViewById(R.id.ll_phone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrazyGuessHomeActivity.this.onViewClicked(v);
                }
            });
        } else {
            setContentView(R.layout.activity_crazy_guess_home);
        }

        setupViews();
        // The RELOGIN extra, set by launchRelogin, shows the re-login toast and resets
        // LoginStateHelper. getExtras() is null when the intent carries no extras, hence the
        // guard.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("RELOGIN", false)) {
            reloginRequired = true;
            showToast("基于安全因素，请重新登录");
            LoginStateHelper.reset();
        }
        // With no other_value extra the default 0 never equals dialogSource (1), so plain launches
        // take the home-screen route after login.
        otherValue = getIntent().getIntExtra("other_value", 0);
        fromLive = getIntent().getBooleanExtra("fromlive",false);
    }

    private void setupViews() {

    }

    /**
     * Starts without extras, so otherValue is 0 and fromLive is false; a successful existing-user
     * login then opens the home intent.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, CrazyGuessHomeActivity.class));
    }

    /**
     * Clears the app's login state before launching. FLAG_ACTIVITY_NEW_TASK is needed because
     * context may be a non-Activity context, which cannot start an activity without it.
     */
    public static void launchRelogin(Context context) {
        CaiboApp.getInstance().clearLoginState();
        Intent intent = new Intent(context, CrazyGuessHomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("RELOGIN", true);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The HMS client exists only after connectHuawei has run, so it can still be null here.
        if (huaweiApiClient != null) {
            huaweiApiClient.disconnect();
        }
    }

    private void initWeChatApi() {
        // The app is registered under the same id it was created with; loginWithWeChat later sends
        // its auth request through this wxApi.
        wxApi = WXAPIFactory.createWXAPI(this, Constants.WeChat_APP_ID, false);
        wxApi.registerApp(Constants.WeChat_APP_ID);
    }

    private void initQqSdk() {
        // One Tencent instance serves login and logout here, and setOpenId, setAccessToken and
        // reAuth in QqAuthListener.
        tencent = Tencent.createInstance(Constants.QQ_APP_ID, getApplicationContext());
    }

    private void initWeiboSdk() {
        weiboAccessToken = com.sina.weibo.sdk.auth.a_2.a(this);
        weiboAuthInfo = new AuthInfo(this, Constants.WeiBo_APP_ID, Constants.WeiBo_REDIRECT_URL, Constants.WeiBo_SCOPE);
        com.sina.weibo.sdk.b_2.a(this, weiboAuthInfo);
    }

    @Override
    protected void onTitleBack() {
        super.onTitleBack();
        finish();
    }

    @OnClick({R.id.btn_login_visitor, R.id.ll_qq, R.id.ll_wechat, R.id.ll_weibo, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_visitor:
                // 使用访客登录
                if (!fromLive) {
                    startActivity(IntentFactory.createHomeIntent(this));
                }
                finish();
                break;
            case R.id.ll_qq:
                //QQ登录
                loginWithQq();
                break;
            case R.id.ll_wechat:
                //微信登录
                loginWithWeChat();
                break;
            case R.id.ll_weibo:
                //微博登录
                loginWithWeibo();
                break;
            case R.id.tv_login:
                //账号登录
                if (otherValue == dialogSource) {
                    AccountLoginActivity.launch(this,fromLive);
                } else {
                    startActivity(new Intent(this, AccountLoginActivity.class));
                }
                break;
            case R.id.ll_phone:
                //快速登录
                if (otherValue == dialogSource) {
                    LoginFastActivity.launch(this,fromLive);
                } else {
                    LoginFastActivity.launch(this);
                }
                break;
            default:
        }
    }

    private void loginWithWeibo() {
        // The loading indicator shown here is hidden only by WeiboAuthListener's callbacks or its
        // profile request. A fresh handler per attempt is what onActivityResult forwards results
        // to.
        showLoading(getString(R.string.str_please_wait));
        weiboSsoHandler = new com.sina.weibo.sdk.auth.a.a_2(this);
        weiboSsoHandler.a(new WeiboAuthListener());
    }

    private void loginWithQq() {
        showLoading(getString(R.string.str_please_wait));
        qqAuthListener = new QqAuthListener();
        // With a session that is still valid, this tap only logs out and hides the loading
        // indicator, so a second tap is needed to start an actual QQ login.
        if (!tencent.isSessionValid()) {
            tencent.login(this, Constants.QQ_SCOPE, qqAuthListener);
        } else {
            tencent.logout(this);
            dismissLoading();
        }
    }

    private void loginWithWeChat() {
        showLoading(getString(R.string.str_please_wait));
        // Without the WeChat app nothing is sent. sendReq returns at once, and the loading
        // indicator stays up until a later callback such as onWechatLoginEvent hides it.
        if (wxApi != null && wxApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = wechatLoginState;
            wxApi.sendReq(req);
        } else {
            dismissLoading();
            showToast("用户未安装微信");
        }
    }

    /**
     * Runs on the main thread, so the AsyncTask is created and executed there, as AsyncTask
     * requires. A non-empty description becomes params[0], the code in the token exchange; an
     * empty one ends the attempt by hiding the loading indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatLoginEvent(DescHolder holder) {
        if (!TextUtils.isEmpty(holder.getDesc())) {
            new WechatTokenTask().execute(new String[]{holder.getDesc()});
        } else {
            dismissLoading();
        }
    }

    /**
     * Only request code 11101 is passed to the Tencent listener. Every result, whatever its code,
     * goes to the Weibo handler once a Weibo attempt has created it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ 登录回调
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqAuthListener);
        }
        super.onActivityResult(requestCode, resultCode, data);

        if (weiboSsoHandler != null) {
            weiboSsoHandler.a(requestCode, resultCode, data);
        }
    }

    /**
     * Raw AsyncTask. doInBackground runs requestAccessToken off the main thread, and onPostExecute
     * passes the string to handleTokenResponse on the main thread. That string is the response
     * body, or one of two sentinels: "error" for a non-200 status, "exception" for a failed
     * request.
     */
    public class WechatTokenTask extends AsyncTask {

        /**
         * Builds the authorization_code exchange URL on the base address stored under
         * wechat_api_address, falling back to the string resource. It joins the body lines without
         * separators, which leaves a JSON body intact. params[0] must exist, so an empty array
         * throws.
         */
        protected String requestAccessToken(String... params) {
            String result = "";

            final String code = params[0];

            String token_request_url;
            token_request_url = PrefUtils.getString(CrazyGuessHomeActivity.this, "wechat_api_address", getString(R.string.wechat_api_address))
                    + "/sns/oauth2/access_token?appid="
                    + Constants.WeChat_APP_ID
                    + "&secret="
                    + Constants.WeChat_AppSecret
                    + "&code="
                    + code
                    + "&grant_type=authorization_code";
            HttpGet mHttpGet = new HttpGet(token_request_url);
            // A new client is made per call, and the finally block shuts its connection manager
            // down on every path, including exceptions.
            HttpClient httpclient = new DefaultHttpClient();
            try {
                HttpResponse response = httpclient.execute(mHttpGet);
                // Only status 200 reads the body. A 500 reply, for example, returns "error", and
                // handleTokenResponse then just hides the loading indicator.
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    HttpEntity entity = response.getEntity();
                    InputStream in = entity.getContent();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        result += line;
                    }
                    in.close();
                    reader.close();
                } else {
                    dismissLoading();
                    result = "error";
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                dismissLoading();
                result = "exception";
            } catch (IOException e) {
                e.printStackTrace();
                dismissLoading();
                result = "exception";
            } finally {
                httpclient.getConnectionManager().shutdown();
            }
            return result;
        }

        /**
         * optString turns missing access_token or openid keys into empty strings rather than
         * exceptions, so only a malformed body reaches the catch. Both values are stored and then
         * used to fetch the profile asynchronously.
         */
        protected void handleTokenResponse(String result) {
            super.onPostExecute(result);


            if (!result.equals("error") && !result.equals("exception")) {

                try {
                    JSONObject jobj = new JSONObject(result);
                    final String accToken = jobj.optString("access_token");
                    final String openId = jobj.optString("openid");
                    // These two preference keys are shared by all three providers, so whichever
                    // login ran last overwrites them.
                    PrefUtils.put(CrazyGuessHomeActivity.this, "wechatopenid", openId);
                    PrefUtils.put(CrazyGuessHomeActivity.this, "wechattoken", accToken);
                    String infoUrl = PrefUtils.getString(CrazyGuessHomeActivity.this, "wechat_api_address", getString(R.string.wechat_api_address))
                            + "/sns/userinfo?access_token="
                            + accToken + "&openid=" + openId;
                    // OkHttp delivers these callbacks on a background thread; handleSsoLogin moves
                    // its result handling back to the main thread through observeOn.
                    new OkHttpClient().
                            newCall(new Request.Builder().url(infoUrl).build())
                            .enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    dismissLoading();
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    try {

                                        JSONObject jo = new JSONObject(response.body().string());
                                        String name = jo.getString("nickname");
                                        // sex is read as an object, turned into text and parsed as
                                        // an int, so a numeric 1 becomes "1". A non-numeric value
                                        // throws and is caught below, which ends the attempt.
                                        int Sex = Integer.parseInt(jo.get("sex").toString());
                                        String image = jo.getString("headimgurl");
                                        // Source "10" tags WeChat logins for ssoUnionLogin and for
                                        // the logintype preference written later.
                                        handleSsoLogin("10", openId, accToken, name, String.valueOf(Sex), image);

                                    } catch (Exception e) {

                                        e.printStackTrace();
                                        dismissLoading();
                                    }
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissLoading();
                }


            } else {
                dismissLoading();
            }
        }

        /**
         * Params arrive as Object[]. The cast to String[] holds because onWechatLoginEvent passed
         * a String[] to execute.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return requestAccessToken((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleTokenResponse((String) o);
        }
    }

    /**
     * Passed to weiboSsoHandler.a in loginWithWeibo. Each of its three a overloads ends in either
     * a profile request or dismissLoading with a toast.
     */
    private class WeiboAuthListener implements com.sina.weibo.sdk.auth.e {

        @Override
        public void a(final com.sina.weibo.sdk.auth.c_2 token) {

            // The token is applied on the UI thread, so weiboAccessToken is only written from that
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    weiboAccessToken = token;
                    // The token is saved through com.sina.weibo.sdk.auth.a_2.a and the profile is
                    // requested only when weiboAccessToken.a() returns true.
                    if (weiboAccessToken.a()) {
                        com.sina.weibo.sdk.auth.a_2.a(CrazyGuessHomeActivity.this, weiboAccessToken);
                        showToast("授权成功");
                        // token.b() and token.c() go under the same keys as the other providers,
                        // then are sent as uid and access_token to /2/users/show.json. The base
                        // address comes from weibo_api_address, or the string resource if none is
                        // stored.
                        PrefUtils.put(CrazyGuessHomeActivity.this, "wechatopenid", token.b());
                        PrefUtils.put(CrazyGuessHomeActivity.this, "wechattoken", token.c());

                        String infoUrl = PrefUtils.getString(CrazyGuessHomeActivity.this, "weibo_api_address", getString(R.string.weibo_api_address))
                                + "/2/users/show.json?access_token="
                                + token.c() + "&uid=" + token.b();
                        new OkHttpClient().
                                newCall(new Request.Builder().url(infoUrl).build())
                                .enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        dismissLoading();
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        try {
                                            JSONObject jo = new JSONObject(response.body().string());
                                            String name = jo.getString("name");
                                            String Sex = jo.getString("gender");
                                            String image = jo.getString("profile_image_url");
                                            // Source "1" marks Weibo. gender is passed through as
                                            // the string the profile returns, unlike the parsed
                                            // numeric sex of the WeChat path.
                                            handleSsoLogin("1", token.b(), token.c(), name, Sex, image);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            dismissLoading();
                                        }
                                    }
                                });

                    }
                }
            });

        }

        @Override
        public void a() {
            showToast("授权取消");
            dismissLoading();
        }

        @Override
        public void a(com.sina.weibo.sdk.auth.f error) {
            showToast(error.a());
            dismissLoading();
        }


    }

    /**
     * Receives the result of tencent.login. It stores and applies the token, then requests the
     * profile, re-authorising first on one path. The success paths end in handleSsoLogin with
     * source "3".
     */
    private class QqAuthListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            showToast("授权成功");
            showProgress();
            // The payload is cast to JSONObject. Another type, or a missing openid, access_token
            // or expires_in key, lands in the outer catch, which hides the loading indicator.
            JSONObject jo = (JSONObject) o;
            try {
                final String openId = jo.getString("openid");
                final String token = jo.getString("access_token");
                String expires = jo.getString("expires_in");
                PrefUtils.put(CrazyGuessHomeActivity.this, "wechatopenid", openId);
                PrefUtils.put(CrazyGuessHomeActivity.this, "wechattoken", token);
                // Open id and token are set on the Tencent instance before getQQToken, so UserInfo
                // is built with the fresh credentials.
                tencent.setOpenId(openId);
                tencent.setAccessToken(token, expires);
                QQToken qqToken = tencent.getQQToken();
                qqUserInfo = new UserInfo(getApplicationContext(), qqToken);
                qqUserInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        try {
                            JSONObject jo = (JSONObject) o;
                            int ret = jo.getInt("ret");
                            // reAuth is posted with runOnUiThread rather than called directly from
                            // this callback.
                            if (ret == 100030) {
                                //需要重新授权
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The reAuth result repeats the first steps: store the
                                        // values, apply the token, and fetch the profile again
                                        // with a new UserInfo.
                                        tencent.reAuth(CrazyGuessHomeActivity.this, "all", new IUiListener() {
                                            @Override
                                            public void onComplete(Object o) {
                                                try {
                                                    JSONObject jo = (JSONObject) o;
                                                    final String openId = jo.getString("openid");
                                                    final String token = jo.getString("access_token");
                                                    String expires = jo.getString("expires_in");
                                                    PrefUtils.put(CrazyGuessHomeActivity.this, "wechatopenid", openId);
                                                    PrefUtils.put(CrazyGuessHomeActivity.this, "wechattoken", token);
                                                    tencent.setOpenId(openId);
                                                    tencent.setAccessToken(token, expires);
                                                    QQToken qqToken = tencent.getQQToken();
                                                    qqUserInfo = new UserInfo(getApplicationContext(), qqToken);
                                                    qqUserInfo.getUserInfo(new IUiListener() {
                                                        @Override
                                                        public void onComplete(Object o) {
                                                            hideProgress();
                                                            try {
                                                                JSONObject jo = (JSONObject) o;
                                                                String name = jo.getString("nickname");
                                                                String Sex = jo.getString("gender");
                                                                String image = jo.getString("figureurl_qq_2");

                                                                handleSsoLogin("3", openId, token, name, Sex, image);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                showToast("登录失败");
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(UiError uiError) {
                                                            dismissLoading();
                                                        }

                                                        @Override
                                                        public void onCancel() {
                                                            dismissLoading();
                                                        }
                                                    });
                                                    String name = jo.getString("nickname");
                                                    String Sex = jo.getString("gender");
                                                    String image = jo.getString("figureurl_qq_2");

                                                    handleSsoLogin("3", openId, token, name, Sex, image);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onError(UiError uiError) {
                                                dismissLoading();
                                            }

                                            @Override
                                            public void onCancel() {
                                                dismissLoading();
                                            }
                                        });
                                    }
                                });

                            } else {
                                // In the normal path the progress is hidden, then nickname, gender
                                // and figureurl_qq_2 from the profile feed handleSsoLogin.
                                hideProgress();
                                String name = jo.getString("nickname");
                                String Sex = jo.getString("gender");
                                String image = jo.getString("figureurl_qq_2");

                                handleSsoLogin("3", openId, token, name, Sex, image);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissLoading();
                            showToast("登录失败");
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {
                        dismissLoading();
                    }

                    @Override
                    public void onCancel() {
                        dismissLoading();
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
                dismissLoading();
            }
        }

        @Override
        public void onError(UiError uiError) {
            showToast("授权失败");
            dismissLoading();
        }

        @Override
        public void onCancel() {
            showToast("授权取消");
            dismissLoading();
        }
    }

    /**
     * Sends source, sso id and token to appClient.ssoUnionLogin on the io scheduler and observes
     * on the main thread. bindToLifecycle ties the subscription to this activity. A reply without
     * a nickname routes to AvatarAndGenderActivity with the provider's name, sex and image;
     * otherwise the account becomes current and the session services start. Errors go through
     * ErrorResultCallback and also hide the loading indicator.
     */
    public void handleSsoLogin(final String source, final String ssoId, final String token, final String name, final String Sex, final String image) {
        final String logintype = source;
        appClient.ssoUnionLogin(source, ssoId, token)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SSOUnionLoginData>() {
                    @Override
                    public void accept(SSOUnionLoginData data) {
                        dismissLoading();
                        // A non-empty server access token replaces the app-wide one before either
                        // route, so follow-on screens see it.
                        if (!StringUtil.isEmpty(data.accesstoken))
                            CaiboApp.getInstance().setAccessToken(data.accesstoken);

                        // Inside this branch nickName is empty, so the inner check always takes
                        // its else: the provider's name is sent with oldUser "3".
                        if (TextUtils.isEmpty(data.nickName)) {

                            Intent i = new Intent(CrazyGuessHomeActivity.this, AvatarAndGenderActivity.class);
                            Bundle b = new Bundle();
                            // fromdialog and fromlive are added only when otherValue equals
                            // dialogSource, so AvatarAndGenderActivity sees them only after
                            // launchWithOtherValue or launchFromLive.
                            if (otherValue == dialogSource) {
                                b.putBoolean("fromdialog", true);
                                b.putBoolean("fromlive", fromLive);
                            }

                            b.putString("loginSource", logintype);
                            if (!TextUtils.isEmpty(data.nickName)) {
                                b.putString("nickname", data.nickName);
                                b.putString("oldUser", "0");
                            } else {
                                b.putString("nickname", name);
                                b.putString("oldUser", "3");
                            }

                            b.putString("sex", Sex);
                            b.putString("image", image);
                            b.putString("userId", data.userId);
                            b.putString("userName", data.userName);
                            i.putExtras(b);

                            // Preferences are written before startActivity. The stored gender
                            // comes from the server reply (data.sex), not from the provider's Sex
                            // in the bundle.
                            PrefUtils.put(CrazyGuessHomeActivity.this, "lastAccout_loginname", data.nickName);
                            PrefUtils.put(CrazyGuessHomeActivity.this, "current_account", data.userId);
                            PrefUtils.put(CrazyGuessHomeActivity.this, "gender", data.sex);
                            PrefUtils.put(CrazyGuessHomeActivity.this, "logintype", logintype);
                            startActivity(i);
                            // Returns without finish, so this screen stays beneath
                            // AvatarAndGenderActivity.
                            return;
                        } else if (!TextUtils.isEmpty(data.nickName)) {

                            // The server fields are copied into an Account and made current before
                            // the preference writes. The services then start in order: session id,
                            // save account, then live login unless fromLive.
                            Account account = new Account();
                            account.userId = data.userId;
                            account.nickName = data.nickName;
                            account.unionStatus = data.untion_status;
                            account.userName = data.userName;
                            account.trueName = data.trueName;
                            account.mid_image = data.midImage;
                            account.isBindMobile = data.isBindMobile;
                            accountManager.setCurrentAccount(account);

                            PrefUtils.put(CrazyGuessHomeActivity.this, "current_account", account.userId);
                            PrefUtils.put(CrazyGuessHomeActivity.this, "isbindmobile_str", account.isBindMobile);
                            PrefUtils.put(CrazyGuessHomeActivity.this, "lastAccout_loginname", data.nickName);
                            PrefUtils.put(CrazyGuessHomeActivity.this, "gender", data.sex);
                            PrefUtils.put(CrazyGuessHomeActivity.this, "logintype", logintype);
                            startService(new Intent(CrazyGuessHomeActivity.this, SessionIdIntentService.class));
                            // 登录之后保存账号
                            startService(new Intent(CrazyGuessHomeActivity.this, LoginSaveIntentService.class));
                            if (!fromLive) {//如果没有从直播过来，就需要登陆直播间
                                startService(new Intent(CrazyGuessHomeActivity.this, LiveLoginIntentService.class));
                            }
                            showToast(getString(R.string.login_succeed));
                            // Started by launchFromLive, otherValue is 1, so LoginSuccessEvent is
                            // posted and the screen finishes. Started by launch, otherValue is 0,
                            // so the home screen opens and this activity is not finished here.
                            if (otherValue == dialogSource) {

                                EventBus.getDefault().post(new LoginSuccessEvent());
                                finish();

                            } else {
                                Intent intent = IntentFactory.createHomeIntent(CrazyGuessHomeActivity.this);
                                startActivity(intent);
                            }
                            // LoginIntentService starts on both branches, after the navigation
                            // above.
                            Intent intent = new Intent(CrazyGuessHomeActivity.this, LoginIntentService.class);
                            startService(intent);

                        } else {
                            showToast("登录失败");
                            return;
                        }
                    }


                }, new ErrorResultCallback(this) {


                    // super handles the error as ErrorResultCallback does; this override adds
                    // hiding the loading indicator, so the screen does not stay blocked.
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        dismissLoading();
                    }
                });

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Without a threadMode this is delivered on the posting thread. Each EmptyPayload replaces any
     * HMS client with a freshly connected one.
     */
    @Subscribe
    public void onEvent(EmptyPayload payload) {
        connectHuaweiClient();
    }

    private void connectHuaweiClient() {
        connectHuawei(this, this, this);
    }

    /**
     * Picks one channel from CaiboApp.getPushChannel() and shuts the others down. For "xiaomi" it
     * stops default push, drops HMS, and registers MiPush when com.xiaomi.mipush.sdk.b_2.k returns
     * an empty string and the user is logged in. For "huawei" with EMUI API level at least 9 and
     * HMS version at least 20401300, it stops default push, calls com.xiaomi.mipush.sdk.b_2.g and
     * connects HMS if logged in. Anything else drops HMS and restarts default push when logged in;
     * this includes huawei below those levels.
     */
    private void reregisterPush() {
        //重注册推送
        if (CaiboApp.getInstance().getPushChannel().equals("xiaomi")) {
            CaiboApp.getInstance().stopDefaultPush();
            if (null != huaweiApiClient && huaweiApiClient.isConnected()) {
                huaweiApiClient.disconnect();
            }
            if (TextUtils.isEmpty(com.xiaomi.mipush.sdk.b_2.k(this.getApplicationContext())) && isLoggedIn()) {
                //需要重新注册小米push
                CaiboApp.getInstance().registerMiPush();
            }
        } else if (CaiboApp.getInstance().getPushChannel().equals("huawei") && CaiboApp.getInstance().getEmuiApiLevel() >= 9 && CaiboApp.getInstance().getHmsVersion() >= 20401300) {
            CaiboApp.getInstance().stopDefaultPush();
            com.xiaomi.mipush.sdk.b_2.g(this);
            if (isLoggedIn()) {
                connectHuaweiClient();
            }
        } else {
            com.xiaomi.mipush.sdk.b_2.g(this);
            if (null != huaweiApiClient && huaweiApiClient.isConnected()) {
                huaweiApiClient.disconnect();
            }
            if (isLoggedIn()) {
                CaiboApp.getInstance().startDefaultPush();
            }
        }
    }


    /**
     * Runs the base handler first and then re-registers push, so every login success event this
     * activity receives refreshes push registration.
     */
    @Override
    public void onEvent(LoginSuccessEvent event) {
        super.onEvent(event);
        reregisterPush();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Null until connectHuawei runs. At most one client is held, because connectHuawei disconnects
     * the previous one before building the next.
     */
    HuaweiApiClient huaweiApiClient;

    /**
     * The client is built with only the push API. connect() is asynchronous, and its outcome
     * arrives in onConnected, onConnectionSuspended or onConnectionFailed.
     */
    public void connectHuawei(Context context, HuaweiApiClient.ConnectionCallbacks connectionCallbacks, HuaweiApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        if (huaweiApiClient != null) {
            huaweiApiClient.disconnect();
        }
        huaweiApiClient = new HuaweiApiClient.Builder(context)
                .addApi(HuaweiPush.PUSH_API)
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(onConnectionFailedListener)
                .build();
        huaweiApiClient.connect();
    }

    /**
     * Called from onConnected. If the client is not connected, it starts a connection and returns,
     * and the later onConnected call retries; so the token request only runs on a connected
     * client.
     */
    public void fetchPushToken() {
        if (huaweiApiClient == null) {
            return;
        }

        if (!huaweiApiClient.isConnected()) {
            Log.i("huaweipush", "获取token失败，原因：HuaweiApiClient未连接");
            huaweiApiClient.connect();
            return;
        }

        Log.i("huaweipush", "异步接口获取push token");
        PendingResult<TokenResult> tokenResult = HuaweiPush.HuaweiPushApi.getToken(huaweiApiClient);
        tokenResult.setResultCallback(new ResultCallback<TokenResult>() {
            @Override
            public void onResult(TokenResult result) {
            }
        });
    }

    @Override
    public void onConnected() {
        fetchPushToken();
    }

    /**
     * Reconnects unless the activity is finishing, so a suspension during teardown is not revived
     * before onDestroy disconnects.
     */
    @Override
    public void onConnectionSuspended(int i) {
        if (!isFinishing()) {
            huaweiApiClient.connect(); //HMS连接断开，重新连接服务
        }
        Log.i("huaweipush", "HuaweiApiClient 连接断开");
    }

    /**
     * Only user-resolvable error codes are acted on: resolveError is posted to the main looper
     * with this activity and request code 1000. Other codes are only logged.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connResult) {
        Log.i("huaweipush", "HuaweiApiClient连接失败，错误码：" + connResult.getErrorCode());
        if (HuaweiApiAvailability.getInstance().isUserResolvableError(connResult.getErrorCode())) {
            final int errorCode = connResult.getErrorCode();
            Handler handler = new Handler(getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    HuaweiApiAvailability.getInstance().resolveError(CrazyGuessHomeActivity.this, errorCode, 1000);
                }
            });
        }
    }
}
