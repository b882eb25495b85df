/*
 * Fragment listing football matches in an expandable RecyclerView backed by cursors, grouped by
 * date or by league. Users pick outcomes per match to build a bet. A tap on an outcome cell
 * toggles a label in the match bean, saves the bean, and forwards it to FootballGamePresenter. The
 * presenter answers through the ViewCallback methods, which update the bet count, the stake, the
 * chuanfa button and the bottom bar. Changing the sort order or bet type clears the selection and
 * rebuilds the adapter through reloadList. The chosen chuanfa is kept in preferences per list and
 * bet type. The gold balance fetched from the server caps the "all" stake. EventBus events drive
 * the bet-success and insufficient-gold dialogs.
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

import com.jakewharton.rxbinding2.view.RxView;
import com.v1.Chess.R;
import com.sylevo.caibo.activity.FootballGameDetailActivity;
import com.sylevo.caibo.activity.ForcastActivity;
import com.sylevo.caibo.activity.PrefUtils;
import com.sylevo.cp365.model.EmptyRecord;
import com.sylevo.cp365.model.StatusMessage;
import com.sylevo.cp365.model.CodeHolder;
import com.sylevo.cp365.caibodata.GoldenMoney;
import com.sylevo.cp365.caipiaodata.JCBean;
import com.sylevo.cp365.customview.ChuanfaDialog;
import com.sylevo.cp365.dialog.BasketfootballBetDialog;
import com.sylevo.cp365.network.ErrorResultCallback;
import com.sylevo.cp365.util.ImageLoadUtil;
import com.sylevo.cp365.util.IntentFactory;
import com.sylevo.cp365.provider.JCBeanProvider;
import com.sylevo.cp365.suixinbo.utils.BetUiUtils;
import com.sylevo.cp365.ui.activity.CrystalMallActivity;
import com.sylevo.cp365.ui.activity.FootballGameDetailsActivity;
import com.sylevo.cp365.ui.fragment.BaseFragment;
import com.windo.common.util.SpanFormatter;
import com.youle.corelib.adapter.ExpandableCursorAdapter;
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

/**
 * Serves as the presenter's view and as the listener for the chuanfa dialog, so both report back
 * into the same selection state.
 */
public class FootballGameAllFragment extends BaseFragment implements ChuanfaDialog.OnChuanfaListener, FootballGameContract.ViewCallback {
    @BindView(R.id.footballgame_clear)
    ImageView imgbtn_clear;
    @BindView(R.id.footballgame_btn_chuanfa)
    TextView btn_chuanfa;
    @BindView(R.id.footballgame_btn_ok)
    ImageView btn_ok;
    @BindView(R.id.footballgame_tv_betcount)
    TextView tv_betcount;
    @BindView(R.id.footballgame_tv_money)
    TextView tv_money;
    @BindView(R.id.footballgame_hint_tv)
    TextView emptyHintTv;
    @BindView(R.id.footballgame_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.footballgame_winlose_title_tv)
    TextView winloseTitleTv;
    @BindView(R.id.footballgame_letwinlose_title_tv)
    TextView letwinloseTitleTv;
    @BindView(R.id.footballgameall_sortbytime)
    TextView tv_sortbytime;
    @BindView(R.id.footballgameall_sortbyleague)
    TextView tv_sortbyleague;
    @BindView(R.id.tv_1)
    TextView mTv_1;
    @BindView(R.id.tv_5)
    TextView mTv_5;
    @BindView(R.id.tv_10)
    TextView mTv_10;
    @BindView(R.id.tv_bet_yue)
    TextView mTvBetYue;
    @BindView(R.id.indicator)
    ImageView mIndicator;

    /**
     * Built once in onActivityCreated. Every reload and selection call afterwards goes through
     * this instance.
     */
    FootballGamePresenter presenter;
    /**
     * Replaced with a new adapter on every reloadList call, so the group cursor and bet type it
     * holds always belong to the current selection.
     */
    NewFootballAdapter adapter;
    /**
     * Feeds the cacheKey built in onCreate, is passed to the adapter as its listScope, and is sent
     * with the bet dialog.
     */
    String gameType = "201";
    /**
     * Set in onCreate to gameType plus "gameall" ("201gameall"). It keys the data source, each
     * saved bean and the saved chuanfa.
     */
    String cacheKey;
    /**
     * Only 1 and 15 are handled. The adapter keeps selections for 1 in selectedList and for 15 in
     * letSelectedList.
     */
    byte betType = 1;//胜负
    String dateFilter;
    private String playTab = "1";
    /**
     * Cost of one bet. It is loaded in onViewCreated from the "bet_unitprice" preference, with a
     * default of 20.
     */
    private int unitPrice;
    /**
     * Last bet count reported by the presenter. It is reused by the "all" button and by
     * onResetSelected.
     */
    private int selectedCount = 0;
    /**
     * 0 groups rows by the "dateAndweek" column and 1 by "matchLeague". It is pushed to the
     * presenter in reloadList.
     */
    byte sortType = 0;//按照时间排列， 1按照联赛排列
    /**
     * Set when matches finish loading, so that the next group cursor delivered expands every group
     * once.
     */
    boolean pendingRefresh = false;
    /**
     * Balance string from the last successful gold query. It stays null until one succeeds, and
     * the "all" button treats that as 0.
     */
    private String goldAmount;

    /**
     * 设置余额部分
     */
    private void setBalanceText(TextView view, String money) {
        // Amounts above 9999 are shown in units of ten thousand with two decimals. For example,
        // "123456" gives 12.3456, which is shown as "余额12.35万". Smaller amounts show the raw
        // string. A non-numeric string makes parseDouble throw.
        double v = Double.parseDouble(money);
        if (v > 9999) {
            DecimalFormat format = new DecimalFormat("##0.00");
            String format1 = format.format(v / 10000);
            view.setText("余额" + format1 + "万");
        } else {
            view.setText("余额" + money);
        }
    }


    /**
     * The argument bundle is empty. All state is set up in the lifecycle callbacks instead.
     */
    public static FootballGameAllFragment newInstance() {

        Bundle args = new Bundle();
        FootballGameAllFragment fragment = new FootballGameAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //取固定值
    private void addToMoney(int money) {
        // Adds the amount to the stake already shown, so tv_money must hold a plain integer. For
        // example, "60" plus a chip reading 100 gives "160".
        int moneyText = Integer.parseInt(tv_money.getText().toString()) + money;
        tv_money.setText(String.valueOf(moneyText));
    }

    //list发生变动的时候
    private void reloadList() {
        // The presenter gets the bet and sort types before the adapter and loadData use them.
        // Otherwise the rows would be grouped and marked with the previous settings.
        presenter.setBetType(betType);
        presenter.setSortType(sortType);
        adapter = new NewFootballAdapter(getActivity(), presenter,
                presenter.dataSource.queryGroups(sortType), gameType, cacheKey, betType,
                new NewFootballAdapter.OnSelectionChangedListener() {
                    @Override
                    public void onSelectionChanged(JCBean bean) {
                        presenter.onBeanSelected(bean);
                    }
                });
        mRecyclerView.setAdapter(adapter);
        presenter.loadData();
        // Clear stays disabled until a selection comes back through setBetEnabled or
        // refreshBetInfo.
        imgbtn_clear.setEnabled(false);

        // The key is per list and bet type, e.g. "201gameall_1". The stored value is the pass types
        // chosen at the last load, or "" if none has been stored.
        String savedChuanfa = PrefUtils.getString(getActivity(), buildCacheKey(cacheKey, betType), "");

        // Passing this lets the presenter report the restored selection through the ViewCallback
        // methods.
        presenter.restoreSelected(betType, savedChuanfa, this);
    }

    private void loadGoldBalance() {
        // The request runs on an io thread and delivers on the main thread. It is bound to the
        // fragment lifecycle, so a late response is dropped after teardown.
        appClient.getGoldenMoney(getUserName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<GoldenMoney>() {
                    @Override
                    public void accept(GoldenMoney goldenMoney) throws Exception {
                        // A null response, or one whose code is not "0000", leaves the balance and
                        // goldAmount unchanged. Failures go to ErrorResultCallback.
                        if (goldenMoney != null) {
                            if ("0000".equals(goldenMoney.getCode())) {
                                goldAmount = goldenMoney.getData().getGold_amount();
                                setBalanceText(mTvBetYue, goldAmount);
                            }
                        }
                    }
                }, new ErrorResultCallback());
    }

    /**
     * Callers pass cacheKey here, not the game type. For example, "201gameall" with betType 15
     * gives "201gameall_15".
     */
    public String buildCacheKey(String gameType, byte betType) {
        return gameType + "_" + betType;
    }


    // ----------------------------------接口实现区OR事件响应区----------------------------------

    @Override
    protected void onRefreshPage() {
        // Clears before reloading, so the fresh list does not start with selections from before
        // the refresh.
        super.onRefreshPage();
        doClearSelected();
        reloadList();
    }

    /**
     * 清除选择
     */
    @OnClick(R.id.footballgame_clear)
    public void doClearSelected() {
        // Called before every reload triggered by sort or bet type, after a confirmed activity
        // result, on destroy, and from the clear button.
        presenter.clearSelected();
    }

    @Override
    public void onGroupCursorLoaded(Cursor cursor) {
        // The adapter swaps to the new group cursor first, so the group count checked below is
        // that of the new data.
        adapter.changeCursor(cursor);
        if (pendingRefresh) {
            // Runs only once per match load. Later cursor updates, such as those from selection
            // saves, keep the user's expand state.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                adapter.expandGroup(i);
            }
            pendingRefresh = false;
        }
    }

    @Override
    public void onMatchesLoaded(String chuanfa) {
        // Saved under the same key that reloadList reads, so the next load for this list and bet
        // type restores these pass types.
        PrefUtils.putString(getActivity(), buildCacheKey(cacheKey, betType), chuanfa);
        // Set before the timer, so the group cursor that follows this load opens all its groups.
        pendingRefresh = true;
        // After a fixed 600 ms delay, the progress dialog is closed and the empty hint is shown
        // only if the adapter has no items.
        Observable.timer(600, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        closeProgressDialog();
                        if (adapter.getItemCount() == 0) {
                            emptyHintTv.setVisibility(View.VISIBLE);
                        } else {
                            emptyHintTv.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void updateBetCount(int size) {
        // A count of zero resets everything through refreshBetInfo(0). A nonzero count changes
        // only the count text and leaves the stake as it is.
        if (size == 0) {
            tv_money.setText("0");
            refreshBetInfo(0);
        } else {
            tv_betcount.setText(String.valueOf(size));
            selectedCount = size;
        }
    }


    @Override
    public void showMatchLimitTip(int limitedCount) {
        showToast("最多只能选择" + limitedCount + "场比赛");
    }

    @Override
    public void showChuanfaLimitTip(int limitedCount) {
        showToast("最多只能选择" + limitedCount + "个串法");
    }

    @Override
    public void showMaxPassMatchTip() {
        showToast("目前串关最多支持8场哦");
    }

    @Override
    public void refreshBetInfo(int size) {
        // Skipped while the activity is finishing. Otherwise the stake becomes size times
        // unitPrice, for example 3 × 20 = 60. The chips, count and bottom bar follow that value.
        if (!getActivity().isFinishing()) {
            if (size == 0) {
                tv_money.setText("0");
            } else {
                tv_money.setText(String.valueOf(size * unitPrice));
            }
            BetUiUtils.updateBetAmounts(mTv_1, mTv_5, mTv_10, size * unitPrice);
            tv_betcount.setText(String.valueOf(size));
            selectedCount = size;
            setBetEnabled(size > 0);
        }
    }

    @Override
    public void setBetEnabled(boolean enabled) {
        // Clear and confirm share one state. The bottom bar is hidden whenever betting is
        // disabled.
        if (!getActivity().isFinishing()) {
            btn_ok.setEnabled(enabled);
            imgbtn_clear.setEnabled(enabled);
            if (enabled) {
                mRlBottom.setVisibility(View.VISIBLE);
            } else {
                mRlBottom.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateChuanfa(boolean enabled, ArrayList<String> selectedIdList) {
        if (!getActivity().isFinishing()) {
            // The button shows "串法" when nothing is picked, the single chuanfa name when there is
            // one, and "多串..." for two or more.
            int size = selectedIdList.size();
            btn_chuanfa.setEnabled(enabled);
            if (size > 0) {
                if (size > 1) {
                    btn_chuanfa.setText("多串...");
                } else {
                    btn_chuanfa.setText(selectedIdList.get(0));
                }
            } else {
                btn_chuanfa.setText("串法");
            }
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog("请稍候");
    }

    @Override
    public void hideLoading() {
        closeProgressDialog();
    }

    public void refreshData() {
        // Only logged-in users trigger a match refresh. Otherwise the list keeps what reloadList
        // loaded.
        if (isLogin()) {
            presenter.refreshMatches(getUserName(), this);
        }
    }

    @Override
    public void onLoadError(String errorMsg) {

    }

    @Override
    public void onChuanfaSelected(ArrayList<String> matchList) {
        // Selections from ChuanfaDialog go straight to the presenter. The presenter then updates
        // the button through updateChuanfa.
        presenter.setSelectedChuanfa(matchList);
    }

    // ----------------------------------系统&Adapter回调区----------------------------------

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 初始化数据和视图,在onCreateView和onCreate方法都执行完成后才调用
        FootballGameDataSource contentProvider = new FootballGameDataSource(getActivity(), cacheKey, betType, false);
        presenter = new FootballGamePresenter(this, false, sortType,
                getActivity().getSupportLoaderManager(), contentProvider, appClient, dateFilter, betType);
        // This is the first load. It needs cacheKey from onCreate and the views bound by
        // onViewCreated.
        reloadList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 clears the selection. Other results leave it alone.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            doClearSelected();
        }
    }

    //投注成功
    @Subscribe
    public void onBetSuccess(final StatusMessage statusMessage) {
        // The balance is reloaded for every status. The success dialog appears only for status 1.
        loadGoldBalance();
        if (statusMessage.getStatus() == 1) {
            BetUiUtils.showBetDialog(getActivity(), R.layout.dialog_basketfootball_bet_success, "投注成功", selectedIndex -> {
                // Button index 2 opens the detail screen with the message from the event. Any
                // other index clears the current selection.
                if (selectedIndex == 2) {
                    Intent intent = FootballGameDetailActivity.newIntent(getActivity(), statusMessage.getMessage());
                    startActivity(intent);
                } else {
                    doClearSelected();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onActivityCreated, which passes cacheKey to the data source and adapter.
        cacheKey = gameType + "gameall";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_footballgameall, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down first, then the selection is cleared through it.
        presenter.destroy();
        doClearSelected();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //金豆余额不足
    @Subscribe
    public void onGoldNotEnough(CodeHolder code) {
        // Only code 1 shows the dialog. Choosing index 1 opens the crystal mall, and other choices
        // just dismiss it.
        if (code.getCode() == 1) {
            BetUiUtils.showBetDialog(getActivity(), R.layout.dialog_basketfootball_bet_notenough, "金豆余额不足了!是否去兑换", selectedIndex -> {
                if (selectedIndex == 1) {
                    CrystalMallActivity.start(getActivity());
                }
            });
        }
    }

    @Subscribe
    public void onResetSelected(EmptyRecord event) {
        // Recomputes the stake from the last count, which replaces any chip additions with count
        // times unitPrice.
        refreshBetInfo(selectedCount);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Matches and balance reload every time the fragment returns to the foreground.
        refreshData();
        loadGoldBalance();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R.id.tv_1, R.id.tv_5, R.id.tv_10, R.id.iv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                // Each chip adds the number it currently shows. refreshBetInfo sets those numbers
                // through BetUiUtils.
                addToMoney(Integer.parseInt(mTv_1.getText().toString()));
                break;
            case R.id.tv_5:
                addToMoney(Integer.parseInt(mTv_5.getText().toString()));
                break;
            case R.id.tv_10:
                addToMoney(Integer.parseInt(mTv_10.getText().toString()));
                break;
            case R.id.iv_all:
                // With no bet selected, the button does nothing.
                if (selectedCount != 0) {
                    // The stake is the largest multiple of one round's cost (selectedCount *
                    // unitPrice) that fits the balance. For example, a balance of 1000 with 3
                    // matches at 20 gives a step of 60, and 1000 - 1000 % 60 = 960. A missing
                    // balance counts as 0.
                    int balance = TextUtils.isEmpty(goldAmount) ? 0 : Integer.parseInt(goldAmount);
                    int gold = balance - balance % (selectedCount * unitPrice);
                    // A balance below one round's cost gives zero. For example, 50 with a step of
                    // 60 gives 50 - 50 = 0, which shows the toast and leaves the stake unchanged.
                    if (gold == 0) {//余额不足~
                        showToast("余额不足~");
                        break;
                    }
                    tv_money.setText(String.valueOf(gold));
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The item animator is removed, so rebinding rows after a selection toggle does not
        // animate.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(null);
        // 30dp is the indicator position under the time-sort tab, which matches the initial
        // sortType of 0.
        mIndicator.setX(ScreenUtils.dip2px(30));

        //分割线的颜色
        DividerDecoration decoration = new DividerDecoration(getActivity(), ScreenUtils.dip2px(8));
        decoration.setColorRes(R.color.transparent);
        decoration.setShowLastLine(false);
        mRecyclerView.addItemDecoration(decoration);

        // Read once here, so a later change to the preference takes effect only when the view is
        // recreated.
        unitPrice = PrefUtils.getInt(getActivity(), "bet_unitprice", 20);

    }

    // ----------------------------------内部类区----------------------------------

    static class NewFootballAdapter extends ExpandableCursorAdapter<NewFootballAdapter.HeaderHolder> {
        Context context;
        FootballGamePresenter presenter;
        String cacheKey;
        /**
         * Receives the game type from reloadList. It is the default scope passed when opening
         * match details.
         */
        String listScope;
        byte betType;
        OnSelectionChangedListener listener;

        private SpanFormatter spanFormatter;

        public NewFootballAdapter(Context context, FootballGamePresenter presenter,
                                  Cursor cursor, String listScope, String cacheKey,
                                  byte betType,
                                  OnSelectionChangedListener listener) {
            super(cursor, context);
            this.context = context;
            this.presenter = presenter;
            this.cacheKey = cacheKey;
            this.listScope = listScope;
            this.betType = betType;
            this.listener = listener;

            spanFormatter = new SpanFormatter();
        }

        @Override
        protected Cursor getChildrenCursor(Cursor cursor) {
            String groupString = "";
            // The column read here must match the presenter's current grouping, or the child query
            // would use the wrong key.
            if (presenter.getSortType() == 0) {
                // 按时间排序
                groupString = cursor.getString(cursor.getColumnIndex("dateAndweek"));
            } else {
                // 按联赛排序
                groupString = cursor.getString(cursor.getColumnIndex("matchLeague"));
            }
            return presenter.getChildCursor(groupString, presenter.getSortType());
        }

        /*
        将头文件的样式改为：06月13日 周二
             */
        public String formatDateHeader(String dateHeader) {
            // Expects "year-month-day_week" and returns "month月day日 week". Text with no "_"
            // becomes "月日 ". A date part with fewer than three dash-separated fields gives "".
            // Null or empty input is returned as is.
            String dateStr = "";
            if (!TextUtils.isEmpty(dateHeader)) {
                String[] date_week = dateHeader.split("_");
                String week = "";
                if (date_week.length > 1) {
                    week = date_week[1];
                }
                String[] ymd;
                if (date_week.length > 1) {
                    ymd = date_week[0].split("-");
                } else {
                    ymd = new String[]{"", "", ""};
                }
                if (ymd.length > 2) {
                    dateStr = ymd[1] + "月" + ymd[2] + "日 " + week;
                }
            } else {
                dateStr = dateHeader;
            }

            return dateStr;
        }


        /**
         * 绘制组
         */
        @Override
        public void onBindGroupViewHolder(HeaderHolder headerHolder, Cursor cursor, int groupPosition, boolean isExpand) {
            // The title adds the child count to the date or league key. The icon reflects whether
            // the group is expanded.
            if (presenter.getSortType() == 0) {
                String dateHeader = cursor.getString(cursor.getColumnIndex("dateAndweek"));
                headerHolder.titleTv.setText(formatDateHeader(dateHeader) + "  " + getChildrenCount(groupPosition) + "场比赛");
            } else {
                String dateHeader = cursor.getString(cursor.getColumnIndex("matchLeague"));
                headerHolder.titleTv.setText(dateHeader + "  " + getChildrenCount(groupPosition) + "场比赛");
            }
            if (isExpand) {
                headerHolder.expandIcon.setImageResource(R.drawable.basketfoot_title_open);
            } else {
                headerHolder.expandIcon.setImageResource(R.drawable.basketfoot_title_close);
            }
        }

        /**
         * 绘制子项
         */
        @Override
        public void onBindChildViewHolder(RecyclerView.ViewHolder holder, Cursor cursor,
                      int groupPosition, int childPosition) {
            ItemHolder itemHolder = (ItemHolder) holder;

            // The row is read into a bean, and the bean's selection lists decide which outcome
            // cells are highlighted.
            JCBean bean = JCBeanProvider.fromCursor(cursor);
            // With betType 1, only selectedList drives the highlights. With 15, only
            // letSelectedList does, and the host line also shows concedePoint.
            if (1 == betType) {
                // 胜负
                itemHolder.tv_host.setText(spanFormatter.fromHtml(
                        spanFormatter.colorText("#FFFFFF", context.getResources().getDimensionPixelSize(R.dimen.dimen_size_crazy_34), bean.hostTeam)
                                + spanFormatter.colorText("#ffd800", context.getResources().getDimensionPixelSize(R.dimen.dimen_size_crazy_34), "(主)")
                ));
                setSelectedBackground(itemHolder.ll_winsp, bean.selectedList, "胜");
                setSelectedBackground(itemHolder.ll_drawsp, bean.selectedList, "平");
                setSelectedBackground(itemHolder.ll_losesp, bean.selectedList, "负");
            } else if (15 == betType) {
                // 让球胜负
                if (bean.concedePoint.startsWith("-")) {
                    // 让客队
                    itemHolder.tv_host.setText(spanFormatter.fromHtml(
                            spanFormatter.colorText("#FFFFFF", context.getResources().getDimensionPixelSize(R.dimen.dimen_size_crazy_34), bean.hostTeam)
                                    + spanFormatter.colorText("#ffd800", context.getResources().getDimensionPixelSize(R.dimen.dimen_size_crazy_34), "(主)")
                                    + " "
                                    + spanFormatter.colorText("#00ff8a", context.getResources().getDimensionPixelSize(R.dimen.dimen_size_crazy_24), " " + bean.concedePoint)
                    ));
                } else {
                    itemHolder.tv_host.setText(spanFormatter.fromHtml(
                            spanFormatter.colorText("#FFFFFF", context.getResources().getDimensionPixelSize(R.dimen.dimen_size_crazy_34), bean.hostTeam)
                                    + spanFormatter.colorText("#ffd800", context.getResources().getDimensionPixelSize(R.dimen.dimen_size_crazy_34), "(主)")
                                    + " "
                                    + spanFormatter.colorText("#ffd800", context.getResources().getDimensionPixelSize(R.dimen.dimen_size_crazy_24), " " + bean.concedePoint)
                        )
                    );
                }
                setSelectedBackground(itemHolder.ll_winsp, bean.letSelectedList, "胜");
                setSelectedBackground(itemHolder.ll_drawsp, bean.letSelectedList, "平");
                setSelectedBackground(itemHolder.ll_losesp, bean.letSelectedList, "负");
            }

            itemHolder.tv_guest.setText(spanFormatter.fromHtml(
                    spanFormatter.colorText("#FFFFFF", context.getResources().getDimensionPixelSize(R.dimen.dimen_size_crazy_34), bean.guestTeam + "(客)")));
            itemHolder.tv_leaguename.setText(bean.matchLeague + "  " + bean.getShowMatchDate() + bean.getShowMatchTime());
            itemHolder.img_gomatchdetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String scope = listScope;
                    // A matchId of at least 7 characters switches the scope to "all". Shorter or
                    // empty ids keep listScope. The row click below applies the same rule.
                    if (!TextUtils.isEmpty(bean.matchId) && bean.matchId.length() >= 7) {
                        scope = "all";
                    }
                    Intent intent = IntentFactory.createMatchDetailIntent(context, bean.playId, scope,
                            bean.dateAndweek.split("_")[0], "1", "", bean.isQbt);
                    context.startActivity(intent);
                }
            });
            itemHolder.img_bfyc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = ForcastActivity.newIntent(context, bean, bean.isCurrent, betType);
                    context.startActivity(intent);
                }
            });

            // Odds are space-separated. "1.85 3.20 4.10" fills win, draw and lose in that order.
            // Fewer than three parts blanks all three cells.
            String[] odds = new String[]{""};
            if (!TextUtils.isEmpty(bean.odds)) {
                odds = bean.odds.split(" ");
            }
            if (odds.length > 2) {
                itemHolder.tv_winsp.setText(odds[0]);
                itemHolder.tv_drawsp.setText(odds[1]);
                itemHolder.tv_losesp.setText(odds[2]);
            } else {
                itemHolder.tv_winsp.setText("");
                itemHolder.tv_drawsp.setText("");
                itemHolder.tv_losesp.setText("");
            }
            if (!TextUtils.isEmpty(bean.betJoinCount)) {
                itemHolder.tv_betjoincount.setText(bean.betJoinCount + "人竞猜");
            } else {
                itemHolder.tv_betjoincount.setText("");
            }

            // New listeners are attached on each bind, so a reused holder always toggles the bean
            // of the row it now shows.
            itemHolder.ll_winsp.setOnClickListener(new SelectClickListener("胜", bean));
            itemHolder.ll_drawsp.setOnClickListener(new SelectClickListener("平", bean));
            itemHolder.ll_losesp.setOnClickListener(new SelectClickListener("负", bean));

            ImageLoadUtil.loadImage(context, bean.hostlogo, itemHolder.img_hostlogo, -1, -1);
            ImageLoadUtil.loadImage(context, bean.guestlogo, itemHolder.img_guestlogo, -1, -1);

            // throttleFirst lets only the first click in each one-second window open the details
            // screen.
            RxView.clicks(itemHolder.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {

                    String scope = listScope;
                    if (!TextUtils.isEmpty(bean.matchId) && bean.matchId.length() >= 7) {
                        scope = "all";
                    }
                    Intent intent = FootballGameDetailsActivity.newIntent(context, bean.playId,
                            scope, bean.dateAndweek.split("_")[0], betType, bean.matchId, bean.matchNo, bean.matchTime);
                    itemHolder.itemView.getContext().startActivity(intent);
                }
            });

        }

        /**
         * 创建Header
         */
        @Override
        public RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
            // Group headers use the group layout, and HeaderHolder finds their views directly.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_footballgame_group,
                    parent, false);
            return new HeaderHolder(itemView);
        }

        /**
         * 创建Item
         */
        @Override
        public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
            // Child rows use the match layout, and ItemHolder binds their views through Butter
            // Knife.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_old_footballgame,
                    parent, false);
            return new ItemHolder(itemView);
        }

        private void setSelectedBackground(LinearLayout button, ArrayList<String> selectedList, String text) {
            // The label is one of "胜", "平" or "负". The cell is highlighted when the given list
            // contains it and is transparent otherwise.
            if (selectedList.contains(text)) {
                button.setBackground(context.getResources().getDrawable(R.drawable.icon_bg_football_selected));
            } else {
                button.setBackground(context.getResources().getDrawable(R.color.trans));
            }
        }

        static class HeaderHolder extends RecyclerView.ViewHolder {
            TextView titleTv;
            ImageView expandIcon;

            public HeaderHolder(View itemView) {
                super(itemView);
                titleTv = itemView.findViewById(R.id.football_header_tv_title);
                expandIcon = itemView.findViewById(R.id.img_expand);
            }
        }

        static class ItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.football_itemhead_tv_host)
            TextView tv_host;
            @BindView(R.id.football_itemhead_tv_guest)
            TextView tv_guest;
            @BindView(R.id.football_game_league_info)
            TextView tv_leaguename;
            @BindView(R.id.bet_joincount)
            TextView tv_betjoincount;
            @BindView(R.id.hotgame)
            TextView tv_hotgame;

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
            ImageView img_bfyc;//比分预测ImageView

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

            public ItemHolder(View itemView) {
                super(itemView);

                // This call runs the generated binding constructor, which fills every field below.
                ButterKnife.bind(this, itemView);
            }
        }

        interface OnSelectionChangedListener {
            void onSelectionChanged(JCBean bean);
        }

        /**
         * Toggles one outcome label on one bean. A second tap on the same cell removes it again.
         */
        private class SelectClickListener implements View.OnClickListener {

            String label;
            JCBean bet;

            private SelectClickListener(String label, JCBean bet) {
                this.label = label;
                this.bet = bet;
            }

            @Override
            public void onClick(View v) {
                // Only betTypes 1 and 15 change a list. Any other value still saves and notifies
                // with the bean unchanged.
                if (1 == betType) {
                    if (bet.selectedList.contains(label)) {
                        bet.selectedList.remove(label);
                    } else {
                        bet.selectedList.add(label);
                    }
                } else if (15 == betType) {
                    if (bet.letSelectedList.contains(label)) {
                        bet.letSelectedList.remove(label);
                    } else {
                        bet.letSelectedList.add(label);
                    }
                }
                // The bean is saved under the list's cacheKey and bet type before the presenter
                // hears of the change.
                JCBeanProvider.save(context, bet, cacheKey, betType);

                listener.onSelectionChanged(bet);
            }
        }
    }

    // ----------------------------------OnClick区----------------------------------

    //按时间排列
    @OnClick(R.id.footballgameall_sortbytime)
    void sortByTime(View view) {
        // Applies the active and inactive tab styles, switches to grouping by date, clears the
        // selection, reloads, and moves the indicator back to 30dp.
        tv_sortbytime.setTextSize(17);
        tv_sortbytime.setTextColor(getResources().getColor(R.color.color_d3c3ff));
        tv_sortbyleague.setTextSize(15);
        tv_sortbyleague.setTextColor(getResources().getColor(R.color.color_8276bf));
        sortType = 0;
        doClearSelected();
        reloadList();
        mIndicator.setX(ScreenUtils.dip2px(30));
    }

    //按联赛排列
    @OnClick(R.id.footballgameall_sortbyleague)
    void sortByLeague(View view) {
        // Mirrors sortByTime, but groups by league and moves the indicator to 103dp.
        tv_sortbyleague.setTextSize(17);
        tv_sortbyleague.setTextColor(getResources().getColor(R.color.color_d3c3ff));
        tv_sortbytime.setTextSize(15);
        tv_sortbytime.setTextColor(getResources().getColor(R.color.color_8276bf));
        sortType = 1;
        doClearSelected();
        reloadList();
        mIndicator.setX(ScreenUtils.dip2px(103));
    }

    @OnClick(R.id.footballgame_btn_chuanfa)
    public void showChuanfaDialog() {
        // The dialog receives the selected match count and the current chuanfa, and returns its
        // choice through onChuanfaSelected.
        ChuanfaDialog.newInstance(presenter.getSelectedMatchCount(), presenter.getSelectedChuanfa())
                .show(getChildFragmentManager(), "chuanfa");
    }

    @OnClick(R.id.footballgame_btn_ok)
    void jumpToConfirm(View view) {
        // With no chuanfa chosen, confirm opens the chuanfa dialog instead of the bet dialog.
        if (presenter.getSelectedChuanfa().size() == 0) {
            showChuanfaDialog();
        } else {
            // The multiple is the stake divided by one round's cost, using integer division. For
            // example, 200 / (3 × 20) = 3.
            BasketfootballBetDialog dialog = BasketfootballBetDialog.newInstance(presenter.getSelectedBeans(), presenter.getSelectedChuanfa(), gameType, betType,
                    Integer.parseInt(tv_betcount.getText().toString()),
                    Integer.parseInt(tv_money.getText().toString())
                            / (Integer.valueOf(tv_betcount.getText().toString()) * unitPrice),
                    unitPrice, getUserName(), "竞猜方式：" + btn_chuanfa.getText().toString(), 1);
            dialog.show(getChildFragmentManager(), "");
        }
    }

    @OnClick(R.id.footballgame_winlose_title_tv)
    void goWinLose(View view) {
        winloseTitleTv.setTextColor(getResources().getColor(R.color.white));
        winloseTitleTv.setBackgroundResource(R.drawable.basket_foot_hot_text_bg);

        letwinloseTitleTv.setTextColor(getResources().getColor(R.color.text_8473c3));
        letwinloseTitleTv.setBackgroundResource(R.color.trans);
        betType = 1;
        doClearSelected();
        reloadList();
    }

    @OnClick(R.id.footballgame_letwinlose_title_tv)
    void goLetWinLose(View view) {
        // Same as goWinLose, but switches to betType 15, so rows use letSelectedList and show
        // concedePoint.
        letwinloseTitleTv.setTextColor(getResources().getColor(R.color.white));
        letwinloseTitleTv.setBackgroundResource(R.drawable.basket_foot_hot_text_bg);

        winloseTitleTv.setTextColor(getResources().getColor(R.color.text_8473c3));
        winloseTitleTv.setBackgroundResource(R.color.trans);
        betType = 15;
        doClearSelected();
        reloadList();
    }
}
