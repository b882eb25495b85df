/*
 * Lets the logged-in user buy the app's currency by pairing a purchase package with a payment
 * method, then starting the matching payment flow. onCreate wires the views and loads the package
 * grid once; onResume reloads the balance, the server time and the payment methods, and clears the
 * chosen method each time. Picking a package sets amount, and picking a method sets selectedWay;
 * both refresh the confirm button. Confirm calls handleSelectedWay, which by method code starts
 * the Alipay or WeChat SDK flow, a screen awaiting request code 2, or a signed web charge page.
 * That page signs with systemTime, so loadSystemTime must finish first or the flag is empty.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.analytics.agent.EventAgent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sylevo.core.alipay.PayResult;
import com.sylevo.core.entity.AlipayOrderEntity;
import com.sylevo.core.entity.WeChatPayEntity;
import com.sylevo.core.util.RechargeHelper;
import com.sylevo.caibo.CaiboApp;
import com.sylevo.caibo.activity.CustomWebActivity;
import com.sylevo.caibo.activity.PaymentByDiyicaiCardActivity;
import com.sylevo.caibo.activity.PaymentByMoblieCardActivity;
import com.sylevo.caibo.activity.Recharge_UnionPayActivity;
import com.sylevo.caibo.activity.Recharge_UnionPay_NewActivity;
import com.sylevo.caibo.activity.Recharge_Wow;
import com.sylevo.caibo.databinding.ActivityLiveMyRechargeBinding;
import com.sylevo.caibo.databinding.LiveRechargeItemValueBinding;
import com.sylevo.caibo.db.NewAccountSkimInfo;
import com.sylevo.common.wxapi.Constants;
import com.sylevo.cp365.adapter.RechargeWayAdapter;
import com.sylevo.cp365.caibodata.CrystalListData;
import com.sylevo.cp365.caibodata.GoldenMoney;
import com.sylevo.cp365.caipiaodata.RechargeControl;
import com.sylevo.cp365.network.ErrorResultCallback;
import com.sylevo.cp365.network.ResponseData;
import com.sylevo.cp365.util.IconUtils;
import com.sylevo.cp365.util.ImageLoadUtil;
import com.sylevo.cp365.util.UrlCodec;
import com.windo.common.StatEvents;
import com.windo.common.log.core.Logger;
import com.windo.common.util.StringUtil;
import com.youle.corelib.adapter.HeaderFooterWrapper;
import com.youle.corelib.customview.ItemClickListener;
import com.youle.corelib.util.ScreenUtils;
import com.youle.corelib.util.decoration.LineItemDecoration;
import com.youle.expert.adapter.BaseBindingAdapter;
import com.youle.expert.adapter.BindingViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds screen state in fields shared by the network callbacks, the click listeners and the
 * payment dispatcher; every callback runs on the main thread.
 */
public class LiveMyRechargeActivity extends BaseActivity{

    /**
     * These six fields keep the values of the last WeChat order returned by requestWechatRecharge;
     * they are only written there.
     */
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String paySign;
    /**
     * Created in onCreate with the configured app id, and replaced in requestWechatRecharge by one
     * built with the app id from the order response.
     */
    private IWXAPI wxApi;

    /**
     * Plain explicit intent; the screen needs no extras because it reads the user from the current
     * account.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context,LiveMyRechargeActivity.class);
    }
    ActivityLiveMyRechargeBinding binding;
    private TextView balanceText,titleText;
    private RecyclerView crystalRecycler;
    private List<RechargeControl.RechargeWayEntity> rechargeWays = new ArrayList<>();
    private RechargeWayAdapter rechargeWayAdapter;
    /**
     * Server time from loadSystemTime; openChargeWeb sends it URL-encoded as the flag parameter
     * and includes it in the signed string, and it stays empty until that request succeeds.
     */
    public String systemTime = "";
    /**
     * This same list instance is handed to CrystalAdapter, so loadCrystalList refills it in place
     * and only needs to notify the adapter.
     */
    private ArrayList<CrystalListData.CrystalListBean> crystalList = new ArrayList<>();
    private CrystalAdapter crystalAdapter;
    /**
     * The recycler gets the wrapper, while data changes are notified on the inner
     * rechargeWayAdapter.
     */
    private HeaderFooterWrapper wrapperAdapter; // 包装rechargeWayAdapter
    //    充值数值
    private String amount="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding to the layout; several views are still looked up with findViewById below instead
        // of through the binding.
        binding = DataBindingUtil.setContentView(this,com.v1.Chess.R.layout.activity_live_my_recharge);

        // Registers the WeChat API with the app id from Constants before any order exists.
        wxApi = WXAPIFactory.createWXAPI(this, Constants.WeChat_APP_ID);
        ((TextView)findViewById(com.v1.Chess.R.id.treasuretitle)).getPaint().setFakeBoldText(true);
        setTitle(IconUtils.getCurrencyName()+"充值");
        binding.myCrystalText.setText("我的"+IconUtils.getCurrencyName());
        binding.confirmButton.getPaint().setFakeBoldText(true);
        // Builds two spans of different colour, both sized by dip2px(12), and renders them as one
        // HTML string.
        binding.agreementText.setText(textHelper.fromHtml(textHelper.colorText("#666666", ScreenUtils.dip2px(12), "充值即代表同意") + textHelper.colorText("#6225A7", ScreenUtils.dip2px(12), "《用户充值协议》")));
        binding.agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CustomWebActivity.newIntent(v.getContext(),"http://www.sportsapp.example/guize/chongzhixieyi.shtml", "用户充值协议"));
            }
        });

        // The method list does not take part in nested scrolling and gets a line divider in
        // color_f1f1f1 between rows.
        binding.rechargeWayRecycler.setNestedScrollingEnabled(false);
        binding.rechargeWayRecycler.setLayoutManager(new LinearLayoutManager(this));
        LineItemDecoration divider = new LineItemDecoration(this, 0);
        divider.setColorRes(com.v1.Chess.R.color.color_f1f1f1);
        binding.rechargeWayRecycler.addItemDecoration(divider);
        // wayClickListener receives row clicks from this adapter and keeps rechargeWays and
        // selectedWay in step.
        rechargeWayAdapter = new RechargeWayAdapter(this, rechargeWays, wayClickListener);
        wrapperAdapter = new HeaderFooterWrapper(rechargeWayAdapter);

        balanceText = findViewById(com.v1.Chess.R.id.live_recharge_balance);
        balanceText.getPaint().setFakeBoldText(true);
        titleText = findViewById(com.v1.Chess.R.id.live_recharge_title);
        crystalRecycler = findViewById(com.v1.Chess.R.id.live_recharge_recyclerview);
        binding.rechargeWayRecycler.setAdapter(wrapperAdapter);
        TextView nameText = findViewById(com.v1.Chess.R.id.live_recharge_nickName);
        ImageView headIcon = findViewById(com.v1.Chess.R.id.live_recharge_head);
        nameText.setText(getNickName());
        ImageLoadUtil.loadImage(this, getAvatarUrl(), headIcon, com.v1.Chess.R.drawable.sports_default_header_new, -1);
        // Packages are shown three per row.
        crystalRecycler.setLayoutManager(new GridLayoutManager(crystalRecycler.getContext(), 3));
        crystalAdapter = new CrystalAdapter(crystalList);
        crystalRecycler.setAdapter(crystalAdapter);
        // The listener gets the package's pay amount, not its currency count, and that string
        // becomes the amount sent to every payment flow.
        crystalAdapter.setOnSelectListener(new CrystalAdapter.CrystalSelectListener() {
            @Override
            public void onSelected(String amount) {
                LiveMyRechargeActivity.this.amount = amount;
                refreshConfirmButton();
            }
        });
        binding.myCrystalText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyCrystalActivity.createIntent(v.getContext(),getLoginUserId()));
            }
        });
        // With no method chosen the button does nothing. Method code "6" goes ahead even with
        // amount "0"; any other method needs a package to be chosen first.
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedWay!=null){
                    if(String.valueOf(6).equals(selectedWay.code)) {
                        handleSelectedWay();
                    } else if(!"0".equals(amount)) {
                        handleSelectedWay();
                    }
                }
            }
        });
        // Packages load only once per creation, while balance, time and methods reload on every
        // resume.
        loadCrystalList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume means that coming back from a payment screen or web page shows the
        // updated balance and a fresh method list.
        loadBalance();
        loadSystemTime();
        loadRechargeWays();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every startActivityForResult in handleSelectedWay uses request code 2, so RESULT_OK from
        // any of those screens closes this one.
        if(resultCode == RESULT_OK && requestCode == 2) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取充值方式
     */
    private void loadRechargeWays() {
        // The method choice is dropped on every load and the button goes back to its dimmed look
        // and plain label; amount is kept, so a package stays chosen.
        selectedWay = null;
        binding.confirmButton.setBackgroundResource(com.v1.Chess.R.drawable.bg_btn_sports_wallet_off);
        binding.confirmButton.setText("确认支付");
        showLoading("正在联网...请稍等");
        // Runs on the io scheduler, delivers results on the main thread, and bindToLifecycle ties
        // the subscription to this activity's lifecycle; the loading dialog is dismissed on both
        // success and error.
        appClient.getRechargeControl(CaiboApp.getInstance().getCurrentAccount().userName, "").compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<ResponseData>() {
            @Override
            public void accept(ResponseData responseData) {
                dismissLoading();
                RechargeControl rechargeControl = RechargeControl.parse(responseData.type, responseData.content);
                // The list is replaced only when parsing gives an object whose trimmed state key
                // is not "-"; otherwise the rows already shown stay as they were.
                if (rechargeControl != null && !rechargeControl.getStateKey().trim().equals("-")) {
                    // 如果不成功原信息不做处理
                    rechargeWays.clear();
                    rechargeWays.addAll(rechargeControl.getList());
                    rechargeWayAdapter.notifyDataSetChanged();
                }
            }
        }, new ErrorResultCallback(this) {
            @Override
            public void accept(Throwable throwable) {
                super.accept(throwable);
                dismissLoading();
            }
        });
    }

    /**
     * Shows the balance only when the response code is "0000"; the raw crystal_amount goes through
     * IconUtils.toAmount, then formatBalance, and the currency name is appended after it.
     */
    private void loadBalance() {
        appClient.getCrystalBalance(getLoginUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<GoldenMoney>() {
                    @Override
                    public void accept(GoldenMoney mGoldenMoneyBean) {
                        if (mGoldenMoneyBean != null && "0000".equals(mGoldenMoneyBean.getCode())) {
                            balanceText.setText("余额：" + IconUtils.formatBalance(IconUtils.toAmount(mGoldenMoneyBean.getData().getCrystal_amount())) + IconUtils.getCurrencyName());
                        }
                    }
                }, new ErrorResultCallback(LiveMyRechargeActivity.this));
    }

    /**
     * 充值页需要系统时间去请求数据
     */
    private void loadSystemTime() {
        // Fills systemTime from the account info response; on error it keeps its previous value.
        appClient.getAccountSkimInfo(CaiboApp.getInstance().getCurrentAccount().userName)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseData>() {
                    @Override
                    public void accept(ResponseData account_skim) {
                        NewAccountSkimInfo newAccountSkimInfo = NewAccountSkimInfo.parse(account_skim.type,account_skim.content);
                        systemTime = newAccountSkimInfo.mSystemTime;
                    }
                }, new ErrorResultCallback(this));
    }

    /**
     * Does nothing until a method is chosen. Example: method code "5" with amount "30" gives the
     * label "确认支付30元" and the active background; the same method with amount "0" gets the dimmed
     * background and an unchanged label; code "6" becomes active without changing the label.
     */
    private void refreshConfirmButton() {
        if (selectedWay != null) {
            if(String.valueOf(6).equals(selectedWay.code)) {
                binding.confirmButton.setBackgroundResource(com.v1.Chess.R.drawable.bg_btn_sports_wallet);
            } else if(!"0".equals(amount)) {
                binding.confirmButton.setText("确认支付"+amount+"元");
                binding.confirmButton.setBackgroundResource(com.v1.Chess.R.drawable.bg_btn_sports_wallet);
            } else {
                binding.confirmButton.setBackgroundResource(com.v1.Chess.R.drawable.bg_btn_sports_wallet_off);
            }
        }
    }

    /**
     * Set only by wayClickListener and cleared by loadRechargeWays; the confirm button and
     * handleSelectedWay both check it.
     */
    private RechargeControl.RechargeWayEntity selectedWay = null;
    /**
     * Uses the clicked position as an index into rechargeWays. It clears every row's flag before
     * setting one, so exactly one method shows as selected after a click.
     */
    ItemClickListener wayClickListener = new ItemClickListener() {
        @Override
        public void onclick(View view, int position) {
            selectedWay = rechargeWays.get(position);
            for(RechargeControl.RechargeWayEntity entity : rechargeWays) {
                entity.setSelected(false);
            }
            selectedWay.setSelected(true);
            rechargeWayAdapter.notifyDataSetChanged();
            refreshConfirmButton();
        }
    };

    /**
     * Integer.parseInt makes the code numeric for the switch. In most cases isWap "0" picks the
     * in-app flow and any other value opens the web charge page; case 2 instead opens the web page
     * only for "1". Cases 2, 4 and 7 need real-name authentication and show a dialog instead.
     */
    private void handleSelectedWay() {
        String isWap = selectedWay.isWap;
        int code = Integer.parseInt(selectedWay.code);
        // Tracked before the switch, so an attempt is counted even when the real-name check then
        // blocks it.
        trackEvent(StatEvents.getName(code));
        boolean isRealNamed = CaiboApp.getInstance().getCurrentAccount().isAuthentication();
        switch(code) {
            case 1: // 支付宝
                if (isWap.equals("0")) {
                    requestAlipayRecharge();
                }else{
                    // Any isWap value other than "0" falls back to the signed web page with the
                    // code as chargeMode.
                    openChargeWeb(String.valueOf(code));
                }
                EventAgent.onEvent(this, "event_wodecaipiao_chongzhi_fangshi", "支付宝");
                break;
            case 2:
                if(isRealNamed) {
                    if (isWap.equals("1")) {
                        openChargeWeb(String.valueOf(code));
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(LiveMyRechargeActivity.this, Recharge_UnionPay_NewActivity.class);
                        // The tag_yinliann extra is "0" here and "1" in case 3; both cases open
                        // the same screen.
                        intent.putExtra("tag_yinliann", "0");
                        startActivityForResult(intent, 2);
                    }
                    EventAgent.onEvent(this, "event_wodecaipiao_chongzhi_fangshi", "银联卡快充");
                } else {
                    showRealNameDialog();
                }
                break;
            case 3:
                if (isWap.equals("0")) {
                    Intent intent = new Intent();
                    intent.setClass(this, Recharge_UnionPay_NewActivity.class);
                    intent.putExtra("tag_yinliann", "1");
                    startActivityForResult(intent, 2);
                }else{
                    openChargeWeb(String.valueOf(code));
                }
                EventAgent.onEvent(this, "event_wodecaipiao_chongzhi_fangshi", "银联卡充值");
                break;
            case 4:
                if(isRealNamed) {
                    if(isWap.equals("0")) {
                        // The way code is passed to RechargeDetailsActivity; cases 10 and 27 use
                        // the same screen with their own code.
                        startActivityForResult(RechargeDetailsActivity.createIntent(LiveMyRechargeActivity.this,4), 2);
                    }else{
                        openChargeWeb(String.valueOf(code));
                    }
                    EventAgent.onEvent(this, "event_wodecaipiao_chongzhi_fangshi", "信用卡充值");
                } else {
                    showRealNameDialog();
                }
                break;
            case 5:
                if(isWap.equals("0")) {
                    startActivity(Recharge_UnionPayActivity.createIntent(LiveMyRechargeActivity.this));
                }else{
                    openChargeWeb(String.valueOf(code));
                }
                EventAgent.onEvent(this, "event_wodecaipiao_chongzhi_fangshi", "银联卡语音回拨充值");
                break;
            case 6: // 充值卡
                if (isWap.equals("0")) {
                    startActivityForResult(PaymentByMoblieCardActivity.createIntent(LiveMyRechargeActivity.this,1),2);
                }else{
                    openChargeWeb(String.valueOf(code));
                }
                EventAgent.onEvent(this, "event_wodecaipiao_chongzhi_fangshi", "充值卡充值");
                break;
            case 7:
                if(isRealNamed) {
                    if (isWap.equals("0")) {
                        startActivityForResult(PaymentByDiyicaiCardActivity.createIntent(LiveMyRechargeActivity.this),2);
                    } else {
                        openChargeWeb(String.valueOf(code));
                    }
                    EventAgent.onEvent(this, "event_wodecaipiao_chongzhi_fangshi", "彩金卡充值");
                }else{
                    showRealNameDialog();
                }
                break;
            case 8: // 银行汇款
                if (isWap.equals("0")) {
                    startActivity(CustomWebActivity.createRemittanceIntent(LiveMyRechargeActivity.this));
                }else{
                    openChargeWeb(String.valueOf(code));
                }
                EventAgent.onEvent(this, "event_wodecaipiao_chongzhi_fangshi", "银行汇款");
                break;
            case 10:
                if(isWap.equals("0")) {
                    startActivityForResult(RechargeDetailsActivity.createIntent(LiveMyRechargeActivity.this,10), 2);
                } else{
                    openChargeWeb(String.valueOf(code));
                }
                EventAgent.onEvent(this, "event_wodecaipiao_chongzhi_fangshi", "联联银通");
                break;
            case 11:
                if (isWap.equals("0")) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("http://shop.sportsapp.example/shop/view_shop.htm"));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                }else{
                    openChargeWeb(String.valueOf(code));
                }
                EventAgent.onEvent(this, "event_wodecaipiao_chongzhi_fangshi", "淘宝充值");
                break;
            case 12:
                if (isWap.equals("0")) {
                    Intent intent = new Intent(this, Recharge_Wow.class);
                    startActivity(intent);
                } else {
                    openChargeWeb(String.valueOf(code));
                }
                EventAgent.onEvent(this, "event_wodecaipiao_chongzhi_fangshi", "联通话费充值");
                break;
            case 14:
                if (isWap.equals("0")) {
                    requestWechatRecharge();
                } else {
                    openChargeWeb(String.valueOf(code));
                }
                EventAgent.onEvent(this, "event_wodecaipiao_chongzhi_fangshi", "微信充值");
                break;
            case 19:
                // Codes 19 to 22 and 26 always open the web page, whatever isWap says.
                openChargeWeb("19");
                EventAgent.onEvent(this, "event_wodecaipiao_chongzhi_fangshi", "京东支付");
                break;
            case 20:
                openChargeWeb("20");
                EventAgent.onEvent(this, "event_wodecaipiao_chongzhi_fangshi", "支付宝转账");
                break;
            case 21:
                openChargeWeb("21");
                EventAgent.onEvent(this, "event_wodecaipiao_chongzhi_fangshi", "微信扫码转账");
                break;
            case 22:
                openChargeWeb("22");
                EventAgent.onEvent(this, "event_wodecaipiao_chongzhi_fangshi", "支付宝扫码转账");
                break;
            case 26:
                openChargeWeb("26");
                break;
            case 27:
                // Code 27 always opens the in-app details screen, with no isWap check and no
                // analytics event.
                startActivityForResult(RechargeDetailsActivity.createIntent(this,27), 2);
                break;
            // Codes not listed above go to the web page, so a new server-side method still opens
            // something.
            default:
                openChargeWeb(String.valueOf(code));
                break;
        }
    }

    /**
     * Builds the signed charge URL, opens it in CustomWebActivity, and returns it, or null if
     * anything throws; callers ignore the return value.
     */
    private String openChargeWeb(String mode) {
        String url = null;
        String username = CaiboApp.getInstance().getCurrentAccount().userName;
        StringBuilder sign = new StringBuilder();
        try {
            UrlCodec codeUtil = new UrlCodec();
            // The encoded username replaces the raw one, so the signed string and the URL carry
            // identical values.
            username = codeUtil.encode(username);// 用户名 urlcode(uname)
            String flag = codeUtil.encode(systemTime); // 系统时间 urlcode(timestamp)
            // The signed string holds username, flag, sid, jsessionid and signKey in that order.
            // It is MD5-hashed, lowercased and URL-encoded into sign, while signKey itself never
            // goes into the URL.
            sign.append("username=").append(username).append("&flag=").append(flag);
            sign.append("&sid=").append(CaiboApp.getInstance().getSid());
            sign.append("&jsessionid=").append(codeUtil.encode(CaiboApp.getSessionId()));
            sign.append("&signKey=").append("YOUR_SIGN_KEY");
            sign = new StringBuilder(codeUtil.encode(IconUtils.md5(sign.toString()).toLowerCase()));

            StringBuilder ssb = new StringBuilder("https://m.sportsapp.example/wap/yc365/charge/phone/index2.jsp?");
            // The URL repeats the signed parameters, adds sign, and then appends chargeMode and
            // amount, which are not part of the signed string.
            ssb.append("username=").append(username).append("&flag=").append(flag);
            ssb.append("&sid=").append(CaiboApp.getInstance().getSid());
            ssb.append("&jsessionid=").append(codeUtil.encode(CaiboApp.getSessionId()));
            ssb.append("&sign=").append(sign);
            ssb.append("&chargeMode=").append(mode);
            ssb.append("&amount=").append(amount);
            // 链接含会话信息，日志中只记录充值方式和金额
            Logger.debug("CHONGZHIurl", "chargeMode=" + mode + "&amount=" + amount);
            // The web screen is started before url is assigned, so an exception while starting
            // leaves the return value null.
            startActivity(CustomWebActivity.newIntent(LiveMyRechargeActivity.this,ssb.toString(), "充值"));
            url = ssb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * The loading dialog is shown before RechargeHelper.checkAmount, so the else branch must
     * dismiss it when the amount is rejected.
     */
    private void requestWechatRecharge() {
        showLoading("正在联网，请稍后...");

        if (RechargeHelper.checkAmount(LiveMyRechargeActivity.this, amount)) {
            // Requests a server-side WeChat order for amount and the logged-in user; the remaining
            // arguments are passed as given.
            appClient.requestWeChatPayOrder(amount, getLoginUserId(),"1","","")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new Consumer<ResponseData>() {
                        @Override
                        public void accept(ResponseData responseData) {
                            dismissLoading();
                            // Copies the order's fields into a PayReq, then sends it through an
                            // IWXAPI built with the order's appId, which hands payment over to the
                            // WeChat app.
                            WeChatPayEntity entity = WeChatPayEntity.parse(responseData.type, responseData.content);
                            partnerId = entity.partnerId;// 合作者身份ID
                            prepayId = entity.prepayId;// 预支付交易会话ID
                            packageValue = entity.packageValue;// 扩展字段
                            nonceStr = entity.nonceStr;// 随机字符串
                            timeStamp = entity.timeStamp;// 时间戳
                            paySign = entity.sign;// 签名
                            PayReq req = new PayReq();
                            req.appId = entity.appId;// 应用ID
                            req.partnerId = partnerId;// 商户号
                            req.prepayId = prepayId;// 预支付交易会话ID
                            req.nonceStr = nonceStr;// 随机字符串
                            req.timeStamp = timeStamp;// 时间戳
                            req.packageValue = packageValue;// 扩展字段
                            req.sign = entity.sign;// 签名
                            wxApi = WXAPIFactory.createWXAPI(LiveMyRechargeActivity.this,req.appId);
                            wxApi.sendReq(req);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            dismissLoading();
                            showToast("网络异常，请稍后重试");
                        }
                    });
            // Logged right after subscribing, that is when the order request goes out, not when
            // payment completes.
            EventAgent.onEvent(this, "event_wodecaipiao_chongzhi_fangshi", "微信充值");
        } else {
            dismissLoading();
        }

    }

    /**
     * 支付宝充值
     */
    private void requestAlipayRecharge() {
        // Same amount check and dialog handling as requestWechatRecharge, but the server returns
        // an Alipay order string instead of WeChat fields.
        showLoading("正在联网，请稍后...");
        if (RechargeHelper.checkAmount(LiveMyRechargeActivity.this, amount)) {
            appClient.requestAlipayOrder(getLoginUserId(), amount, "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new Consumer<ResponseData>() {
                        @Override
                        public void accept(ResponseData responseData) {
                            dismissLoading();
                            AlipayOrderEntity entity = AlipayOrderEntity.parse(responseData.type, responseData.content);
                            // The order string is passed unchanged to the Alipay SDK.
                            payWithAlipay(entity.orderInfo);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            dismissLoading();
                            showToast("网络异常，请稍后重试");
                        }
                    });
            // Records the amount as the event value when the order request is sent.
            EventAgent.onEvent(this, "event_wodecaipiao_chongzhi_zhifubao_money", amount);
        } else {
            dismissLoading();
        }
    }



    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread, and the result
     * string comes back to the main thread through payHandler with what set to 1.
     */
    private void payWithAlipay(final String orderStr) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask zfbPay = new PayTask(LiveMyRechargeActivity.this);
                // 调用支付接口
                String result = zfbPay.pay(orderStr);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        thread.start();
    }

    /**
     * Created during field initialisation, so it binds to the main looper and shows toasts on the
     * UI thread. It maps result status "9000", "8000", "4000", "6001" and "6002" to fixed
     * messages, and only "9000" records the zhifubao channel event.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            PayResult payResult = new PayResult((String) msg.obj);
            switch (msg.what) {
                case 1:
                    // 判断resultStatus 为“9000”则代表支付成功
                    String resultStatus = payResult.getResultStatus();

                    String state = "";
                    // An empty status shows no toast at all.
                    if (!StringUtil.isEmpty(resultStatus)) {
                        if (resultStatus.equals("9000")) {
                            state = "订单支付成功";
                            trackEvent(StatEvents.getNameWithChannel(153, "zhifubao"));
                        } else if (resultStatus.equals("8000")) {
                            state = "正在处理中";
                        } else if (resultStatus.equals("4000")) {
                            state = "订单支付失败";
                        } else if (resultStatus.equals("6001")) {
                            state = "用户中途取消";
                        } else if (resultStatus.equals("6002")) {
                            state = "网络连接出错";
                        }
                        showToast(state);
                    }
                    break;
            }
        }
    };



    /**
     * Requests packages with the arguments 20 and 1 and replaces the list only when the response
     * code is "0000"; any selection flags the old beans had are lost.
     */
    public void loadCrystalList(){
        appClient.getCrystalList(getLoginUserId(),20,1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CrystalListData>() {
                    @Override
                    public void accept(CrystalListData t) {
                        if (t != null && "0000".equals(t.getCode())) {
                            crystalList.clear();
                            crystalList.addAll(t.getData().getCrystal());
                            crystalAdapter.notifyDataSetChanged();
                        }
                    }
                }, new ErrorResultCallback(this));
    }

    /**
     * Grid adapter for purchase packages. The selection lives on the beans themselves, and a click
     * clears every bean, marks one, redraws all items and reports that bean's pay amount to the
     * listener.
     */
    static class CrystalAdapter extends BaseBindingAdapter<LiveRechargeItemValueBinding> {
        interface CrystalSelectListener {
            void onSelected(String amount);
        }

        /**
         * The empty list from this initializer is always replaced by the constructor argument,
         * which is the activity's own list.
         */
        private ArrayList<CrystalListData.CrystalListBean> crystals = new ArrayList<>();
        private CrystalSelectListener itemSelectListener;

        public CrystalAdapter(ArrayList<CrystalListData.CrystalListBean> crystals) {
            super(com.v1.Chess.R.layout.live_recharge_item_value);
            this.crystals = crystals;
        }

        public void setOnSelectListener(CrystalSelectListener listener) {
            this.itemSelectListener = listener;
        }

        @Override
        protected void onBindItem(final BindingViewHolder<LiveRechargeItemValueBinding> holder, final int position) {
            final CrystalListData.CrystalListBean crystal = crystals.get(position);
            // Example: a bean with crystal count c and pay amount "6" shows formatCount(c) plus
            // the currency name on the first line and "￥6" on the second.
            holder.binding.crystalText.setText(IconUtils.formatCount(crystal.getCrystal()) + IconUtils.getCurrencyName());
            holder.binding.priceText.setText("￥" + crystal.getPayAmount());
            TextPaint tp = holder.binding.crystalText.getPaint();
            // Both branches set background, bold and colour, because a recycled view would
            // otherwise keep the look of whatever item it showed before.
            if(crystal.isSelected()) {
                holder.binding.itemLayout.setBackgroundResource(com.v1.Chess.R.drawable.bg_live_recharge_item_on);
                tp.setFakeBoldText(true);
                holder.binding.crystalText.setTextColor(Color.parseColor("#6225a7"));
            } else {
                holder.binding.itemLayout.setBackgroundResource(com.v1.Chess.R.drawable.bg_live_recharge_item_off);
                tp.setFakeBoldText(false);
                holder.binding.crystalText.setTextColor(Color.parseColor("#333333"));
            }
            // The listener is set again on every bind so that it captures the bean now at this
            // position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (CrystalListData.CrystalListBean bean : crystals) {
                        bean.setSelected(false);
                    }
                    crystal.setSelected(true);
                    // A full refresh is needed because the previously selected item, wherever it
                    // is, must also be redrawn unselected.
                    notifyDataSetChanged();
                    if (itemSelectListener != null) {
                        itemSelectListener.onSelected(crystal.getPayAmount());
                    }
                }
            });
        }
        @Override
        public int getItemCount() {
            // Returns 0 for a null or empty list, so the grid shows nothing until loadCrystalList
            // succeeds.
            return (crystals != null && !crystals.isEmpty()) ? crystals.size() : 0;
        }
    }

}
