/*
 * Generated Butter Knife binding that fills the view fields of the match-row ItemHolder from its
 * inflated layout and later clears them. The constructor runs when ItemHolder calls
 * ButterKnife.bind. Butter Knife finds this class by the holder's binary class name plus
 * "_ViewBinding". Each field is looked up by its resource id under the given source view and cast
 * to the declared widget type. unbind sets every field back to null and drops the target
 * reference, so the binding can be cleared only once.
 */
package com.sylevo.cp365.footballgame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.v1.Chess.R;

/**
 * Holds the bound holder in target until unbind releases it.
 */
public class FootballGameAllFragment$NewFootballAdapter$ItemHolder_ViewBinding<T extends FootballGameAllFragment.NewFootballAdapter.ItemHolder> implements Unbinder {
  protected T target;

  /**
   * The order of the lookups does not matter. Each one reads a different id from the same source
   * view.
   */
  public FootballGameAllFragment$NewFootballAdapter$ItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails right away if the id is missing from source or the view has a
    // different type. The quoted field description is used only in that failure message.
    target.tv_host = Utils.findRequiredViewAsType(source, R.id.football_itemhead_tv_host, "field 'tv_host'", TextView.class);
    target.tv_guest = Utils.findRequiredViewAsType(source, R.id.football_itemhead_tv_guest, "field 'tv_guest'", TextView.class);
    target.tv_leaguename = Utils.findRequiredViewAsType(source, R.id.football_game_league_info, "field 'tv_leaguename'", TextView.class);
    target.tv_winsp = Utils.findRequiredViewAsType(source, R.id.football_item_tv_winsp, "field 'tv_winsp'", TextView.class);
    target.tv_drawsp = Utils.findRequiredViewAsType(source, R.id.football_item_tv_drawsp, "field 'tv_drawsp'", TextView.class);
    target.tv_losesp = Utils.findRequiredViewAsType(source, R.id.football_item_tv_losesp, "field 'tv_losesp'", TextView.class);
    target.img_hostlogo = Utils.findRequiredViewAsType(source, R.id.img_host_logo, "field 'img_hostlogo'", ImageView.class);
    target.img_guestlogo = Utils.findRequiredViewAsType(source, R.id.img_guest_logo, "field 'img_guestlogo'", ImageView.class);
    target.img_qbt = Utils.findRequiredViewAsType(source, R.id.img_guess_qbt, "field 'img_qbt'", ImageView.class);
    target.img_bfyc = Utils.findRequiredViewAsType(source, R.id.img_guess_forecast, "field 'img_bfyc'", ImageView.class);
    target.ll_winsp = Utils.findRequiredViewAsType(source, R.id.football_item_ll_winsp, "field 'll_winsp'", LinearLayout.class);
    target.ll_drawsp = Utils.findRequiredViewAsType(source, R.id.football_item_ll_drawsp, "field 'll_drawsp'", LinearLayout.class);
    target.ll_losesp = Utils.findRequiredViewAsType(source, R.id.football_item_ll_losesp, "field 'll_losesp'", LinearLayout.class);
    target.img_gomatchdetail = Utils.findRequiredViewAsType(source, R.id.football_item_gomatchdetail, "field 'img_gomatchdetail'", ImageView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.footballgame_content, "field 'll_content'", LinearLayout.class);
    target.tv_hotgame = Utils.findRequiredViewAsType(source, R.id.hotgame, "field 'tv_hotgame'", TextView.class);
    target.tv_betjoincount = Utils.findRequiredViewAsType(source, R.id.bet_joincount, "field 'tv_betjoincount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_host = null;
    target.tv_guest = null;
    target.tv_leaguename = null;
    target.tv_winsp = null;
    target.tv_drawsp = null;
    target.tv_losesp = null;
    target.img_hostlogo = null;
    target.img_guestlogo = null;
    target.img_qbt = null;
    target.img_bfyc = null;
    target.ll_winsp = null;
    target.ll_drawsp = null;
    target.ll_losesp = null;
    target.img_gomatchdetail = null;
    target.ll_content = null;
    target.tv_hotgame = null;
    target.tv_betjoincount = null;

    // Clearing target last turns any later unbind call into the exception above.
    this.target = null;
  }
}
