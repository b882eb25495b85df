/*
 * Drives the basketball betting pages of the home screen under Robolectric with Backend, logged in
 * as a fixed user. The tests cover the hot page's option cells and play-type switch, the bet bar
 * from selection to a confirmed bet, the all page's date groups, and the screens that rows and the
 * record menu open. Each click passes through Backend.waitFor, and nextStarted pops Robolectric's
 * queue of started activities, so each call sees the next launch.
 */
package com.sylevo.cp365.basketballgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sylevo.caibo.CaiboApp;
import com.sylevo.caibo.activity.BasketballForcastActivity;
import com.sylevo.cp365.ui.activity.BasketballGuessDetailActivity;
import com.sylevo.cp365.ui.activity.CrazyGuessHomeActivity;
import com.sylevo.cp365.ui.activity.CrazyHomeTabActivity;
import com.sylevo.cp365.ui.activity.GameRecordActivity;
import com.sylevo.testing.Backend;
import com.sylevo.testing.Screens;
import com.v1.Chess.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BasketballGameTest {

    private CrazyHomeTabActivity home;

    @Before
    public void setUp() {
        Backend.start();
        // The test logs in before launching, so home starts logged in; the last test clears the
        // login to check the logged-out path.
        Screens.logIn("1001", "qq_1001", "球迷");
        home = Screens.launchHome().get();
    }

    private HotBasketballFragment hot() {
        HotBasketballFragment hot = Screens.page(home, HotBasketballFragment.class);
        // The hot page counts as loaded once its adapter has three rows and mTvBetYue shows text.
        Backend.waitFor(() -> hot.adapter.getItemCount() == 3 && hot.mTvBetYue.getText().length() > 0);
        return hot;
    }

    private static void click(View view) {
        view.performClick();
        // The always-true condition makes each click pass through waitFor before the test reads
        // the screen.
        Backend.waitFor(() -> true);
    }

    private static TextView cell(RecyclerView list, int position, int id) {
        return (TextView) Screens.row(list, position, id);
    }

    private static String text(TextView view) {
        // A missing cell reads as empty text, so an assertion fails on the value and not with a
        // NullPointerException.
        return view == null ? "" : view.getText().toString();
    }

    private String nextStarted() {
        // getNextStartedActivity removes the intent it returns, so consecutive calls see
        // successive launches.
        return shadowOf(CaiboApp.getInstance()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void thePlayTypesShowTheirOptionsAndToggleThem() {
        HotBasketballFragment hot = hot();
        RecyclerView list = hot.mRecyclerView;
        // In the default play type each option cell shows its label and odds on two lines, and the
        // play-type cell carries the handicap with a leading space.
        assertEquals("客胜\n1.85", text(cell(list, 0, R.id.basketball_guest_tv)));
        assertEquals("主胜\n1.95", text(cell(list, 0, R.id.basketball_host_tv)));
        assertEquals(" +3.5", text(cell(list, 0, R.id.basketball_guess_playtype)));
        assertEquals(Color.parseColor("#ffd800"), cell(list, 0, R.id.basketball_guess_playtype).getCurrentTextColor());
        assertEquals(Color.parseColor("#00ff8a"), cell(list, 1, R.id.basketball_guess_playtype).getCurrentTextColor());

        // One option on one match makes one bet, and that option is recorded in the match's
        // letSelectedList.
        click(cell(list, 0, R.id.basketball_guest_tv));
        assertEquals("1", text(hot.tv_betcount));
        assertEquals(Arrays.asList("负"), hot.presenter.getSelectedMatches().get(0).letSelectedList);

        // Switching play type rebinds the list, so the test waits until row 0 shows the new odds
        // before reading the total line.
        click(hot.basketballPlaytypeBigsmall);
        Backend.waitFor(() -> text(cell(list, 0, R.id.basketball_guest_tv)).equals("大分\n1.90"));
        assertEquals("221.5", text(cell(list, 0, R.id.basketball_guess_playtype_total)));
        // In this play type the host cell records its option in bigSmallSelectedList.
        click(cell(list, 0, R.id.basketball_host_tv));
        assertEquals(Arrays.asList("小"), hot.presenter.getSelectedMatches().get(0).bigSmallSelectedList);
    }

    @Test
    public void theBetBarCountsAndBetsWithSourceZero() {
        HotBasketballFragment hot = hot();
        RecyclerView list = hot.mRecyclerView;
        click(cell(list, 0, R.id.basketball_guest_tv));
        click(cell(list, 1, R.id.basketball_host_tv));
        assertEquals("40", text(hot.tv_money));
        click(hot.mTv_5);
        assertEquals("240", text(hot.tv_money));

        // With no play chosen, the first OK opens the fragment tagged chuanfa; the test then
        // answers through onChuanfaSelected with "2串1", which leaves one bet.
        click(hot.btn_ok);
        assertNotNull(hot.getChildFragmentManager().findFragmentByTag("chuanfa"));
        hot.onChuanfaSelected(new ArrayList<>(Arrays.asList("2串1")));
        assertEquals("1", text(hot.tv_betcount));
        click(hot.btn_ok);
        // The second OK opens an AlertDialog whose message sums up the play, the bet count, the
        // multiple and the stake.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("竞猜方式：2串1\n共1注 1倍，投注20金豆", text((TextView) confirm.findViewById(android.R.id.message)));
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        // Accepting places the bet, and the test waits until a newer dialog replaces the
        // confirmation as the latest one.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != confirm);
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("投注成功", text((TextView) success.findViewById(R.id.bet_dialog_title)));
        int results = 0;
        // Counts the shown dialogs built on the home activity that carry the success title, so the
        // success dialog must appear exactly once.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View title = dialog.findViewById(R.id.bet_dialog_title);
            results += ((ContextWrapper) dialog.getContext()).getBaseContext() == home && text((TextView) title).equals("投注成功") ? 1 : 0;
        }
        assertEquals(1, results);

        click(hot.imgbtn_clear);
        assertEquals(View.GONE, hot.mRlBottom.getVisibility());
    }

    @Test
    public void theAllPageGroupsByDateAndPicksLikeTheHotPage() {
        AllBasketballFragment all = Screens.page(home, AllBasketballFragment.class);
        // Waits until the page has swapped in its grouped adapter with three rows, of which rows 0
        // and 2 carry header titles.
        Backend.waitFor(() -> all.mRecyclerView.getAdapter() instanceof AllBasketballSubAdapter
                && all.mRecyclerView.getAdapter().getItemCount() == 3);
        assertEquals("12月16日 周三 3场比赛", text(cell(all.mRecyclerView, 0, R.id.football_header_tv_title)));
        assertEquals("12月18日 周五", text(cell(all.mRecyclerView, 2, R.id.football_header_tv_title)));

        // Tapping the first header expands it and adds its three match rows, 3 + 3 = 6; row 3 is
        // then the last of those matches.
        click(Screens.row(all.mRecyclerView, 0, 0));
        assertEquals(6, all.mRecyclerView.getAdapter().getItemCount());
        click(cell(all.mRecyclerView, 3, R.id.basketball_host_tv));
        assertEquals("1", text(all.tv_betcount));
        assertEquals(View.VISIBLE, all.mRlBottom.getVisibility());
    }

    @Test
    public void rowsTheForecastAndTheRecordMenuOpenTheirScreens() {
        HotBasketballFragment hot = hot();
        // A tap on the row itself opens the guess detail screen, and a tap on its forecast view
        // opens the forecast screen.
        click(Screens.row(hot.mRecyclerView, 0, 0));
        assertEquals(BasketballGuessDetailActivity.class.getName(), nextStarted());
        click(Screens.row(hot.mRecyclerView, 0, R.id.basketball_forecast));
        assertEquals(BasketballForcastActivity.class.getName(), nextStarted());

        // The record entry sits in a popup opened by the more button and is found through
        // Robolectric's latest popup window.
        click(hot.getView().findViewById(R.id.basketball_more));
        View record = shadowOf(CaiboApp.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.more_menu_record);
        click(record);
        Intent records = shadowOf(CaiboApp.getInstance()).getNextStartedActivity();
        assertEquals(GameRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(GameRecordActivity.INDEX_BASKETBALL, records.getIntExtra("index", -1));

        // Once the login state is cleared, the same record entry opens CrazyGuessHomeActivity
        // instead of the record screen.
        CaiboApp.getInstance().clearLoginState();
        click(record);
        assertEquals(CrazyGuessHomeActivity.class.getName(), nextStarted());
    }
}
