/*
 * Fills the activity's seven @BindView fields from the inflated view, and clears them again on
 * unbind. ButterKnife's findRequiredViewAsType throws if an id is missing or the view has another
 * type.
 */
package com.sylevo.cp365.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.v1.Chess.R;
import com.sylevo.cp365.customview.BlurringView;

public class CrazyHomeTabActivity_ViewBinding<T extends CrazyHomeTabActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * The base binding is set up first, then each field is looked up by its id in source and cast
     * to its declared type.
     */
    public CrazyHomeTabActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.hometab_tablayout, "field 'mTablayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.hometab_viewpager, "field 'mViewPager'", ViewPager.class);
        target.blurringView = Utils.findRequiredViewAsType(source, R.id.blurring_view, "field 'blurringView'", BlurringView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rootView'", RelativeLayout.class);
        target.tvPostUgc = Utils.findRequiredViewAsType(source, R.id.tv_post_ugc, "field 'tvPostUgc'", TextView.class);
        target.tvPostCircle = Utils.findRequiredViewAsType(source, R.id.tv_post_circle, "field 'tvPostCircle'", TextView.class);
        target.mTabGameIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'mTabGameIcon'", ImageView.class);
    }

    /**
     * Sets to null every field the constructor filled, through a local copy of the target taken
     * before super.unbind() runs.
     */
    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.mTablayout = null;
        target.mViewPager = null;
        target.blurringView = null;
        target.rootView = null;
        target.tvPostUgc = null;
        target.tvPostCircle = null;
        target.mTabGameIcon = null;
    }
}
