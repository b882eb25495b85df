/*
 * Binds the hot football page's views by id into the fragment's fields and wires their clicks to
 * the fragment's methods. It is the same set as the all-matches binding minus the two sort tabs.
 * Each clicked view is also kept here so that unbind can drop its listener. A missing id makes
 * binding throw with the quoted description, so this class follows the layout.
 */
package com.sylevo.cp365.footballgame;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylevo.cp365.ui.fragment.BaseFragment_ViewBinding;
import com.v1.Chess.R;

/**
 * Binds the hot football page's bet bar and play-type tabs, and routes their clicks.
 */
public class FootballGameHotFragment_ViewBinding<T extends FootballGameHotFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * One field per clickable view, used only by unbind. iv_all is among them although the fragment
   * has no field for it.
   */
  private View viewfootballgame_clear;
  private View viewfootballgame_btn_chuanfa;
  private View viewfootballgame_btn_ok;
  private View viewfootballgame_winlose_title_tv;
  private View viewfootballgame_letwinlose_title_tv;
  private View viewtv_1;
  private View viewtv_5;
  private View viewtv_10;
  private View viewiv_all;

  public FootballGameHotFragment_ViewBinding(final T target, View source) {
    // The base class binds its own views before these.
    super(target, source);

    View view;
    target.tv_betcount = Utils.findRequiredViewAsType(source, R.id.footballgame_tv_betcount, "field 'tv_betcount'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.footballgame_tv_money, "field 'tv_money'", TextView.class);
    // The view is found, then cast into the fragment's field with the same description, and throws
    // if the type does not match.
    view = Utils.findRequiredView(source, R.id.footballgame_clear, "field 'imgbtn_clear' and method 'doClearSelected'");
    target.imgbtn_clear = Utils.castView(view, R.id.footballgame_clear, "field 'imgbtn_clear'", ImageView.class);
    viewfootballgame_clear = view;
    // The debouncing listener ignores a tap that arrives before the previous tap's reset, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clear handler takes no argument, unlike the others here.
        target.doClearSelected();
      }
    });
    // The pass-type button calls the fragment's showChuanfaDialog.
    view = Utils.findRequiredView(source, R.id.footballgame_btn_chuanfa, "field 'btn_chuanfa' and method 'showChuanfaDialog'");
    target.btn_chuanfa = Utils.castView(view, R.id.footballgame_btn_chuanfa, "field 'btn_chuanfa'", TextView.class);
    viewfootballgame_btn_chuanfa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChuanfaDialog();
      }
    });
    // The confirm button passes the tapped view to jumpToConfirm.
    view = Utils.findRequiredView(source, R.id.footballgame_btn_ok, "field 'btn_ok' and method 'jumpToConfirm'");
    target.btn_ok = Utils.castView(view, R.id.footballgame_btn_ok, "field 'btn_ok'", ImageView.class);
    viewfootballgame_btn_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToConfirm(p0);
      }
    });
    // Bound for display only, with no listener.
    target.emptyHintTv = Utils.findRequiredViewAsType(source, R.id.footballgame_hint_tv, "field 'emptyHintTv'", TextView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.footballgame_bottom, "field 'mRlBottom'", RelativeLayout.class);
    // The three multiple buttons and iv_all share onViewClicked, which distinguishes them by the
    // view it receives.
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
    // Bound for display only.
    target.mTvBetYue = Utils.findRequiredViewAsType(source, R.id.tv_bet_yue, "field 'mTvBetYue'", TextView.class);
    // Each play-type tab calls its own handler with the tapped view.
    view = Utils.findRequiredView(source, R.id.footballgame_winlose_title_tv, "field 'winloseTitleTv' and method 'goWinLose'");
    target.winloseTitleTv = Utils.castView(view, R.id.footballgame_winlose_title_tv, "field 'winloseTitleTv'", TextView.class);
    viewfootballgame_winlose_title_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goWinLose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.footballgame_letwinlose_title_tv, "field 'letwinloseTitleTv' and method 'goLetWinLose'");
    target.letwinloseTitleTv = Utils.castView(view, R.id.footballgame_letwinlose_title_tv, "field 'letwinloseTitleTv'", TextView.class);
    viewfootballgame_letwinlose_title_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLetWinLose(p0);
      }
    });
    // iv_all is bound for its click alone; no fragment field receives it.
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
    // Read before the base class unbinds, so the fragment's fields can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    // Clearing the fields keeps the fragment from holding destroyed views. Using them before the
    // next bind throws.
    target.tv_betcount = null;
    target.tv_money = null;
    target.imgbtn_clear = null;
    target.btn_chuanfa = null;
    target.btn_ok = null;
    target.emptyHintTv = null;
    target.mRlBottom = null;
    target.mTv_1 = null;
    target.mTv_5 = null;
    target.mTv_10 = null;
    target.mTvBetYue = null;
    target.winloseTitleTv = null;
    target.letwinloseTitleTv = null;

    // Detaching the listeners drops the views' references to the fragment. A second unbind would
    // throw, because these fields are already null.
    viewfootballgame_clear.setOnClickListener(null);
    viewfootballgame_clear = null;
    viewfootballgame_btn_chuanfa.setOnClickListener(null);
    viewfootballgame_btn_chuanfa = null;
    viewfootballgame_btn_ok.setOnClickListener(null);
    viewfootballgame_btn_ok = null;
    viewfootballgame_winlose_title_tv.setOnClickListener(null);
    viewfootballgame_winlose_title_tv = null;
    viewfootballgame_letwinlose_title_tv.setOnClickListener(null);
    viewfootballgame_letwinlose_title_tv = null;
    viewtv_1.setOnClickListener(null);
    viewtv_1 = null;
    viewtv_5.setOnClickListener(null);
    viewtv_5 = null;
    viewtv_10.setOnClickListener(null);
    viewtv_10 = null;
    // iv_all's listener is detached too, though it had no fragment field.
    viewiv_all.setOnClickListener(null);
    viewiv_all = null;
  }
}
