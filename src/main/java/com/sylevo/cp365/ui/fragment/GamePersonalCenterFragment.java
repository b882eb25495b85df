/*
 * Builds the personal tab. onViewCreated wires the recharge entry to start the recharge screen.
 * onResume refreshes the shown nickname from the current account each time the page comes back.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevo.caibo.CaiboApp;
import com.sylevo.cp365.ui.activity.LiveMyRechargeActivity;
import com.v1.Chess.R;

/**
 * The 我的 tab: the logged-in user's page, with the way to recharge.
 */
public class GamePersonalCenterFragment extends BaseFragment {

    public static GamePersonalCenterFragment newInstance() {
        return new GamePersonalCenterFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_center, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.personal_recharge).setOnClickListener(
                v -> startActivity(LiveMyRechargeActivity.createIntent(getActivity())));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read in onResume rather than once at creation, so a login or a name change made on
        // another screen shows on return; when logged out, the field is empty.
        TextView nickname = (TextView) getView().findViewById(R.id.personal_nickname);
        nickname.setText(isLogin() ? CaiboApp.getInstance().getCurrentAccount().nickName : "");
    }
}
