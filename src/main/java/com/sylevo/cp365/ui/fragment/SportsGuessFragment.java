/*
 * A page that adds nothing to BaseFragment; newInstance just returns a new one.
 */
package com.sylevo.cp365.ui.fragment;

/**
 * A page the home screen makes but does not show.
 */
public class SportsGuessFragment extends BaseFragment {

    public static SportsGuessFragment newInstance() {
        return new SportsGuessFragment();
    }
}
