/*
 * Looks up the hot basketball page's views by id into the fragment's fields and attaches click
 * listeners that call the fragment's handlers. The two play-type tabs, the tv_1, tv_5 and tv_10
 * views and iv_all all share onViewClicked, so the fragment tells them apart by the view's id.
 * Each clickable view is also kept in a field here, so unbind can detach its listener and drop the
 * reference. Unbind clears the fragment's fields after the base binding has been undone.
 */
package com.sylevo.cp365.basketballgame;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylevo.cp365.ui.fragment.BaseFragment_ViewBinding;
import com.v1.Chess.R;

/**
 * Binds the hot basketball page's play-type tabs, bet bar and list, and routes their clicks.
 */
public class HotBasketballFragment_ViewBinding<T extends HotBasketballFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * These hold only the clickable views; a view bound only to a fragment field needs no entry
   * here.
   */
  private View viewtv_1;
  private View viewtv_5;
  private View viewtv_10;
  private View viewiv_all;
  private View viewbasketball_playtype_letwinlose;
  private View viewbasketball_playtype_bigsmall;
  private View viewbasketballgame_clear;
  private View viewbasketballgame_btn_chuanfa;
  private View viewbasketballgame_btn_ok;
  private View viewbasketball_more;

  public HotBasketballFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the layout lacks the id, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.basketball_playtype_letwinlose, "field 'basketballPlaytypeLetwinlose' and method 'onViewClicked'");
    // castView checks the view against TextView and fails with the same description if the type
    // differs.
    target.basketballPlaytypeLetwinlose = Utils.castView(view, R.id.basketball_playtype_letwinlose, "field 'basketballPlaytypeLetwinlose'", TextView.class);
    viewbasketball_playtype_letwinlose = view;
    // Butterknife's debouncing listener ignores further clicks on any bound view until the main
    // thread has moved past the current one, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.basketball_playtype_bigsmall, "field 'basketballPlaytypeBigsmall' and method 'onViewClicked'");
    target.basketballPlaytypeBigsmall = Utils.castView(view, R.id.basketball_playtype_bigsmall, "field 'basketballPlaytypeBigsmall'", TextView.class);
    viewbasketball_playtype_bigsmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_1, tv_5 and tv_10 go to the same onViewClicked as the tabs, and the handler receives the
    // tapped view.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'mTv_1' and method 'onViewClicked'");
    target.mTv_1 = Utils.castView(view, R.id.tv_1, "field 'mTv_1'", TextView.class);
    viewtv_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5, "field 'mTv_5' and method 'onViewClicked'");
    target.mTv_5 = Utils.castView(view, R.id.tv_5, "field 'mTv_5'", TextView.class);
    viewtv_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_10, "field 'mTv_10' and method 'onViewClicked'");
    target.mTv_10 = Utils.castView(view, R.id.tv_10, "field 'mTv_10'", TextView.class);
    viewtv_10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a handler are found and cast in a single step.
    target.mTvBetYue = Utils.findRequiredViewAsType(source, R.id.tv_bet_yue, "field 'mTvBetYue'", TextView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.basketballgame_bottom, "field 'mRlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.basketballgame_clear, "field 'imgbtn_clear' and method 'doClearSelected'");
    target.imgbtn_clear = Utils.castView(view, R.id.basketballgame_clear, "field 'imgbtn_clear'", ImageButton.class);
    viewbasketballgame_clear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClearSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.basketballgame_btn_chuanfa, "field 'btn_chuanfa' and method 'showChuanfaDialog'");
    target.btn_chuanfa = Utils.castView(view, R.id.basketballgame_btn_chuanfa, "field 'btn_chuanfa'", TextView.class);
    viewbasketballgame_btn_chuanfa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChuanfaDialog();
      }
    });
    target.tv_betcount = Utils.findRequiredViewAsType(source, R.id.basketballgame_tv_betcount, "field 'tv_betcount'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.basketballgame_tv_money, "field 'tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.basketballgame_btn_ok, "field 'btn_ok' and method 'jumpToConfirm'");
    target.btn_ok = Utils.castView(view, R.id.basketballgame_btn_ok, "field 'btn_ok'", ImageView.class);
    viewbasketballgame_btn_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // jumpToConfirm receives the tapped view, unlike doClearSelected and showChuanfaDialog,
        // which take no argument.
        target.jumpToConfirm(p0);
      }
    });
    target.emptyHintTv = Utils.findRequiredViewAsType(source, R.id.basketballgame_hint_tv, "field 'emptyHintTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.include_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The more button and iv_all are bound for clicks only and are never stored in a fragment
    // field, so unbind has nothing to null on the fragment for them.
    view = Utils.findRequiredView(source, R.id.basketball_more, "method 'showMoreMenu'");
    viewbasketball_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMoreMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_all, "method 'onViewClicked'");
    viewiv_all = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind runs, so the fragment's fields can still be cleared afterwards,
    // whatever the base class does with its target.
    T target = this.target;

    super.unbind();

    // Nulling these lets the fragment's old views be released. A handler that touches them after
    // unbind gets a NullPointerException.
    target.basketballPlaytypeLetwinlose = null;
    target.basketballPlaytypeBigsmall = null;
    target.mTv_1 = null;
    target.mTv_5 = null;
    target.mTv_10 = null;
    target.mTvBetYue = null;
    target.mRlBottom = null;
    target.imgbtn_clear = null;
    target.btn_chuanfa = null;
    target.tv_betcount = null;
    target.tv_money = null;
    target.btn_ok = null;
    target.emptyHintTv = null;
    target.mRecyclerView = null;

    // Detaching each listener drops its hold on the fragment. The view fields are nulled right
    // after, so a second unbind would throw here.
    viewtv_1.setOnClickListener(null);
    viewtv_1 = null;
    viewtv_5.setOnClickListener(null);
    viewtv_5 = null;
    viewtv_10.setOnClickListener(null);
    viewtv_10 = null;
    viewiv_all.setOnClickListener(null);
    viewiv_all = null;
    viewbasketball_playtype_letwinlose.setOnClickListener(null);
    viewbasketball_playtype_letwinlose = null;
    viewbasketball_playtype_bigsmall.setOnClickListener(null);
    viewbasketball_playtype_bigsmall = null;
    viewbasketballgame_clear.setOnClickListener(null);
    viewbasketballgame_clear = null;
    viewbasketballgame_btn_chuanfa.setOnClickListener(null);
    viewbasketballgame_btn_chuanfa = null;
    viewbasketballgame_btn_ok.setOnClickListener(null);
    viewbasketballgame_btn_ok = null;
    viewbasketball_more.setOnClickListener(null);
    viewbasketball_more = null;
  }
}
