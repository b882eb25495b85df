/*
 * Fills and clears the view fields of a basketball list row holder. The constructor looks up each
 * of the row's views in the inflated row by resource id and stores it in the holder's matching
 * field. unbind later sets every one of those fields back to null and drops the holder, so it must
 * come after construction and may run once.
 */
package com.sylevo.cp365.basketballgame;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.v1.Chess.R;

/**
 * T is bound to the row holder type, so one binding serves that holder or a subclass of it.
 */
public class HotBasketballFragment$BasketballGameAdapter$ItemHolder_ViewBinding<T extends HotBasketballFragment.BasketballGameAdapter.ItemHolder>
        implements Unbinder {
    /**
     * Holds the row holder between construction and unbind; null afterwards marks the bindings as
     * cleared.
     */
    protected T target;

    /**
     * Each lookup is required: a missing id or a view of another type makes the library throw,
     * naming the field from the description string. A layout change that drops one of these ids
     * therefore fails here, when the row is created.
     */
    public HotBasketballFragment$BasketballGameAdapter$ItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.leagueNameTv = Utils.findRequiredViewAsType(source, R.id.basketball_leaguename, "field 'leagueNameTv'", TextView
                .class);
        target.guestTv = Utils.findRequiredViewAsType(source, R.id.basketball_guest_tv, "field 'guestTv'", TextView.class);
        target.hostTv = Utils.findRequiredViewAsType(source, R.id.basketball_host_tv, "field 'hostTv'", TextView.class);
        target.guestLogoIv = Utils.findRequiredViewAsType(source, R.id.basketball_guest_logo, "field 'guestLogoIv'", ImageView
                .class);
        target.hostLogoIv = Utils.findRequiredViewAsType(source, R.id.basketball_host_logo, "field 'hostLogoIv'", ImageView.class);
        target.deadlineTv = Utils.findRequiredViewAsType(source, R.id.basketball_guess_deadline, "field 'deadlineTv'", TextView
                .class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.basketball_guess_date, "field 'dateTv'", TextView.class);
        target.playtypeTv = Utils.findRequiredViewAsType(source, R.id.basketball_guess_playtype, "field 'playtypeTv'", TextView
                .class);
        target.forecastIv = Utils.findRequiredViewAsType(source, R.id.basketball_forecast, "field 'forecastIv'", ImageView.class);
        target.hostNameTv = Utils.findRequiredViewAsType(source, R.id.basketball_hostName_tv, "field 'hostNameTv'", TextView.class);
        target.guestNameTv = Utils.findRequiredViewAsType(source, R.id.basketball_guestName_tv, "field 'guestNameTv'", TextView
                .class);
        target.playtypeTvTotal = Utils.findRequiredViewAsType(source, R.id.basketball_guess_playtype_total, "field " +
                "'playtypeTvTotal'", TextView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
        target.basketballGuessPlaytypeTotalRl = Utils.findRequiredViewAsType(source, R.id
                .basketball_guess_playtype_total_rl, "field 'basketballGuessPlaytypeTotalRl'", RelativeLayout.class);
        // itemBottomLine is taken as a plain View, so no type check applies to it.
        target.itemBottomLine = Utils.findRequiredView(source, R.id.item_bottom_line, "field 'itemBottomLine'");
        target.basketballGuessPlaytypeTotalArrow = Utils.findRequiredViewAsType(source, R.id
                .basketball_guess_playtype_total_arrow, "field 'basketballGuessPlaytypeTotalArrow'", ImageView.class);
        target.betJoincount = Utils.findRequiredViewAsType(source, R.id.bet_joincount, "field 'betJoincount'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leagueNameTv = null;
        target.guestTv = null;
        target.hostTv = null;
        target.guestLogoIv = null;
        target.hostLogoIv = null;
        target.deadlineTv = null;
        target.dateTv = null;
        target.playtypeTv = null;
        target.forecastIv = null;
        target.hostNameTv = null;
        target.guestNameTv = null;
        target.playtypeTvTotal = null;
        target.mRootView = null;
        target.basketballGuessPlaytypeTotalRl = null;
        target.itemBottomLine = null;
        target.basketballGuessPlaytypeTotalArrow = null;
        target.betJoincount = null;

        // Clearing the reference last lets the holder be collected and arms the check above.
        this.target = null;
    }
}
