/*
 * Shows a screen with two ranking lists as swipeable pages under a tab bar, with an image
 * indicator slid beneath the selected tab. setupTabs builds the fragment and title lists and hands
 * them to RankingAdapter and the ViewPager. It then attaches the TabLayout and gives each tab a
 * TextView restyled by the tab listener. The tab bar's width is measured after layout and kept in
 * tabStartX and tabItemWidth, which the selection listener reuses to position the indicator.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.v1.Chess.R;
import com.sylevo.cp365.ui.fragment.GameProfitListFragment;
import com.sylevo.cp365.ui.fragment.GameTuHaoListFragment;
import com.youle.corelib.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class RankListActivity extends BaseActivity {

    @BindView(R.id.ranking_tab)
    TabLayout rankingTab;
    @BindView(R.id.ranking_tab_indicator)
    ImageView rankingTabIndicator;
    @BindView(R.id.ranking_viewpager)
    ViewPager rankingViewpager;
    @BindView(R.id.ranking_fl)
    RelativeLayout ranking_fl;

    /**
     * Holds the pages; its order must match titles, since the adapter counts with titles but
     * fetches from fragments.
     */
    List<Fragment> fragments;
    List<String> titles;
    RankingAdapter adapter;
    @BindView(R.id.ranking_return)
    ImageView back;


    GameTuHaoListFragment tuHaoFragment;
    GameProfitListFragment profitFragment;

    /**
     * Until the posted measurement runs, these defaults place the indicator near the left edge.
     */
    int tabStartX = 0;
    int tabWidth = 0;
    float tabItemWidth = 1;


    /**
     * Attaches an empty Bundle, so the screen takes no launch arguments.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, RankListActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        return intent;
    }

    private void setupTabs() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        tuHaoFragment = GameTuHaoListFragment.newInstance("1");
        profitFragment = GameProfitListFragment.newInstance("2");

        fragments.add(tuHaoFragment);
        fragments.add(profitFragment);

        titles.add("土豪榜");
        titles.add("盈利榜");


        adapter = new RankingAdapter(getSupportFragmentManager(), fragments, titles);
        rankingViewpager.setAdapter(adapter);
        // A limit equal to the page count keeps both fragments alive instead of recreating them on
        // swipe.
        rankingViewpager.setOffscreenPageLimit(fragments.size());
        // Must come after setAdapter, since the tabs are built from the adapter's count and page
        // titles; the custom-view loop below relies on getTabAt(i) existing.
        rankingTab.setupWithViewPager(rankingViewpager);
        // Widths are still 0 before layout, so measuring is deferred until the view has been laid
        // out.
        rankingTab.post(new Runnable() {
            @Override
            public void run() {
                tabWidth = rankingTab.getWidth();
                tabItemWidth = tabWidth * 1.0f / titles.size();
                // Centers the tab bar inside ranking_fl, e.g. container 720 and tabs 600 give
                // tabStartX 60; with 2 titles tabItemWidth is 300.
                tabStartX = (ranking_fl.getWidth() - tabWidth) / 2;
                // place the indicator under the first tab
                rankingTabIndicator.setX(tabStartX + tabItemWidth / 2f - rankingTabIndicator.getWidth() / 2 + ScreenUtils.dip2px(3));
            }
        });
        // Styles the tab at the pager's current item as selected (larger, white, bold), because
        // the listener added below only reacts to later changes.
        for (int i = 0; i < titles.size(); i++) {
            TextView textView = new TextView(this);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (i == rankingViewpager.getCurrentItem()) {
                textView.setTextSize(17);
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textView.setTextSize(14);
                textView.setTextColor(getResources().getColor(R.color.color_f3e1ff));
                textView.setTypeface(Typeface.DEFAULT);
            }
            textView.setText(titles.get(i));
            rankingTab.getTabAt(i).setCustomView(textView);
        }

        rankingTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() instanceof TextView) {
                    TextView tv = (TextView) tab.getCustomView();
                    tv.setTextSize(17);
                    tv.setTextColor(getResources().getColor(R.color.white));
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

                // Centers the indicator under the chosen tab, e.g. tabStartX 60, tabItemWidth 300
                // and indicator width 40 give 60 + 300 + 150 - 20 = 490 for position 1; the
                // indicator half-width uses integer division.
                if (tab.getPosition() == 0) {
                    rankingTabIndicator.setX(tabStartX + tabItemWidth / 2f - rankingTabIndicator.getWidth() / 2 + ScreenUtils.dip2px(3));
                } else if (tab.getPosition() == 1) {
                    rankingTabIndicator.setX(tabStartX + tabItemWidth + tabItemWidth / 2f - rankingTabIndicator.getWidth() / 2);
                } else if (tab.getPosition() == 2) {
                    rankingTabIndicator.setX(tabStartX + tabItemWidth * 2 + tabItemWidth / 2f - rankingTabIndicator.getWidth() / 2 - ScreenUtils.dip2px(3));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() instanceof TextView) {
                    TextView tv = (TextView) tab.getCustomView();
                    tv.setTextSize(14);
                    tv.setTextColor(getResources().getColor(R.color.color_f3e1ff));
                    tv.setTypeface(Typeface.DEFAULT);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupTabs();
    }

    /**
     * Serves the same list objects the activity built, without copying them.
     */
    static class RankingAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;
        List<String> titles;

        public RankingAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;

        }

        @Override
        public int getCount() {
            // If titles held more entries than fragments, getItem would throw for the extra
            // positions.
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


    }
}
