/*
 * Builds the game tab from a fixed layout with two entries: one starts the game center, the other
 * starts the rank list through its intent factory.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylevo.cp365.ui.activity.GameCenterActivity;
import com.sylevo.cp365.ui.activity.RankListActivity;
import com.v1.Chess.R;

/**
 * The 游戏 tab: the game center and the rank list.
 */
public class CrazyLiveFragment extends BaseFragment {

    public static CrazyLiveFragment newInstance() {
        return new CrazyLiveFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crazy_live, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are found by id here rather than through ButterKnife fields. The listeners call
        // getActivity only when clicked, so each click starts its screen from the current host
        // activity.
        view.findViewById(R.id.live_game_center).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), GameCenterActivity.class)));
        view.findViewById(R.id.live_rank_list).setOnClickListener(v -> startActivity(RankListActivity.newIntent(getActivity())));
    }
}
