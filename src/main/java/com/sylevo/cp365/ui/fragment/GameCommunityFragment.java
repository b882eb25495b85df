/*
 * A page that adds nothing to BaseFragment; newInstance just makes one.
 */
package com.sylevo.cp365.ui.fragment;

/**
 * A page the home screen makes but does not show.
 */
public class GameCommunityFragment extends BaseFragment {

    public static GameCommunityFragment newInstance() {
        return new GameCommunityFragment();
    }
}
