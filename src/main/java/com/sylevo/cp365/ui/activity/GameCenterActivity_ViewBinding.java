/*
 * Connects GameCenterActivity's annotated fields to views in the inflated layout and routes
 * search-bar clicks to onViewClicked through a debouncing listener. unbind undoes this: it nulls
 * each field and detaches the listener.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.v1.Chess.R;
import com.sylevo.android.view.autoscrollviewpager.AutoScrollViewPager;
import com.sylevo.cp365.customview.TopicListIndicator;

public class GameCenterActivity_ViewBinding<T extends GameCenterActivity> extends BaseActivity_ViewBinding<T> {
  private View gameSearchView;

  public GameCenterActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The description strings appear in the error raised when the required view is missing or of
    // the wrong type.
    target.llGameSearch = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_game_search, "field 'llGameSearch' and method 'onViewClicked'"), R.id.ll_game_search, "field 'llGameSearch'", LinearLayout.class);
    // Kept so that unbind can detach the click listener later.
    gameSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.bannerHeaderViewpager = Utils.findRequiredViewAsType(source, R.id.banner_header_viewpager, "field 'bannerHeaderViewpager'", AutoScrollViewPager.class);
    target.bannnerHeaderIndicator = Utils.findRequiredViewAsType(source, R.id.bannner_header_indicator, "field 'bannnerHeaderIndicator'", TopicListIndicator.class);
    target.recycleViewTag = Utils.findRequiredViewAsType(source, R.id.recycleView_tag, "field 'recycleViewTag'", RecyclerView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.llGameSearch = null;
    target.bannerHeaderViewpager = null;
    target.bannnerHeaderIndicator = null;
    target.recycleViewTag = null;
    target.llParent = null;

    // Removes the listener so the search view no longer holds a reference to the target activity.
    gameSearchView.setOnClickListener(null);
    gameSearchView = null;
  }
}
