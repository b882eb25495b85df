/*
 * Connects RankListActivity's five view fields to the views in a given root view and clears them
 * again on unbind. The constructor resolves each field by resource id, and unbind sets the same
 * fields back to null.
 */
package com.sylevo.cp365.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.v1.Chess.R;

public class RankListActivity_ViewBinding<T extends RankListActivity> extends BaseActivity_ViewBinding<T> {
    public RankListActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is absent from the layout or the view has a
        // different type.
        target.rankingTab = Utils.findRequiredViewAsType(source, R.id.ranking_tab, "field 'rankingTab'", TabLayout.class);
        target.rankingTabIndicator = Utils.findRequiredViewAsType(source, R.id.ranking_tab_indicator, "field 'rankingTabIndicator'", ImageView.class);
        target.rankingViewpager = Utils.findRequiredViewAsType(source, R.id.ranking_viewpager, "field 'rankingViewpager'", ViewPager.class);
        target.ranking_fl = Utils.findRequiredViewAsType(source, R.id.ranking_fl, "field 'ranking_fl'", RelativeLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.ranking_return, "field 'back'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Keeps a typed reference in a local before calling super.unbind, then nulls each field
        // set in the constructor.
        RankListActivity target = (RankListActivity) this.target;
        super.unbind();
        target.rankingTab = null;
        target.rankingTabIndicator = null;
        target.rankingViewpager = null;
        target.ranking_fl = null;
        target.back = null;
    }
}
