/*
 * Binds the seventeen match-row views of an ItemHolder to its fields when constructed, and sets
 * the same seventeen fields back to null on unbind. The stored target is the only state:
 * construction fills it and unbind empties it, so unbind works once per binding.
 */
package com.sylevo.cp365.footballgame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.v1.Chess.R;

public class FootballGameHotFragment$NewFootballAdapter$ItemHolder_ViewBinding<T extends FootballGameHotFragment.NewFootballAdapter.ItemHolder> implements Unbinder
{
  /**
   * Holder whose fields are filled. It stays set until unbind, and null afterwards marks the
   * binding as cleared.
   */
  protected T target;

  /**
   * The target is stored before the lookups. Each lookup finds a view by id inside paramView and
   * casts it to the given class. If a view is absent or has another type, ButterKnife throws, and
   * the quoted string names the affected field in the message.
   */
  public FootballGameHotFragment$NewFootballAdapter$ItemHolder_ViewBinding(T paramT, View paramView)
  {
    this.target = paramT;
    paramT.tv_host = Utils.findRequiredViewAsType(paramView, R.id.football_itemhead_tv_host, "field 'tv_host'", TextView.class);
    paramT.tv_guest = Utils.findRequiredViewAsType(paramView, R.id.football_itemhead_tv_guest, "field 'tv_guest'", TextView.class);
    paramT.tv_leaguename = Utils.findRequiredViewAsType(paramView, R.id.football_game_league_info, "field 'tv_leaguename'", TextView.class);
    paramT.tv_winsp = Utils.findRequiredViewAsType(paramView, R.id.football_item_tv_winsp, "field 'tv_winsp'", TextView.class);
    paramT.tv_drawsp = Utils.findRequiredViewAsType(paramView, R.id.football_item_tv_drawsp, "field 'tv_drawsp'", TextView.class);
    paramT.tv_losesp = Utils.findRequiredViewAsType(paramView, R.id.football_item_tv_losesp, "field 'tv_losesp'", TextView.class);
    paramT.img_hostlogo = Utils.findRequiredViewAsType(paramView, R.id.img_host_logo, "field 'img_hostlogo'", ImageView.class);
    paramT.img_guestlogo = Utils.findRequiredViewAsType(paramView, R.id.img_guest_logo, "field 'img_guestlogo'", ImageView.class);
    paramT.img_qbt = Utils.findRequiredViewAsType(paramView, R.id.img_guess_qbt, "field 'img_qbt'", ImageView.class);
    paramT.img_bfyc = Utils.findRequiredViewAsType(paramView, R.id.img_guess_forecast, "field 'img_bfyc'", ImageView.class);
    paramT.ll_winsp = Utils.findRequiredViewAsType(paramView, R.id.football_item_ll_winsp, "field 'll_winsp'", LinearLayout.class);
    paramT.ll_drawsp = Utils.findRequiredViewAsType(paramView, R.id.football_item_ll_drawsp, "field 'll_drawsp'", LinearLayout.class);
    paramT.ll_losesp = Utils.findRequiredViewAsType(paramView, R.id.football_item_ll_losesp, "field 'll_losesp'", LinearLayout.class);
    paramT.img_gomatchdetail = Utils.findRequiredViewAsType(paramView, R.id.football_item_gomatchdetail, "field 'img_gomatchdetail'", ImageView.class);
    paramT.ll_content = Utils.findRequiredViewAsType(paramView, R.id.footballgame_content, "field 'll_content'", LinearLayout.class);
    paramT.tv_hotgame = Utils.findRequiredViewAsType(paramView, R.id.hotgame, "field 'tv_hotgame'", TextView.class);
    paramT.tv_betjoincount = Utils.findRequiredViewAsType(paramView, R.id.bet_joincount, "field 'tv_betjoincount'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T t = this.target;
    // A second unbind on the same binding reaches this check and throws instead of silently
    // nulling nothing.
    if (t == null) throw new IllegalStateException("Bindings already cleared.");
    t.tv_host = null;
    t.tv_guest = null;
    t.tv_leaguename = null;
    t.tv_winsp = null;
    t.tv_drawsp = null;
    t.tv_losesp = null;
    t.img_hostlogo = null;
    t.img_guestlogo = null;
    t.img_qbt = null;
    t.img_bfyc = null;
    t.ll_winsp = null;
    t.ll_drawsp = null;
    t.ll_losesp = null;
    t.img_gomatchdetail = null;
    t.ll_content = null;
    t.tv_hotgame = null;
    t.tv_betjoincount = null;
    // Clearing the target here is what makes the check above fail on any later call.
    this.target = null;
  }
}
