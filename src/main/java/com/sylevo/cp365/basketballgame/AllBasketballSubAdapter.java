/*
 * Feeds a two-level RecyclerView of basketball matches from a cursor: each group row comes from
 * the outer cursor, and its child rows come from a cursor the presenter builds for that group.
 * Groups are keyed by the date column when type is 0 and by league otherwise, and that choice
 * drives both the child query and the header text. Each child row shows two betting options for
 * the adapter's single play type, 12 or 14. Tapping an option toggles it in the bean's matching
 * selection list, saves the bean and reports it to the listener. Row taps open a match detail
 * screen, and the forecast icon opens a forecast screen.
 */
package com.sylevo.cp365.basketballgame;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.Transformation;
import com.v1.Chess.R;
import com.sylevo.caibo.activity.BasketballForcastActivity;
import com.sylevo.cp365.caipiaodata.JCBean;
import com.sylevo.cp365.provider.JCBeanProvider;
import com.sylevo.cp365.ui.activity.BasketballGuessDetailActivity;
import com.sylevo.cp365.util.ImageLoadUtil;
import com.windo.common.util.SpanFormatter;
import com.youle.corelib.adapter.ExpandableCursorAdapter;
import com.youle.corelib.util.ScreenUtils;

import java.util.ArrayList;

public class AllBasketballSubAdapter extends ExpandableCursorAdapter<AllBasketballSubAdapter.GroupHolder> {

    private Context context;
    private BasketballGameSubPresenter presenter;
    /**
     * Play type for the whole adapter; only 12 and 14 get option texts, selection backgrounds and
     * click toggles, and other values set none of these.
     */
    private byte playType;
    private OnBetSelectedListener listener;
    /**
     * 0 groups by date and week; any other value groups by league.
     */
    private int type;
    /**
     * groupKey is passed to every bean save; sourceTag is forwarded to the detail screen.
     */
    private String groupKey, sourceTag;
    private SpanFormatter spanHelper;

    public AllBasketballSubAdapter(Context context, Cursor data, int type, String groupKey, String sourceTag, byte playType, BasketballGameSubPresenter presenter, OnBetSelectedListener listener) {
        super(data, context);
        this.context = context;
        this.playType = playType;
        this.listener = listener;
        this.presenter = presenter;
        this.type = type;
        this.groupKey = groupKey;
        this.sourceTag = sourceTag;
        spanHelper = new SpanFormatter();
    }

    /**
     * Called after each option toggle, once the bean has been saved, with the updated bean.
     */
    interface OnBetSelectedListener {
        void onBetChanged(JCBean bean);
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.football_header_tv_title)
        TextView tv_title;
        @BindView(R.id.item_group_line)
        View itemGroupLine;

        public GroupHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /***
     * 根据选项是否已选中设置或清除选中背景
     */
    private void setSelectedBackground(ArrayList<String> selectedList, TextView guestTv, String selectionText) {
        // Membership is checked by string equality; the else branch clears any background left
        // over when a recycled view is bound again.
        if (selectedList.contains(selectionText)) {
            guestTv.setBackgroundResource(R.drawable.icon_bg_football_selected);
        } else {
            guestTv.setBackground(null);
        }

    }

    static class WinLoseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bet_joincount)
        TextView betJoincount;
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

        @BindView(R.id.item_bottom_line)
        View itemBottomLine;

        @BindView(R.id.item_bottom_bg)
        View itemBottomBg;

        @BindView(R.id.basketball_guess_playtype_total_rl)
        RelativeLayout basketballGuessPlaytypeTotalRl;

        @BindView(R.id.basketball_guess_playtype_total_arrow)
        ImageView basketballGuessPlaytypeTotalArrow;

        public WinLoseHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Every row reports the same swipe container id, whatever its position.
     */
    @Override
    public int getSwipeLayoutId(int row) {
        return R.id.jcfootball_childitem_swipe;
    }


    /**
     * Toggles one option in the bound bean; a new listener is made on each bind, so it always
     * holds the bean of the row's current match.
     */
    private class SelectionClickListener implements View.OnClickListener {
        JCBean bean;
        byte playType;
        String selectedOption;

        private SelectionClickListener(String selectedOption, JCBean bean, byte playType) {
            this.selectedOption = selectedOption;
            this.bean = bean;
            this.playType = playType;
        }

        @Override
        public void onClick(View v) {
            // The list is picked by the adapter's play type. For a type other than 12 or 14 no
            // list changes, yet the bean is still saved and the listener is still notified.
            if (12 == AllBasketballSubAdapter.this.playType) {
                // Contains-then-remove or add makes taps alternate, so a second tap on the same
                // option undoes the first.
                if (bean.letSelectedList.contains(selectedOption)) {
                    bean.letSelectedList.remove(selectedOption);
                } else {
                    bean.letSelectedList.add(selectedOption);
                }
            } else if (14 == AllBasketballSubAdapter.this.playType) {
                if (bean.bigSmallSelectedList.contains(selectedOption)) {
                    bean.bigSmallSelectedList.remove(selectedOption);
                } else {
                    bean.bigSmallSelectedList.add(selectedOption);
                }
            }

            JCBeanProvider.save(context, bean, groupKey, AllBasketballSubAdapter.this.playType);
            listener.onBetChanged(bean);
        }
    }

    @Override
    protected Cursor getChildrenCursor(Cursor data) {
        // The group value comes from the dateAndweek column for date grouping and from matchLeague
        // otherwise, and the presenter filters children by it.
        String groupValue = type == 0 ? data.getString(data.getColumnIndex("dateAndweek")) : data.getString(data.getColumnIndex("matchLeague"));
        // League groups always ask for current matches. Only date groups read isCurrent, which
        // counts as current only when it equals the string "1".
        boolean on_sell_isCurrent = true;
        if (type == 0) {
            on_sell_isCurrent = data.getString(data.getColumnIndex("isCurrent")).equals("1");
        }
        return presenter.getChildCursor(groupValue, on_sell_isCurrent, type);
    }

    public AllBasketballSubAdapter.GroupHolder createGroupHolder(ViewGroup parent, int type) {
        return new AllBasketballSubAdapter.GroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allbasketball_group, parent, false));
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder childViewHolder, Cursor data, int groupPosition, int childPosition) {
        // The base adapter's binding runs first; everything below then overwrites this row's own
        // views.
        super.onBindChildViewHolder(childViewHolder, data, groupPosition, childPosition);
        JCBean bean = JCBeanProvider.fromCursor(data);
        AllBasketballSubAdapter.WinLoseHolder holder = (AllBasketballSubAdapter.WinLoseHolder) childViewHolder;

        holder.hostNameTv.setText(bean.guestTeam + "(客)");

        // The team name and the suffix are built as coloured spans at 17dp converted to pixels,
        // joined, and parsed as HTML into one styled text.
        String hostname = spanHelper.colorText("#ffffff", ScreenUtils.dip2px(17), bean.hostTeam);
        String guestname = spanHelper.colorText("#ffd800", ScreenUtils.dip2px(17), "（主）");
        hostname = hostname + guestname;
        holder.guestNameTv.setText(spanHelper.fromHtml(hostname));
        holder.leagueNameTv.setText(bean.matchLeague + " " + bean.getShowMatchDate() + " " + bean.getShowMatchTime());
        ImageLoadUtil.loadImage(context, bean.hostlogo, holder.guestLogoIv, -1, -1, new Transformation[0]);
        ImageLoadUtil.loadImage(context, bean.guestlogo, holder.hostLogoIv, -1, -1, new Transformation[0]);
        String[] odds;
        // Odds are space separated. A missing or empty odds string becomes a single empty entry,
        // so the length checks below fall back to labels without odds; "1.70 2.05" gives two
        // entries, the first for the left option and the second for the right.
        if (!TextUtils.isEmpty(bean.odds)) {
            odds = bean.odds.split(" ");
        } else {
            odds = new String[]{""};
        }

        // The lambda captures this row's bean and replaces any listener left from the row's
        // previous bind.
        holder.forecastIv.setOnClickListener(v -> context.startActivity(BasketballForcastActivity.newIntent(context, bean.playId)));


        // Both play type labels are cleared and the total block is hidden before branching,
        // because a recycled row may still show values from the other play type.
        holder.playtypeTv.setText("");
        holder.playtypeTvTotal.setText("");

        holder.basketballGuessPlaytypeTotalRl.setVisibility(View.GONE);
        holder.basketballGuessPlaytypeTotalArrow.setVisibility(View.GONE);
        // Type 12 uses the options "负" and "胜", stored in letSelectedList; the concede point text
        // is coloured by its sign.
        if (12 == playType) {
            if (odds.length > 1) {
                holder.guestTv.setText("客胜\n" + odds[0]);
                holder.hostTv.setText("主胜\n" + odds[1]);
            } else {
                holder.guestTv.setText("客胜");
                holder.hostTv.setText("主胜");
            }
            holder.playtypeTv.setText(" " + bean.concedePoint);

            // White is set first so a recycled row does not keep yellow or green. Then "+" gives
            // yellow, "-" gives green, and no sign or an empty value stays white; for example
            // "+5.5" turns yellow.
            holder.playtypeTv.setTextColor(Color.parseColor("#ffffff"));
            if (!TextUtils.isEmpty(bean.concedePoint)) {
                if (bean.concedePoint.contains("+")) {
                    holder.playtypeTv.setTextColor(Color.parseColor("#ffd800"));
                } else if (bean.concedePoint.contains("-")) {
                    holder.playtypeTv.setTextColor(Color.parseColor("#00ff8a"));
                }
            }

            setSelectedBackground(bean.letSelectedList, holder.guestTv, "负");
            setSelectedBackground(bean.letSelectedList, holder.hostTv, "胜");

            holder.guestTv.setOnClickListener(new SelectionClickListener("负", bean, playType));
            holder.hostTv.setOnClickListener(new SelectionClickListener("胜", bean, playType));
        } else if (14 == playType) {
            if (odds.length > 1) {
                holder.guestTv.setText("大分\n" + odds[0]);
                holder.hostTv.setText("小分\n" + odds[1]);
            } else {
                holder.guestTv.setText("大分");
                holder.hostTv.setText("小分");
            }
            holder.basketballGuessPlaytypeTotalRl.setVisibility(View.VISIBLE);
            holder.basketballGuessPlaytypeTotalArrow.setVisibility(View.VISIBLE);
            holder.playtypeTvTotal.setText(bean.concedePoint);
            setSelectedBackground(bean.bigSmallSelectedList, holder.guestTv, "大");
            setSelectedBackground(bean.bigSmallSelectedList, holder.hostTv, "小");

            holder.guestTv.setOnClickListener(new SelectionClickListener("大", bean, playType));
            holder.hostTv.setOnClickListener(new SelectionClickListener("小", bean, playType));
        }


        // Only the part of dateAndweek before the first underscore is sent as the date; a value
        // without an underscore is sent whole.
        holder.mRootView.setOnClickListener(v -> BasketballGuessDetailActivity.start(holder.mRootView.getContext(), bean.matchId, sourceTag, bean.dateAndweek.split("_")[0], playType, bean.playId, bean.matchNo, bean.matchTime));
        // The last child of a group shows the bottom background in place of the divider, which
        // closes off that group's block.
        if (data.isLast()) {
            holder.itemBottomBg.setVisibility(View.VISIBLE);
            holder.itemBottomLine.setVisibility(View.GONE);
        } else {
            holder.itemBottomBg.setVisibility(View.GONE);
            holder.itemBottomLine.setVisibility(View.VISIBLE);
        }

        // An empty or missing join count shows nothing rather than a bare suffix.
        if (!TextUtils.isEmpty(bean.betJoinCount)) {
            holder.betJoincount.setText(bean.betJoinCount +"人竞猜" );
        } else {
            holder.betJoincount.setText("");
        }
    }

    @Override
    public void onBindGroupViewHolder(AllBasketballSubAdapter.GroupHolder groupViewHolder, Cursor groupCursor, int groupPosition, boolean canExpand) {
        // For date groups, a dateAndweek of "A-B-C_W" becomes "B月C日 W", with " N场比赛" appended only
        // for current groups, where N is the child count. A value without an underscore is shown
        // as is, and a date part with fewer than three dash pieces is shown unchanged.
        if (this.type == 0) {
            JCBean bean = JCBeanProvider.fromCursor(groupCursor);
            String[] group_strings = bean.dateAndweek.split("_");
            StringBuilder builder = new StringBuilder();
            int size = getChildrenCount(groupPosition);
            if (group_strings.length > 1) {
                String[] dateParts = group_strings[0].split("-");
                String group_title;
                if (dateParts.length > 2) {
                    group_title = dateParts[1] + "月" + dateParts[2] + "日";
                } else {
                    group_title = group_strings[0];
                }
                builder.append(group_title + " " + group_strings[1]);
                if (bean.isCurrent) {
                    builder.append(" ").append(size).append("场比赛");
                }
            } else {
                builder.append(bean.dateAndweek);
            }
            groupViewHolder.tv_title.setText(builder.toString());
        } else {
            // League groups always show the league name followed by the child count, whether or
            // not the matches are current.
            JCBean bean = JCBeanProvider.getLeagueGroupBean(groupCursor);
            StringBuilder builder = new StringBuilder();
            int size = getChildrenCount(groupPosition);
            builder.append(bean.matchLeague).append(" ").append(size).append("场比赛");
            groupViewHolder.tv_title.setText(builder.toString());
        }

        // When canExpand is true the open background and the divider are used; otherwise the
        // closed background is used and the divider is hidden.
        if (canExpand) {
            groupViewHolder.itemView.setBackgroundResource(R.drawable.basketfoot_title_open);
            groupViewHolder.itemGroupLine.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.itemView.setBackgroundResource(R.drawable.basketfoot_title_close);
            groupViewHolder.itemGroupLine.setVisibility(View.GONE);
        }
    }

    /**
     * Every child row uses the same match layout; the type argument does not affect the choice.
     */
    public AllBasketballSubAdapter.WinLoseHolder createWinLoseHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new AllBasketballSubAdapter.WinLoseHolder(inflater.inflate(R.layout.item_basketball_game_crazy, parent, false));
    }

    /**
     * All child rows share one holder type, so viewType is passed through without deciding
     * anything.
     */
    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createWinLoseHolder(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent, int type) {
        return createGroupHolder(parent, type);
    }
}
