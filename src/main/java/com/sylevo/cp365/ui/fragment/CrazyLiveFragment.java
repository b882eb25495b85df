package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.v1.Chess.R;

/**
 * The 游戏 tab.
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
}
