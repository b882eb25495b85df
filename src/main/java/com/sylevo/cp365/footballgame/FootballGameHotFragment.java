/*
 * Shows hot football matches as a list in which the user picks win, draw or lose on either the
 * plain tab (betType 1) or the let tab (betType 15), then bets a gold amount on the selection. The
 * fragment sets cacheKey in onCreate, reads the unit price in onViewCreated, and builds the data
 * source, presenter and adapter in onActivityCreated, so the presenter exists only from that point
 * on. Row taps toggle labels on a JCBean, save it, and report it to the presenter, which calls
 * back refreshBetInfo, updateChuanfa, updateBetCount and onMatchesLoaded to drive the bottom bar
 * and pass-type button. The bet amount is betCount × unitPrice, raised by the amount chips or set
 * to the largest affordable multiple. EventBus events handle bet success, low balance and
 * selection reset.
 */
package com.sylevo.cp365.footballgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.Transformation;
import com.v1.Chess.R;
import com.sylevo.caibo.activity.FootballGameDetailActivity;
import com.sylevo.caibo.activity.ForcastActivity;
import com.sylevo.caibo.activity.PrefUtils;
import com.sylevo.cp365.network.ErrorResultCallback;
import com.sylevo.cp365.util.ImageLoadUtil;
import com.sylevo.cp365.util.IntentFactory;
import com.sylevo.cp365.model.CodeHolder;
import com.sylevo.cp365.model.EmptyRecord;
import com.sylevo.cp365.model.StatusMessage;
import com.sylevo.cp365.caibodata.GoldenMoney;
import com.sylevo.cp365.caipiaodata.JCBean;
import com.sylevo.cp365.customview.ChuanfaDialog;
import com.sylevo.cp365.dialog.BasketfootballBetDialog;
import com.sylevo.cp365.provider.JCBeanProvider;
import com.sylevo.cp365.suixinbo.utils.BetUiUtils;
import com.sylevo.cp365.ui.activity.CrystalMallActivity;
import com.sylevo.cp365.ui.activity.FootballGameDetailsActivity;
import com.sylevo.cp365.ui.fragment.BaseFragment;
import com.windo.common.util.SpanFormatter;
import com.youle.corelib.adapter.CursorRecyclerViewAdapter;
import com.youle.corelib.util.ScreenUtils;
import com.youle.corelib.util.decoration.DividerDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class FootballGameHotFragment extends BaseFragment implements ChuanfaDialog.OnChuanfaListener, FootballGameContract.ViewCallback {
    /**
     * Price of one bet, read from preferences in onViewCreated with default 20. Every bet total
     * here is betCount multiplied by it.
     */
    private int unitPrice;
    /**
     * Used as the adapter's sport code, as the prefix of cacheKey and as the play type sent to the
     * bet dialog.
     */
    String playType = "201";
    String dateKey;
    /**
     * Set in onCreate to "201gamehot". The adapter saves beans under it, and the pass types are
     * saved under it with the bet type appended.
     */
    String cacheKey;
    NewFootballAdapter adapter;
    FootballGamePresenter presenter;
    /**
     * 1 selects the win-draw-lose tab and 15 the let tab whose rows show concedePoint. Only the
     * two title clicks change it, and each change rebuilds the adapter.
     */
    byte betType = 1;
    @BindView(R.id.footballgame_tv_betcount)
    TextView tv_betcount;
    @BindView(R.id.footballgame_tv_money)
    TextView tv_money;
    @BindView(R.id.footballgame_clear)
    ImageView imgbtn_clear;
    @BindView(R.id.footballgame_btn_chuanfa)
    TextView btn_chuanfa;
    @BindView(R.id.footballgame_btn_ok)
    ImageView btn_ok;
    @BindView(R.id.footballgame_hint_tv)
    TextView emptyHintTv;
    @BindView(R.id.footballgame_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.tv_1)
    TextView mTv_1;
    @BindView(R.id.tv_5)
    TextView mTv_5;
    @BindView(R.id.tv_10)
    TextView mTv_10;

    @BindView(R.id.tv_bet_yue)
    TextView mTvBetYue;


    @BindView(R.id.footballgame_winlose_title_tv)
    TextView winloseTitleTv;
    @BindView(R.id.footballgame_letwinlose_title_tv)
    TextView letwinloseTitleTv;
    private int lastIndex = 0;

    private String sortOrder = "1";

    /**
     * Last count reported by the presenter. It gates the "all" button and sets the per-round total
     * used there.
     */
    private int betCount = 0;

    /**
     * Server text, still null until the first successful balance load. setBalanceText parses it as
     * a double and the "all" button parses it as an int.
     */
    private String goldAmount;//余额


    /**
     * Values above 9999 are shown in units of 10,000 with two decimals and the 万 suffix, so
     * "25000" becomes 余额2.50万. Smaller values show the raw text. Text that does not parse as a
     * number throws NumberFormatException.
     */
    private void setBalanceText(TextView textView,String goldAmount){
        double amount = Double.parseDouble(goldAmount);
        if (amount>9999){
            textView.setText("余额"+ new DecimalFormat("##0.00").format(amount/10000)+"万");
        }else {
            textView.setText("余额"+ goldAmount);
        }

    }

    /**
     * The arguments bundle is empty, so every instance starts with playType "201" and betType 1.
     */
    public static FootballGameHotFragment newInstance() {

        Bundle args = new Bundle();

        FootballGameHotFragment fragment = new FootballGameHotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 在当前投注金额上累加
     */
    private void addMoney(int money) {

        // The current money text must be an integer. A shown 60 plus a chip of 100 gives 160.
        int count = Integer.parseInt(tv_money.getText().toString()) + money;

        tv_money.setText(String.valueOf(count));

    }


    /**
     * Called on first setup, on each tab switch and on page refresh, and it builds a new adapter
     * each time. The adapter's bet type is fixed at construction, which is why a tab change needs
     * a fresh one.
     */
    private void initAdapter() {

        // The presenter learns the bet type before the adapter starts from its current cursor.
        // Later cursors arrive through onGroupCursorLoaded.
        presenter.setBetType(betType);

        adapter = new NewFootballAdapter(getActivity(), presenter.dataSource.getCursor(),
                playType, cacheKey, betType,
                new NewFootballAdapter.BetCallback() {
                    @Override
                    public void onBetSelected(JCBean bean) {
                        presenter.onBeanSelected(bean);
                    }
                });

        mRecyclerView.setAdapter(adapter);

        // Loading starts only after the adapter is attached, so loaded cursors have an adapter to
        // go to.
        presenter.loadData();

        // Stays disabled until setBetEnabled(true) runs for a non-zero bet count.
        imgbtn_clear.setEnabled(false);

        // Each bet type has its own saved pass types, under "201gamehot_1" or "201gamehot_15". An
        // empty string means nothing is saved.
        String savedChuanfa = PrefUtils.getString(getActivity(), buildCacheKey(cacheKey,
                betType), "");

        // This fragment is passed as the callback that receives the restored state.
        presenter.restoreSelected(betType, savedChuanfa, this);
    }


    private void loadGoldBalance() {
        // The request runs on the io scheduler, and its result is delivered on the main thread. It
        // is bound to the fragment's lifecycle, so no result is handled after that binding ends.
        appClient.getGoldenMoney(getUserName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<GoldenMoney>() {
                    @Override
                    public void accept(GoldenMoney rspinfo) {
                        // Only a non-null response with code "0000" updates the balance. Any other
                        // response leaves both the field and the label unchanged, and errors go to
                        // ErrorResultCallback.
                        if (rspinfo != null && "0000".equals(rspinfo.getCode())) {
                            goldAmount=(rspinfo.getData().getGold_amount());
                            setBalanceText(mTvBetYue,goldAmount);
                        }
                    }
                }, new ErrorResultCallback());
    }

    /**
     * Example: key "201gamehot" and betType 15 give "201gamehot_15".
     */
    public String buildCacheKey(String key, byte betType) {

        return key + "_" + betType;
    }

    @Override
    public void refreshBetInfo(int betCount) {


        if (!getActivity().isFinishing()) {
            if (betCount == 0) {

                tv_money.setText("0");
            } else {
                tv_money.setText(String.valueOf(betCount * unitPrice ));
            }

            BetUiUtils.updateBetAmounts(mTv_1,mTv_5,mTv_10,betCount * unitPrice );
            tv_betcount.setText(String.valueOf(betCount));

            this.betCount = betCount;
            setBetEnabled(betCount > 0);
        }

    }

    @Override
    public void onGroupCursorLoaded(Cursor cursor) {
        adapter.changeCursor(cursor);
    }

    @Override
    public void onLoadError(String hint) {
    }

    @Override
    public void onChuanfaSelected(ArrayList<String> chuanfaSelectedBeans) {
        presenter.setSelectedChuanfa(chuanfaSelectedBeans);
    }

    @Override
    public void setBetEnabled(boolean enable) {
        if (!getActivity().isFinishing()) {
            btn_ok.setEnabled(enable);
            imgbtn_clear.setEnabled(enable);

            if(enable) {
                mRlBottom.setVisibility(View.VISIBLE);
            }else{
                mRlBottom.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateChuanfa(boolean enabled, ArrayList<String> chuanfaList) {
        if (!getActivity().isFinishing()) {
            int count = chuanfaList.size();

            btn_chuanfa.setEnabled(enabled);

            if (count > 0) {
                if (count > 1) {
                    btn_chuanfa.setText("多串...");
                } else {
                    btn_chuanfa.setText(chuanfaList.get(0));
                }
            } else {
                btn_chuanfa.setText("串法");
            }

        }
    }

    @Override
    public void updateBetCount(int count) {

        // Zero resets the whole bottom bar through refreshBetInfo. Any other count updates only
        // the count text and betCount, leaving the money, chips and bar state as they were.
        if (count == 0) {
            tv_money.setText("0");
            refreshBetInfo(0);
        } else {

            tv_betcount.setText(String.valueOf(count));
            this.betCount = count;
        }

    }

    /**
     * The pass types are saved under the current bet type, so switching tabs restores a different
     * selection.
     */
    @Override
    public void onMatchesLoaded(String chuanfa) {

        PrefUtils.putString(getActivity(),
                buildCacheKey(cacheKey, betType), chuanfa);


        // After 600 ms on the main thread, and bound to the lifecycle, the progress dialog closes.
        // The empty hint then follows the adapter's item count at that moment.
        Observable.timer(600, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(aLong -> {
                    closeProgressDialog();
                    if (adapter.getItemCount() == 0) {
                        emptyHintTv.setVisibility(View.VISIBLE);
                    } else {
                        emptyHintTv.setVisibility(View.GONE);
                    }

                });
    }

    @Override
    public void showMaxPassMatchTip() {

        showToast("目前串关最多支持8场哦");

    }

    @Override
    public void showMatchLimitTip(int i) {
        // The presenter supplies the limit that i carries.
        showToast("最多只能选择" + i + "场比赛");
    }

    @Override
    public void showLoading() {
        showProgressDialog("请稍候");
    }

    @Override
    public void showChuanfaLimitTip(int i) {
        showToast("最多只能选择" + i + "个串法");
    }

    @Override
    public void hideLoading() {
        closeProgressDialog();

    }

    /**
     * When not logged in, nothing is reloaded. onResume calls this on every resume.
     */
    public void refreshData() {
        if (isLogin()) {
            presenter.refreshMatches(getUserName(), this);
        }

    }


    @OnClick(R.id.footballgame_letwinlose_title_tv)
    void goLetWinLose(View view){
        letwinloseTitleTv.setTextColor(getResources().getColor(R.color.white));
        letwinloseTitleTv.setBackgroundResource(R.drawable.basket_foot_hot_text_bg);

        winloseTitleTv.setTextColor(getResources().getColor(R.color.text_8473c3));
        winloseTitleTv.setBackgroundResource(R.color.trans);

        betType = 15;
        doClearSelected();
        initAdapter();
    }

    @OnClick(R.id.footballgame_winlose_title_tv)
    void goWinLose(View view){
        winloseTitleTv.setTextColor(getResources().getColor(R.color.white));
        winloseTitleTv.setBackgroundResource(R.drawable.basket_foot_hot_text_bg);

        letwinloseTitleTv.setTextColor(getResources().getColor(R.color.text_8473c3));
        letwinloseTitleTv.setBackgroundResource(R.color.trans);

        betType = 1;
        doClearSelected();
        initAdapter();

    }



    @OnClick(R.id.footballgame_btn_ok)
    void jumpToConfirm(View view) {

        // With no pass type chosen, the button opens the pass-type chooser instead of the bet
        // dialog.
        if (presenter.getSelectedChuanfa().size() == 0) {
            showChuanfaDialog();

        } else {

            // The sixth argument is money / (betCount * unitPrice) in integer division, so 120
            // over 3 bets at 20 gives 2. The button is enabled only while betCount > 0, which keeps
            // the divisor non-zero.
            BasketfootballBetDialog dialog = BasketfootballBetDialog
                    .newInstance(presenter.getSelectedBeans(), presenter
                                    .getSelectedChuanfa(), playType, betType,
                            Integer.valueOf(tv_betcount.getText()
                                    .toString()),
                            Integer.parseInt(tv_money.getText()
                                    .toString())/(Integer.valueOf(tv_betcount.getText()
                                    .toString())*unitPrice),
                            unitPrice,
                            getUserName(),
                            "竞猜方式：" + btn_chuanfa.getText().toString(),
                            2);

            // The dialog gets the selected beans and pass types, the count from the count text,
            // the unit price, the user name and the label prefixed with 竞猜方式：.
            dialog.show(getChildFragmentManager(), "");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FootballGameDataSource loader = new FootballGameDataSource(getActivity(),
                cacheKey, betType, true);


        presenter = new FootballGamePresenter(this, true, (byte) 0, getActivity().getSupportLoaderManager(), loader, appClient, dateKey, betType);


        initAdapter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 returning RESULT_OK clears the selection. Other results pass through
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {

            doClearSelected();
        }
    }

    @Subscribe
    public void onBetSuccess(StatusMessage status) {

        loadGoldBalance();
        if (status.getStatus() == 2) {

            BetUiUtils.showBetDialog(getActivity(),
                    R.layout.dialog_basketfootball_bet_success,
                    "投注成功",
                    which -> {

                        if (which == 2) {

                            startActivity(FootballGameDetailActivity.newIntent(getActivity(), status.getMessage()));
                        } else {
                            doClearSelected();
                        }
                    });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before onActivityCreated, so the data source and presenter receive
        // "201gamehot" rather than null.
        cacheKey = playType + "gamehot";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_footballgamehot, container, false);
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed first, and clearSelected is then called on the same instance.
        presenter.destroy();

        doClearSelected();

        super.onDestroy();
    }

    @Subscribe
    public void onGoldNotEnough(CodeHolder holder) {

        // Only code 2 shows the low-balance dialog, and only its button 1 opens
        // CrystalMallActivity.
        if (holder.getCode() == 2) {

            BetUiUtils.showBetDialog(getActivity(),
                    R.layout.dialog_basketfootball_bet_notenough,
                    "金豆余额不足了!是否去兑换",
                    which -> {

                        if (which == 1) {
                            CrystalMallActivity.start(getActivity());
                        }
                    });

        }
    }



    @OnClick(R.id.footballgame_clear)
    public void doClearSelected() {
        presenter.clearSelected();
    }

    @Subscribe
    public void onResetSelected(EmptyRecord record) {
        refreshBetInfo(betCount);
    }

    @Override
    public void onResume() {
        // The match data and the balance both reload on every resume.
        super.onResume();

        refreshData();
        loadGoldBalance();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A null item animator turns off change animations on rebinds. The divider is an 8 dp
        // transparent gap with none after the last row.
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(null);

        DividerDecoration decoration = new DividerDecoration(getActivity(), ScreenUtils.dip2px(8));
        decoration.setColorRes(R.color.transparent);
        decoration.setShowLastLine(false);


        mRecyclerView.addItemDecoration(decoration);

        //投注的单价
        unitPrice = PrefUtils.getInt(getActivity(), "bet_unitprice", 20);

    }

    @Override
    protected void onRefreshPage() {
        super.onRefreshPage();
        doClearSelected();
        initAdapter();
    }

    @OnClick(R.id.footballgame_btn_chuanfa)
    public void showChuanfaDialog() {

        // Options and the current selection come from the presenter. This fragment implements the
        // dialog's listener, and onChuanfaSelected hands the result to the presenter.
        ChuanfaDialog.newInstance(presenter.getChuanfaOptions(), presenter.getSelectedChuanfa()).show(getChildFragmentManager(), "chuanfa");
    }



    @OnClick({R.id.tv_1, R.id.tv_5, R.id.tv_10, R.id.iv_all})
    public void onViewClicked(View view) {
        // Each chip adds the number shown on its own text, which refreshBetInfo sets through
        // BetUiUtils.
        switch (view.getId()) {
            case R.id.tv_1:
                addMoney(Integer.parseInt(mTv_1.getText().toString()));
                break;
            case R.id.tv_5:
                addMoney(Integer.parseInt(mTv_5.getText().toString()));
                break;
            case R.id.tv_10:
                addMoney(Integer.parseInt(mTv_10.getText().toString()));
                break;
            case R.id.iv_all:
                //为0的时候表示未投注内容
                if (betCount != 0) {

                    // This is the balance rounded down to a multiple of the per-bet total. Balance
                    // 1050 with 3 bets at 20 gives 1050 - 1050 % 60 = 1020. A missing balance counts
                    // as 0. goldAmount must be integer text.
                    int balance = TextUtils.isEmpty(goldAmount) ? 0 : Integer.parseInt(goldAmount);
                    int ordermax=balance-balance%(betCount*unitPrice);
                    // Zero means the balance is below one round, for example 50 with 3 bets at 20.
                    if (ordermax==0){
                        showToast("余额不足~");
                    }else {
                        tv_money.setText(String.valueOf(ordermax));
                    }
                }
                break;
        }
    }


    /**
     * Reads each cursor row into a JCBean and draws it for the bet type fixed at construction. A
     * tap toggles a label in that bean's list for the bet type, saves the bean under cacheKey, and
     * reports it through the callback.
     */
    static class NewFootballAdapter extends CursorRecyclerViewAdapter {


        String sportCode;
        Context context;
        String cacheKey;
        byte betType;

        BetCallback callback;

        /**
         * One formatter, reused by every bind, builds the colored HTML team labels.
         */
        private SpanFormatter textFormatter;

        public NewFootballAdapter(Context context,
                                  Cursor cursor,
                                  String sportCode, String cacheKey,
                                  byte betType,
                                  BetCallback callback) {

            super(context, cursor);

            this.context = context;
            this.cacheKey = cacheKey;
            this.sportCode = sportCode;
            this.betType = betType;
            this.callback = callback;
            textFormatter = new SpanFormatter();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public ItemHolder createItemHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_old_footballgame, parent, false);

            ItemHolder holder = new ItemHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, Cursor cursor) {

            fillItem((ItemHolder) holder, cursor);
        }

        /**
         * Each bind reads a fresh bean from the cursor, and all listeners set here capture that
         * bean. With betType 1, the host shows a white name and a yellow (主), and the backgrounds
         * follow selectedList. With 15, the concede point is added and the backgrounds follow
         * letSelectedList. Any other value leaves the host text and backgrounds as the recycled
         * view had them.
         */
        public void fillItem(final ItemHolder holder, Cursor cursor) {

            final JCBean bean = JCBeanProvider.fromCursor(cursor);

            if (1 == betType) {

                holder.tv_host.setText(textFormatter.fromHtml(
                        textFormatter.colorText("#FFFFFF", context.getResources().getDimensionPixelSize(R.dimen.dimen_size_crazy_34), bean.hostTeam)
                                + textFormatter.colorText("#ffd800", context.getResources().getDimensionPixelSize(R.dimen.dimen_size_crazy_34), "(主)")));
                setSelectedBackground(holder.ll_winsp, bean.selectedList, "胜");
                setSelectedBackground(holder.ll_drawsp, bean.selectedList, "平");
                setSelectedBackground(holder.ll_losesp, bean.selectedList, "负");


            } else if (15 == betType) {

                // A negative point such as "-1" is drawn green, and any other point in yellow.
                if (bean.concedePoint.startsWith("-")) {

                    holder.tv_host.setText(textFormatter.fromHtml(
                            textFormatter.colorText("#FFFFFF", context.getResources().getDimensionPixelSize(R.dimen.dimen_size_crazy_34), bean.hostTeam)
                                    + textFormatter.colorText("#ffd800", context.getResources().getDimensionPixelSize(R.dimen.dimen_size_crazy_34), "(主)")
                                    + " " + textFormatter
                                    .colorText("#00ff8a", context.getResources().getDimensionPixelSize(R.dimen.dimen_size_crazy_24), " " + bean.concedePoint)

                    ));

                } else {

                    holder.tv_host.setText(textFormatter.fromHtml(
                            textFormatter.colorText("#FFFFFF", context.getResources().getDimensionPixelSize(R.dimen.dimen_size_crazy_34), bean.hostTeam)
                                    + textFormatter.colorText("#ffd800", context.getResources().getDimensionPixelSize(R.dimen.dimen_size_crazy_34), "(主)")
                                    + " " + textFormatter
                                    .colorText("#ffd800", context.getResources().getDimensionPixelSize(R.dimen.dimen_size_crazy_24), " " + bean.concedePoint)

                    ));

                }
                setSelectedBackground(holder.ll_winsp, bean.letSelectedList, "胜");
                setSelectedBackground(holder.ll_drawsp, bean.letSelectedList, "平");
                setSelectedBackground(holder.ll_losesp, bean.letSelectedList, "负");
            }

            holder.tv_guest.setText(textFormatter.fromHtml(textFormatter.colorText("#FFFFFF", context.getResources().getDimensionPixelSize(R.dimen.dimen_size_crazy_34), bean.guestTeam + "(客)")));
            holder.tv_leaguename.setText(bean.matchLeague + "  " + bean.getShowMatchDate() + " " + bean.getShowMatchTime());

            holder.img_qbt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "all" is used when matchId has at least 7 characters, such as "1234567", and
                    // sportCode otherwise. The date argument is the part of dateAndweek before the
                    // first "_", or the whole string when there is none.
                    String type = !TextUtils.isEmpty(bean.matchId) && bean.matchId.length() >= 7 ? "all" : sportCode;
                    Intent qbtIntent = IntentFactory.createMatchDetailIntent(context,

                            bean.playId, type, bean
                                    .dateAndweek.split("_")[0], "1", "", bean.isQbt);

                    context.startActivity(qbtIntent);
                }
            });


            holder.img_gomatchdetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String type = !TextUtils.isEmpty(bean.matchId) && bean.matchId.length() >= 7 ? "all" : sportCode;
                    Intent qbtIntent = IntentFactory.createMatchDetailIntent(context,
                            bean.playId, type, bean.dateAndweek.split("_")[0], "1", "", bean.isQbt);

                    context.startActivity(qbtIntent);
                }
            });
            //预测
            holder.img_bfyc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The forecast screen receives the bean, its isCurrent flag and this adapter's
                    // bet type.
                    Intent intent = ForcastActivity.newIntent(context, bean, bean.isCurrent, betType);
                    context.startActivity(intent);
                }
            });


            String[] spArray;

            // Odds are space-separated. "1.50 3.20 5.10" fills win, draw and lose in that order,
            // and parts beyond the third are ignored. Empty odds become a one-element array, so
            // all three fields are blanked.
            if (!TextUtils.isEmpty(bean.odds)) {

                spArray = bean.odds.split(" ");

            } else {
                spArray = new String[]{""};
            }

            if (spArray.length > 2) {
                holder.tv_winsp.setText(spArray[0]);
                holder.tv_drawsp.setText(spArray[1]);
                holder.tv_losesp.setText(spArray[2]);
            } else {
                holder.tv_winsp.setText("");
                holder.tv_drawsp.setText("");
                holder.tv_losesp.setText("");
            }

            // An empty count blanks the text, so a recycled row keeps no old count.
            if (!TextUtils.isEmpty(bean.betJoinCount)) {
                holder.tv_betjoincount.setText(bean.betJoinCount + "人竞猜");
            } else {
                holder.tv_betjoincount.setText("");
            }


            // New listeners replace the old ones on every bind, so a recycled view acts on its
            // current bean.
            holder.ll_winsp.setOnClickListener(new BetClickListener("胜", bean));

            holder.ll_drawsp.setOnClickListener(new BetClickListener("平", bean));

            holder.ll_losesp.setOnClickListener(new BetClickListener("负", bean));

            ImageLoadUtil.loadImage(context, bean.hostlogo, holder.img_hostlogo, -1, -1, new Transformation[0]);
            ImageLoadUtil.loadImage(context, bean.guestlogo, holder.img_guestlogo, -1, -1, new Transformation[0]);


            // throttleFirst lets the first click in each one-second window open the details and
            // drops the rest of that window. The details intent includes the adapter's betType and
            // the row's match fields.
            com.jakewharton.rxbinding2.view.RxView.clicks(holder.itemView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            String type = !TextUtils.isEmpty(bean.matchId) && bean.matchId.length() >= 7 ? "all" : sportCode;
                            Intent intent = FootballGameDetailsActivity.newIntent(context,
                                    bean.playId,
                                    type,
                                    bean.dateAndweek.split("_")[0],
                                    betType,
                                    bean.matchId,
                                    bean.matchNo,
                                    bean.matchTime

                            );
                            holder.itemView.getContext().startActivity(intent);
                        }
                    });


        }

        /**
         * Toggles its label in the list for the adapter's bet type, saves the bean, and then
         * notifies the callback so the presenter works from the saved state. It does not redraw
         * the row itself, so the background changes only on the next bind.
         */
        private class BetClickListener implements View.OnClickListener {
            String label;
            JCBean bean;

            private BetClickListener(String label, JCBean bean) {
                this.label = label;
                this.bean = bean;
            }

            @Override
            public void onClick(View v) {


                if (1 == betType) {
                    // The label is a String, so this removes by equality rather than by index.
                    if (bean.selectedList.contains(label)) {
                        bean.selectedList.remove(label);
                    } else {
                        bean.selectedList.add(label);
                    }
                } else if (15 == betType) {
                    if (bean.letSelectedList.contains(label)) {
                        bean.letSelectedList.remove(label);
                    } else {
                        bean.letSelectedList.add(label);
                    }
                }


                JCBeanProvider.save(context,
                        bean, cacheKey, betType);

                callback.onBetSelected(bean);
            }
        }


        /**
         * The selected drawable appears only when the label is in the given list. Otherwise the
         * background is transparent, which also clears a recycled view.
         */
        private void setSelectedBackground(LinearLayout layout, ArrayList<String> selectedList, String label) {
            if (selectedList.contains(label)) {
                layout.setBackground(context.getResources().getDrawable(R.drawable.icon_bg_football_selected));
            } else {
                layout.setBackground(context.getResources().getDrawable(R.color.trans));
            }
        }

        /**
         * The fragment's implementation passes each changed bean to presenter.onBeanSelected.
         */
        interface BetCallback {
            void onBetSelected(JCBean bean);
        }


        /**
         * ButterKnife.bind fills the annotated fields through the matching ViewBinding class. That
         * binding throws if any of the seventeen views is missing from the row layout.
         */
        static class ItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.football_itemhead_tv_host)
            TextView tv_host;
            @BindView(R.id.football_itemhead_tv_guest)
            TextView tv_guest;
            @BindView(R.id.football_game_league_info)
            TextView tv_leaguename;
            @BindView(R.id.football_item_tv_winsp)
            TextView tv_winsp;
            @BindView(R.id.football_item_tv_drawsp)
            TextView tv_drawsp;
            @BindView(R.id.football_item_tv_losesp)
            TextView tv_losesp;

            @BindView(R.id.img_host_logo)
            ImageView img_hostlogo;
            @BindView(R.id.img_guest_logo)
            ImageView img_guestlogo;
            @BindView(R.id.img_guess_qbt)
            ImageView img_qbt;
            @BindView(R.id.img_guess_forecast)
            ImageView img_bfyc;

            @BindView(R.id.football_item_ll_winsp)
            LinearLayout ll_winsp;
            @BindView(R.id.football_item_ll_drawsp)
            LinearLayout ll_drawsp;
            @BindView(R.id.football_item_ll_losesp)
            LinearLayout ll_losesp;

            @BindView(R.id.football_item_gomatchdetail)
            ImageView img_gomatchdetail;

            @BindView(R.id.footballgame_content)
            LinearLayout ll_content;

            @BindView(R.id.hotgame)
            TextView tv_hotgame;
            @BindView(R.id.bet_joincount)
            TextView tv_betjoincount;

            public ItemHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
