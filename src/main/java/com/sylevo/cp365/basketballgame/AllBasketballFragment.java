/*
 * Reuses the hot basketball page to show all matches under date groups. Each loaded cursor either
 * rebuilds the group adapter or just swaps the adapter's cursor.
 */
package com.sylevo.cp365.basketballgame;

import android.database.Cursor;
import android.os.Bundle;

/**
 * All basketball matches, grouped by date, on the hot page's bet bar: picks go to the same count,
 * pass types and bets.
 */
public class AllBasketballFragment extends HotBasketballFragment {

    private AllBasketballSubAdapter groups;
    /**
     * The play type that the current group adapter was built with.
     */
    private byte groupsPlayType;

    public static AllBasketballFragment newInstance() {
        AllBasketballFragment fragment = new AllBasketballFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key ends in "gameAll", not "gameHot", which BasketballGameDataSource treats as the
        // hot list.
        cacheKey = lotteryId + "gameAll";
        // 0 is the hot page's, 1 and 2 the football pages'.
        betSource = 3;
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        // A new adapter is built on the first load and whenever the play type has changed, because
        // playType is passed only to its constructor. Otherwise the new cursor replaces the old
        // one in place.
        if (groups == null || groupsPlayType != playType) {
            groupsPlayType = playType;
            groups = new AllBasketballSubAdapter(getActivity(), cursor, 0, cacheKey, lotteryId, playType,
                    new BasketballGameSubPresenter(presenter.dataSource), bean -> presenter.onBeanSelected(bean));
        } else {
            groups.changeCursor(cursor);
        }
        // setAdapter runs only when the adapter really changed, so a plain cursor swap does not
        // reset the list.
        if (mRecyclerView.getAdapter() != groups) {
            mRecyclerView.setAdapter(groups);
        }
    }
}
