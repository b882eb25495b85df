/*
 * Reuses the gold ranking page as is, changing only its data source to the profit ranking of the
 * given type; the type travels as the "type" argument.
 */
package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.caibodata.RankListData;

import io.reactivex.Observable;

/**
 * The 盈利榜: users ranked by what their guesses won, from the server.
 */
public class GameProfitListFragment extends GameTuHaoListFragment {

    public static GameProfitListFragment newInstance(String type) {
        return withType(new GameProfitListFragment(), type);
    }

    @Override
    protected Observable<RankListData> ranking(String type) {
        return appClient.getProfitRanking(type);
    }
}
