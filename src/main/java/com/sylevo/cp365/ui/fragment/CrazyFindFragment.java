/*
 * Builds the discovery tab. newInstance fills two parallel lists of titles and pages.
 * onViewCreated shows them in a ViewPager whose adapter reads those lists, and a TabLayout takes
 * its tab labels from getPageTitle. Tab order is the order of the addPage calls.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylevo.cp365.basketballgame.AllBasketballFragment;
import com.sylevo.cp365.basketballgame.HotBasketballFragment;
import com.sylevo.cp365.footballgame.FootballGameAllFragment;
import com.sylevo.cp365.footballgame.FootballGameHotFragment;
import com.v1.Chess.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The 发现 tab: the guessing pages, one tab each.
 */
public class CrazyFindFragment extends BaseFragment {

    /**
     * addPage keeps pages and titles index-aligned, and the adapter reads both at the same
     * position; adding to one list without the other would mismatch the labels or go out of range.
     */
    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public static CrazyFindFragment newInstance() {
        CrazyFindFragment fragment = new CrazyFindFragment();
        fragment.addPage("足球热门", FootballGameHotFragment.newInstance());
        fragment.addPage("足球全部", FootballGameAllFragment.newInstance());
        fragment.addPage("篮球热门", HotBasketballFragment.newInstance());
        fragment.addPage("篮球全部", AllBasketballFragment.newInstance());
        return fragment;
    }

    private void addPage(String title, Fragment page) {
        titles.add(title);
        pages.add(page);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crazy_find, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager pager = view.findViewById(R.id.find_viewpager);
        // The child fragment manager is used because these pages are nested inside this fragment.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // With four pages the limit is 4, so every page stays created once made and keeps its
        // state; Math.max keeps the limit at least 1, the ViewPager minimum, even for an empty
        // list.
        pager.setOffscreenPageLimit(Math.max(1, pages.size()));
        ((TabLayout) view.findViewById(R.id.find_tablayout)).setupWithViewPager(pager);
    }
}
