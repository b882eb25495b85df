/*
 * Invisible screen that WeChat opens with its answer. onCreate and onNewIntent hand the intent to
 * the WeChat API, which calls onReq or onResp, and then the screen closes. Only sign-in answers
 * are passed on, over EventBus, as a DescHolder holding the code or an empty string.
 */
package com.sylevo.common.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sylevo.cp365.model.DescHolder;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Where WeChat hands its answers back to the app (it looks for <package>.wxapi.WXEntryActivity, an
 * alias to this): a sign-in's authorisation code goes to the login screen as a DescHolder, empty
 * when the sign-in failed; then the screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WeChat_APP_ID, false);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest answer when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // Any error or cancel code gives an empty string. The event is not sticky, so only
            // subscribers registered at this moment receive it.
            EventBus.getDefault().post(new DescHolder(resp.errCode == BaseResp.ErrCode.ERR_OK ? ((SendAuth.Resp) resp).code : ""));
        }
    }
}
