/*
 * Shows the hot basketball games in a list where the user picks outcomes and places a bet from a
 * gold balance. A tap in a row toggles a choice on that row's bean, saves it through the provider
 * and passes it to the presenter. The presenter reports back through the view callbacks: the
 * loaded cursor, the pass types, the match count and the bet button state. The bottom bar keeps
 * the running bet from betCount, the amount in tv_money (built up by the quick-add buttons or the
 * balance) and the unit price read from preferences. Switching play type clears the choice and
 * rebuilds the adapter, and bet results come back as events filtered by betSource.
 */
package com.sylevo.cp365.basketballgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.v1.Chess.R;
import com.sylevo.caibo.activity.BasketballForcastActivity;
import com.sylevo.caibo.activity.CustomWebActivity;
import com.sylevo.caibo.activity.PrefUtils;
import com.sylevo.cp365.model.EmptyRecord;
import com.sylevo.cp365.model.StatusMessage;
import com.sylevo.cp365.model.ScoreHolder;
import com.sylevo.cp365.model.CodeHolder;
import com.sylevo.cp365.caipiaodata.JCBean;
import com.sylevo.cp365.customview.ChuanfaDialog;
import com.sylevo.cp365.customview.MoreMenuPopup;
import com.sylevo.cp365.network.ErrorResultCallback;
import com.sylevo.cp365.dialog.BasketfootballBetDialog;
import com.sylevo.cp365.util.ImageLoadUtil;
import com.sylevo.cp365.provider.JCBeanProvider;
import com.sylevo.cp365.suixinbo.utils.BetUiUtils;
import com.sylevo.cp365.ui.activity.BasketballGameDetailActivity;
import com.sylevo.cp365.ui.activity.BasketballGuessDetailActivity;
import com.sylevo.cp365.ui.activity.CrazyGuessHomeActivity;
import com.sylevo.cp365.ui.activity.CrystalMallActivity;
import com.sylevo.cp365.ui.activity.GameRecordActivity;
import com.sylevo.cp365.ui.fragment.BaseFragment;
import com.windo.common.util.SpanFormatter;
import com.youle.corelib.util.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class HotBasketballFragment extends BaseFragment implements BasketballGameContract.GameView, ChuanfaDialog.OnChuanfaListener {

    /**
     * lotteryId also seeds cacheKey in onCreate and travels with every adapter and bet dialog.
     */
    String lotteryId = "200";
    /**
     * Current play type; the two tabs set it to 12 or 14, and the adapter fills rows only for
     * these two values.
     */
    byte playType = (byte) 12;
    BasketballGamePresenter presenter;
    BasketballGameAdapter adapter;
    /**
     * Set in onCreate to lotteryId plus a fixed suffix, e.g. "200gameHot". It keys the cached rows
     * and, with the play type appended, the saved pass type.
     */
    String cacheKey;
    String gameTag;
    /** The bet dialog's source: only the bet events that carry it are this page's. */
    int betSource = 0;
    /**
     * Created in onActivityCreated; setPopupText and the more button both rely on it existing by
     * then.
     */
    private MoreMenuPopup popup;
    private String unitLabel = "1";

    @BindView(R.id.basketball_playtype_letwinlose)
    TextView basketballPlaytypeLetwinlose;
    @BindView(R.id.basketball_playtype_bigsmall)
    TextView basketballPlaytypeBigsmall;

    @BindView(R.id.tv_1)
    TextView mTv_1;
    @BindView(R.id.tv_5)
    TextView mTv_5;
    @BindView(R.id.tv_10)
    TextView mTv_10;
    @BindView(R.id.tv_bet_yue)
    TextView mTvBetYue;
    @BindView(R.id.basketballgame_bottom)
    RelativeLayout mRlBottom;

    @BindView(R.id.basketballgame_clear)
    ImageButton imgbtn_clear;
    @BindView(R.id.basketballgame_btn_chuanfa)
    TextView btn_chuanfa;
    @BindView(R.id.basketballgame_tv_betcount)
    TextView tv_betcount;
    @BindView(R.id.basketballgame_tv_money)
    TextView tv_money;
    @BindView(R.id.basketballgame_btn_ok)
    ImageView btn_ok;
    @BindView(R.id.basketballgame_hint_tv)
    TextView emptyHintTv;
    @BindView(R.id.include_recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    public static HotBasketballFragment newInstance() {
        Bundle args = new Bundle();
        HotBasketballFragment fragment = new HotBasketballFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Balances above 9999 are shown in units of ten thousand with two decimals: "12345" gives
     * 12345 / 10000 = 1.2345, printed as 1.23 before the suffix. A balance such as "500" is shown
     * as given. The string must parse as a number, or parseDouble throws.
     */
    private void setBalanceText(TextView textView, String balance) {
        double amount = Double.parseDouble(balance);
        if (amount > 9999) {
            textView.setText("余额" + new DecimalFormat("##0.00").format(amount / 10000) + "万");
        } else {
            textView.setText("余额" + balance);
        }
    }

    /**
     * Adds to whatever integer tv_money shows, e.g. "40" plus a quick-add of 20 gives "60"; the
     * text must be a plain integer.
     */
    private void addToMoney(int addMoney) {
        int money = Integer.parseInt(tv_money.getText().toString());
        money += addMoney;
        tv_money.setText(String.valueOf(money));
    }

    /**
     * Runs on first setup, on each play type switch, on refresh and when a score event of 0
     * arrives. The presenter learns the play type before the adapter is built over its current
     * cursor; loadData then fetches rows that arrive through onCursorLoaded. The clear button
     * stays disabled until a selection enables it. The pass type saved for this play type is
     * restored last, with an empty string when none was saved.
     */
    private void setupAdapter() {
        presenter.setPlayType(playType);
        adapter = new BasketballGameAdapter(getActivity(), presenter.dataSource.getCursor(), cacheKey, lotteryId, playType,
                bean -> {
                    presenter.onBeanSelected(bean);
                });
        mRecyclerView.setAdapter(adapter);
        presenter.loadData();
        imgbtn_clear.setEnabled(false);

        String chuanfa = PrefUtils.getString(getActivity(), cacheKeyFor(cacheKey, playType), "");
        presenter.initChuanfa(playType, chuanfa, this);
    }

    /**
     * Only a response with code "0000" updates goldAmount and the balance text. Any other code
     * leaves both as they were, and errors go to the shared error callback.
     */
    private void loadBalance() {
        appClient.getGoldenMoney(getUserName()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(money -> {
                    if (money != null && "0000".equals(money.getCode())) {
                        goldAmount = money.getData().getGold_amount();
                        setBalanceText(mTvBetYue, goldAmount);
                    }
                }, new ErrorResultCallback(getActivity()));
    }

    /**
     * With cacheKey "200gameHot" and play type 12 this gives "200gameHot_12", so each play type
     * keeps its own saved pass type.
     */
    public String cacheKeyFor(String cacheKey, byte playType) {
        return cacheKey + "_" + playType;
    }

    /**
     * Last balance as a string; it stays null until loadBalance succeeds, and the all-in button
     * treats null or empty as 0.
     */
    private String goldAmount;

    @Override
    public void onCursorLoaded(Cursor cursor) {
        // changeCursor swaps the new rows into the existing adapter.
        adapter.changeCursor(cursor);
    }

    @Override
    public void setPopupText(String msg) {
        popup.setText(msg);
    }

    @Override
    public void onChuanfaLoaded(String chuanfa, boolean recomMatch) {
        // The pass type is saved under the key for the current play type, so setupAdapter can
        // restore it on the next rebuild.
        PrefUtils.putString(getActivity(), cacheKeyFor(cacheKey, playType), chuanfa);
        // 稍作延迟后关闭加载框并更新空列表提示
        Observable.timer(600, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        closeProgressDialog();

                        // The empty hint is decided after the delay, from the adapter's row count
                        // at that moment.
                        if (adapter.getItemCount() == 0) {
                            emptyHintTv.setVisibility(View.VISIBLE);
                        } else {
                            emptyHintTv.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onChuanfaSelected(ArrayList<String> ids) {
        presenter.setChuanfa(ids);
    }

    @Override
    public void setBetButtonEnabled(boolean buttonVisible) {
        btn_ok.setEnabled(buttonVisible);
        imgbtn_clear.setEnabled(buttonVisible);
        if (buttonVisible) {
            mRlBottom.setVisibility(View.VISIBLE);
        } else {
            mRlBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateChuanfa(boolean buttonVisible, ArrayList<String> chuanfa) {
        // The button text shows the single chosen pass type, a generic label for several, or the
        // default label for none; with none the bet button is also disabled. The bottom bar's
        // final visibility follows buttonVisible in every case, because that check runs after the
        // count check.
        int chuanfaCount = chuanfa.size();
        btn_chuanfa.setEnabled(buttonVisible);
        if (chuanfaCount > 0) {
            if (chuanfaCount > 1)
                btn_chuanfa.setText("多串...");
            else
                btn_chuanfa.setText(chuanfa.get(0));
        } else {
            btn_chuanfa.setText("串法");
            btn_ok.setEnabled(false);
            mRlBottom.setVisibility(View.GONE);
        }
        if (buttonVisible) {
            mRlBottom.setVisibility(View.VISIBLE);
        } else {
            mRlBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMatchesCountChanged(int matchesCount) {
        if (matchesCount == 0) {
            updateBetCount(0);
        } else {
            betCount = matchesCount;
            tv_betcount.setText(String.valueOf(matchesCount));
            tv_money.setText("0");
        }
    }

    @Override
    public void showMaxMatchesHint() {
        showToast("目前串关最多支持8场哦");
    }

    /**
     * Price of one bet unit, read from preferences in onActivityCreated with 20 as the default; it
     * is 0 until then.
     */
    private int betUnitPrice;

    @Override
    public void showMaxMatchesLimit(int i) {
        showToast("最多只能选择" + i + "场比赛");
    }

    @Override
    public void showMaxChuanfaLimit(int i) {
        showToast("最多只能选择" + i + "个串法");
    }

    @OnClick(R.id.basketball_more)
    void showMoreMenu(View view) {
        popup.showAsDropDown(view);
    }

    @OnClick(R.id.basketballgame_clear)
    public void doClearSelected() {
        presenter.clearSelected();
    }

    @Override
    public void onRequestFinished() {
        closeProgressDialog();
    }

    @Override
    public void updateBetCount(int matchesCount) {
        tv_money.setText(String.valueOf(betUnitPrice * matchesCount));
        BetUiUtils.updateBetAmounts(mTv_1, mTv_5, mTv_10, betUnitPrice * matchesCount);
        tv_betcount.setText(String.valueOf(matchesCount));
        betCount = matchesCount;
        setBetButtonEnabled(matchesCount > 0);
    }

    public void refreshData() {
        // The user info load is skipped when no one is logged in.
        if (isLogin()) {
            presenter.loadUserInfo(getUserName(), this);
        }
    }

    /**
     * With no pass type chosen, the tap opens the picker instead of the bet dialog. Both text
     * views must hold integers and the count must be nonzero. With money 120, count 3 and the
     * unit price 20, the value passed is 120 / (20 * 3) = 2.
     */
    @OnClick(R.id.basketballgame_btn_ok)
    void jumpToConfirm(View view) {
        if (presenter.getSelectedChuanfa().size() == 0) {
            showChuanfaDialog();
        } else {
            BasketfootballBetDialog.newInstance(presenter.getSelectedMatches(), presenter.getSelectedChuanfa(), lotteryId, playType, Integer.valueOf(tv_betcount.getText().toString()), Integer.parseInt(tv_money
                    .getText().toString()) / (betUnitPrice * Integer.valueOf(tv_betcount.getText().toString())), betUnitPrice, getUserName(), "竞猜方式：" + btn_chuanfa.getText().toString(), betSource).show(getChildFragmentManager(), "");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Item animation is off, so rows swapped in by a new cursor redraw without animating.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(null);
        // The data source is built with the play type current at this moment; later switches reach
        // the presenter through setPlayType.
        BasketballGameDataSource dataSource = new BasketballGameDataSource(getActivity(), cacheKey, playType);
        presenter = new BasketballGamePresenter(this, getActivity().getSupportLoaderManager(), dataSource, appClient, gameTag, playType);

        // setupAdapter uses the presenter, so it must follow the presenter's creation.
        setupAdapter();

        popup = new MoreMenuPopup(getActivity(), new MoreMenuPopup.OnMenuClickListener() {
            @Override
            public void onRecordClick(View v) {
                Bundle bundle = new Bundle();
                // Logged-out users are sent to the guess home screen instead of the record screen.
                if (!HotBasketballFragment.this.isLogin()) {
                    CrazyGuessHomeActivity.launchWithOtherValue(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), GameRecordActivity.class);
                    //记录index值给Activity
                    bundle.putInt("index", GameRecordActivity.INDEX_BASKETBALL);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onHelpClick(View v) {
                Intent intent = CustomWebActivity.newIntent(getActivity(), "http://news.sports-guess.example/jclq/faq.shtml", "常见问题");
                startActivity(intent);
            }
        }, unitLabel);
        // With no saved price the default of 20 applies.
        betUnitPrice = PrefUtils.getInt(getActivity(), "bet_unitprice", 20);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 2 clears the selection; any other result is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    doClearSelected();
                    break;
            }
        }
    }


    @Subscribe
    public void onBasketselectedEvent(ScoreHolder scoreHolder) {
        // A score of 0 clears the choice and rebuilds the list; any other score is ignored here.
        if (scoreHolder.getScore() == 0) {
            doClearSelected();
            setupAdapter();
        }
    }

    /**
     * Only this page's code (betSource) opens the exchange prompt. Choice 1 opens the mall.
     */
    @Subscribe
    public void onBetNotEnoughGold(CodeHolder code) {
        // Events carrying another source code belong to another page and are ignored.
        if (code.getCode() == betSource) {
            BetUiUtils.showBetDialog(getActivity(), R.layout.dialog_basketfootball_bet_notenough, "金豆余额不足了!是否去兑换", selectedIndex -> {
                if (selectedIndex == 1) {
                    CrystalMallActivity.start(getActivity());
                }
            });

        }
    }

    /**
     * Only this page's status (betSource) counts as success. Choice 2 opens the detail screen with
     * the message text, and any other choice clears the selection.
     */
    @Subscribe
    public void onBetSuccess(StatusMessage message) {
        if (message.getStatus() == betSource) {
            BetUiUtils.showBetDialog(getActivity(), R.layout.dialog_basketfootball_bet_success, "投注成功", selectedIndex -> {
                if (selectedIndex == 2) {
                    startActivity(BasketballGameDetailActivity.newIntent(getActivity(), message.getMessage()));
                } else {
                    doClearSelected();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cacheKey = lotteryId + "gameHot";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basketball_game_hot, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is shut down and the selection cleared while the views are still bound;
        // after unbind the bound fields are null.
        presenter.destroy();
        doClearSelected();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Subscribe
    public void onResetSelected(EmptyRecord record) {
        // Reapplies the stored betCount, which recomputes the amount, the quick-add labels and the
        // button state.
        updateBetCount(betCount);
    }

    /**
     * Last match count from the presenter; the all-in button does nothing while it is 0.
     */
    private int betCount = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads user info (when logged in) and the balance.
        refreshData();
        loadBalance();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 每次可见都会触发刷新数据
        presenter.loadData();
    }

    @OnClick({R.id.tv_1, R.id.tv_5, R.id.tv_10, R.id.iv_all, R.id.basketball_playtype_letwinlose,
            R.id.basketball_playtype_bigsmall})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_1:
                // Each quick-add button adds the number its own text shows, as set by
                // updateBetCount.
                addToMoney(Integer.parseInt(mTv_1.getText().toString()));
                break;
            case R.id.tv_5:
                addToMoney(Integer.parseInt(mTv_5.getText().toString()));
                break;
            case R.id.tv_10:
                addToMoney(Integer.parseInt(mTv_10.getText().toString()));
                break;
            case R.id.iv_all:
                // The balance is cut down to a whole multiple of one full bet: balance 1000, count
                // 3 and unit 20 give 1000 - 1000 % 60 = 960. A balance below one bet gives 0,
                // which only shows a toast. goldAmount must be an integer string for parseInt.
                if (betCount != 0) {
                    int money = TextUtils.isEmpty(goldAmount) ? 0 : Integer.parseInt(goldAmount);
                    money = money - (money % (betCount * betUnitPrice));
                    if (money == 0) {
                        showToast("余额不足~");
                        return;
                    }
                    tv_money.setText(String.valueOf(money));
                }
                break;
            case R.id.basketball_playtype_letwinlose:
                // Both tab handlers restyle the tabs, set the play type, show a progress dialog,
                // clear the old choice and rebuild the adapter, in that order. The dialog closes
                // later, once the pass type loads.
                basketballPlaytypeBigsmall.setBackground(null);
                basketballPlaytypeBigsmall.setTextColor(getResources().getColor(R.color.text_8473c3));
                basketballPlaytypeLetwinlose.setBackgroundResource(R.drawable.basket_foot_hot_text_bg);
                basketballPlaytypeLetwinlose.setTextColor(getResources().getColor(R.color.white));
                playType = (byte) 12;
                showProgressDialog("请稍后");
                doClearSelected();
                setupAdapter();
                break;
            case R.id.basketball_playtype_bigsmall:
                basketballPlaytypeLetwinlose.setBackground(null);
                basketballPlaytypeLetwinlose.setTextColor(getResources().getColor(R.color.text_8473c3));
                basketballPlaytypeBigsmall.setBackgroundResource(R.drawable.basket_foot_hot_text_bg);
                basketballPlaytypeBigsmall.setTextColor(getResources().getColor(R.color.white));
                playType = (byte) 14;
                showProgressDialog("请稍后");
                doClearSelected();
                setupAdapter();
                break;
        }

    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // The progress dialog stays up until onChuanfaLoaded's delayed task or onRequestFinished
        // closes it.
        showProgressDialog("请稍后");
    }

    @Override
    protected void onRefreshPage() {
        super.onRefreshPage();
        // A refresh drops the current choice before the list is rebuilt.
        doClearSelected();
        setupAdapter();

    }

    @OnClick(R.id.basketballgame_btn_chuanfa)
    public void showChuanfaDialog() {
        // The picker gets the presenter's options and current choice; the picked ids come back
        // through onChuanfaSelected.
        ChuanfaDialog.newInstance(presenter.getChuanfaOptions(), presenter.getSelectedChuanfa()).show(getChildFragmentManager(), "chuanfa");
    }

    /**
     * Adapter over a cursor of cached rows. Each row is turned into a bean and bound according to
     * the play type given at construction, so a new play type needs a new adapter.
     */
    static class BasketballGameAdapter extends com.youle.corelib.adapter.CursorRecyclerViewAdapter {

        Context context;
        String cacheKey, lotteryId;
        byte playType;
        OnSelectListener listener;
        private SpanFormatter formatter;

        public BasketballGameAdapter(Context context, Cursor cursor, String cacheKey, String lotteryId, byte playType, OnSelectListener listener) {
            super(context, cursor);
            this.context = context;
            this.cacheKey = cacheKey;
            this.lotteryId = lotteryId;
            this.playType = playType;
            this.listener = listener;
            formatter = new SpanFormatter();
        }

        /**
         * Highlights v when the selection list holds who, and clears its background otherwise.
         */
        private void setSelectedBackground(ArrayList<String> selection, TextView v, String who) {
            if (selection.contains(who)) {
                v.setBackgroundResource(R.drawable.icon_bg_football_selected);
            } else {
                v.setBackground(null);
            }
        }


        public ItemHolder createItemView(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_basketball_game_crazy, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
            bindItem((ItemHolder) holder, cursor);
        }

        public void bindItem(ItemHolder holder, Cursor data) {
            // Row views are recycled, so every view state below is reset on each bind before the
            // play-type-specific setup.
            final JCBean bean = JCBeanProvider.fromCursor(data);

            // Names and logos go crosswise: hostNameTv and hostLogoIv take the guest team, while
            // guestNameTv and guestLogoIv take the host team.
            holder.hostNameTv.setText(bean.guestTeam + "(客)");
            // The host name and its suffix are colored separately at 17dp through HTML spans.
            holder.guestNameTv.setText(formatter.fromHtml(formatter.colorText("#ffffff", ScreenUtils.dip2px(17), bean.hostTeam)+formatter.colorText("#ffd800", ScreenUtils.dip2px(17), "（主）")));
            holder.leagueNameTv.setText(bean.matchLeague + " " + com.youle.expert.util.DateUtil.format(bean.matchTime, "MM月dd日") + " " + bean.getShowMatchTime());

            ImageLoadUtil.loadImage(context, bean.hostlogo, holder.guestLogoIv, -1, -1);
            ImageLoadUtil.loadImage(context, bean.guestlogo, holder.hostLogoIv, -1, -1);

            String[] oddsArr;
            // Odds are space-separated: "1.85 1.95" puts 1.85 on guestTv and 1.95 on hostTv. Empty
            // odds become one empty part, so only the labels show.
            if (!TextUtils.isEmpty(bean.odds)) {
                oddsArr = bean.odds.split(" ");
            } else {
                oddsArr = new String[]{""};
            }

            holder.forecastIv.setOnClickListener(v -> context.startActivity(BasketballForcastActivity.newIntent(context, bean.playId)));

            // Both play type texts and the total block are cleared first, since a recycled row may
            // carry the other play type's state.
            holder.playtypeTv.setText("");
            holder.playtypeTvTotal.setText("");
            holder.basketballGuessPlaytypeTotalRl.setVisibility(View.GONE);
            holder.basketballGuessPlaytypeTotalArrow.setVisibility(View.GONE);
            holder.itemBottomLine.setVisibility(View.VISIBLE);

            if ((byte) 12 == playType) {
                if (oddsArr.length > 1) {
                    holder.guestTv.setText("客胜\n" + oddsArr[0]);
                    holder.hostTv.setText("主胜\n" + oddsArr[1]);
                } else {
                    holder.guestTv.setText("客胜");
                    holder.hostTv.setText("主胜");
                }

                //让分数可以不为0
                holder.playtypeTv.setTextColor(Color.parseColor("#ffffff"));
                if (!TextUtils.isEmpty(bean.concedePoint)) {
                    //含"+"时字体黄色，否则白色
                    if (bean.concedePoint.contains("+")) {
                        holder.playtypeTv.setTextColor(Color.parseColor("#ffd800"));
                    }
                    //含"-"时字体绿色
                    else if (bean.concedePoint.contains("-")) {
                        holder.playtypeTv.setTextColor(Color.parseColor("#00ff8a"));
                    }
                }
                holder.playtypeTv.setText(" " + bean.concedePoint);
                // The highlight and the click listener use the same key for each view, so a tap
                // toggles exactly the choice that is highlighted.
                setSelectedBackground(bean.letSelectedList, holder.guestTv, "负");
                setSelectedBackground(bean.letSelectedList, holder.hostTv, "胜");
                holder.guestTv.setOnClickListener(new SelectClickListener("负", bean, playType));
                holder.hostTv.setOnClickListener(new SelectClickListener("胜", bean, playType));
            } else if ((byte) 14 == playType) {

                if (oddsArr.length > 1) {
                    holder.guestTv.setText("大分\n" + oddsArr[0]);
                    holder.hostTv.setText("小分\n" + oddsArr[1]);
                } else {
                    holder.guestTv.setText("大分");
                    holder.hostTv.setText("小分");
                }

                holder.basketballGuessPlaytypeTotalRl.setVisibility(View.VISIBLE);
                holder.basketballGuessPlaytypeTotalArrow.setVisibility(View.VISIBLE);

                // This play type shows concedePoint in the total block rather than in playtypeTv.
                holder.playtypeTvTotal.setText(bean.concedePoint);
                setSelectedBackground(bean.bigSmallSelectedList, holder.guestTv, "大");
                setSelectedBackground(bean.bigSmallSelectedList, holder.hostTv, "小");
                holder.guestTv.setOnClickListener(new SelectClickListener("大", bean, playType));
                holder.hostTv.setOnClickListener(new SelectClickListener("小", bean, playType));
            }
            // An empty join count leaves the text blank rather than showing a bare suffix.
            if (!TextUtils.isEmpty(bean.betJoinCount)) {
                holder.betJoincount.setText(bean.betJoinCount + "人竞猜");
            } else {
                holder.betJoincount.setText("");
            }

            // dateAndweek.split("_")[0] passes the part before the first underscore, or the whole
            // string if it has none.
            holder.mRootView.setOnClickListener(v -> BasketballGuessDetailActivity.start(holder.mRootView.getContext(), bean.matchId, lotteryId, bean.dateAndweek.split("_")[0],
                    playType, bean.playId, bean.matchNo, bean.matchTime));
        }

        interface OnSelectListener {
            void onSelect(JCBean bean);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        /**
         * Toggles one choice on a row's bean. It branches on the adapter's playType, which equals
         * its own field because bindItem passes it in. Saving comes before the listener call, so
         * the presenter sees the stored state.
         */
        private class SelectClickListener implements View.OnClickListener {

            String selection;
            JCBean bean;
            byte playType;

            private SelectClickListener(String selection, JCBean bean, byte playType) {
                this.selection = selection;
                this.bean = bean;
                this.playType = playType;
            }

            @Override
            public void onClick(View v) {
                if ((byte) 12 == BasketballGameAdapter.this.playType) {
                    if (bean.letSelectedList.contains(selection)) {
                        bean.letSelectedList.remove(selection);
                    } else {
                        bean.letSelectedList.add(selection);
                    }
                } else if ((byte) 14 == BasketballGameAdapter.this.playType) {
                    if (bean.bigSmallSelectedList.contains(selection)) {
                        bean.bigSmallSelectedList.remove(selection);
                    } else {
                        bean.bigSmallSelectedList.add(selection);
                    }
                }
                JCBeanProvider.save(context, bean, cacheKey, BasketballGameAdapter.this.playType);
                listener.onSelect(bean);
            }
        }

        /**
         * The fields are filled by the generated binding when the holder is built.
         */
        static class ItemHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.basketball_leaguename)
            TextView leagueNameTv;
            @BindView(R.id.basketball_guest_tv)
            TextView guestTv;
            @BindView(R.id.basketball_host_tv)
            TextView hostTv;
            @BindView(R.id.basketball_guest_logo)
            ImageView guestLogoIv;
            @BindView(R.id.basketball_host_logo)
            ImageView hostLogoIv;
            @BindView(R.id.basketball_guess_deadline)
            TextView deadlineTv;
            @BindView(R.id.basketball_guess_date)
            TextView dateTv;
            @BindView(R.id.basketball_guess_playtype)
            TextView playtypeTv;
            @BindView(R.id.basketball_forecast)
            ImageView forecastIv;
            @BindView(R.id.basketball_hostName_tv)
            TextView hostNameTv;
            @BindView(R.id.basketball_guestName_tv)
            TextView guestNameTv;
            @BindView(R.id.basketball_guess_playtype_total)
            TextView playtypeTvTotal;
            @BindView(R.id.root_view)
            RelativeLayout mRootView;
            @BindView(R.id.basketball_guess_playtype_total_rl)
            RelativeLayout basketballGuessPlaytypeTotalRl;
            @BindView(R.id.item_bottom_line)
            View itemBottomLine;
            @BindView(R.id.basketball_guess_playtype_total_arrow)
            ImageView basketballGuessPlaytypeTotalArrow;
            @BindView(R.id.bet_joincount)
            TextView betJoincount;
            public ItemHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
