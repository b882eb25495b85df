/*
 * Looks up the eighteen views of a match row in an inflated layout and stores them in the row
 * holder's fields, then nulls all of them on unbind so the holder no longer references the view
 * tree. The constructor must be given a view that contains every listed id, because each lookup is
 * a required one and fails when the id is absent. Unbind is valid only once per binding, after
 * which target is null.
 */
package com.sylevo.cp365.basketballgame;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.v1.Chess.R;

public class AllBasketballSubAdapter$WinLoseHolder_ViewBinding<T extends AllBasketballSubAdapter.WinLoseHolder> implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  public AllBasketballSubAdapter$WinLoseHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each typed lookup also checks that the found view is of the given class, so a layout that
    // uses another widget type under the same id fails here instead of at first use.
    target.leagueNameTv = Utils.findRequiredViewAsType(source, R.id.basketball_leaguename, "field 'leagueNameTv'", TextView.class);
    target.guestTv = Utils.findRequiredViewAsType(source, R.id.basketball_guest_tv, "field 'guestTv'", TextView.class);
    target.hostTv = Utils.findRequiredViewAsType(source, R.id.basketball_host_tv, "field 'hostTv'", TextView.class);
    target.guestLogoIv = Utils.findRequiredViewAsType(source, R.id.basketball_guest_logo, "field 'guestLogoIv'", ImageView.class);
    target.hostLogoIv = Utils.findRequiredViewAsType(source, R.id.basketball_host_logo, "field 'hostLogoIv'", ImageView.class);
    target.deadlineTv = Utils.findRequiredViewAsType(source, R.id.basketball_guess_deadline, "field 'deadlineTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.basketball_guess_date, "field 'dateTv'", TextView.class);
    target.playtypeTv = Utils.findRequiredViewAsType(source, R.id.basketball_guess_playtype, "field 'playtypeTv'", TextView.class);
    target.forecastIv = Utils.findRequiredViewAsType(source, R.id.basketball_forecast, "field 'forecastIv'", ImageView.class);
    target.hostNameTv = Utils.findRequiredViewAsType(source, R.id.basketball_hostName_tv, "field 'hostNameTv'", TextView.class);
    target.guestNameTv = Utils.findRequiredViewAsType(source, R.id.basketball_guestName_tv, "field 'guestNameTv'", TextView.class);
    target.playtypeTvTotal = Utils.findRequiredViewAsType(source, R.id.basketball_guess_playtype_total, "field 'playtypeTvTotal'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
    // Plain View lookups with no type check, since these two fields are declared as View.
    target.itemBottomLine = Utils.findRequiredView(source, R.id.item_bottom_line, "field 'itemBottomLine'");
    target.itemBottomBg = Utils.findRequiredView(source, R.id.item_bottom_bg, "field 'itemBottomBg'");
    target.basketballGuessPlaytypeTotalRl = Utils.findRequiredViewAsType(source, R.id.basketball_guess_playtype_total_rl, "field 'basketballGuessPlaytypeTotalRl'", RelativeLayout.class);
    target.basketballGuessPlaytypeTotalArrow = Utils.findRequiredViewAsType(source, R.id.basketball_guess_playtype_total_arrow, "field 'basketballGuessPlaytypeTotalArrow'", ImageView.class);
    target.betJoincount = Utils.findRequiredViewAsType(source, R.id.bet_joincount, "field 'betJoincount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind on a holder whose fields were already released.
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
    target.itemBottomLine = null;
    target.itemBottomBg = null;
    target.basketballGuessPlaytypeTotalRl = null;
    target.basketballGuessPlaytypeTotalArrow = null;
    target.betJoincount = null;

    // Dropping the target last marks this binding as spent, so later unbind calls reach the guard
    // above.
    this.target = null;
  }
}
