/*
 * Drives the football betting pages end to end against a local test backend. Each test logs a user
 * in, launches the home screen, and finds the hot-match page or the full-match page. It then
 * clicks odds cells, the pass-type picker and the bottom bar, and checks the bet count, the stake
 * and the balance labels, plus toasts, dialogs and started activities. The helpers below click a
 * view and then let pending work run before anything is asserted. Values such as 20 gold per bet,
 * four hot rows and fourteen rows in the full list come from what the backend serves.
 */
package com.sylevo.cp365.footballgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevo.caibo.CaiboApp;
import com.sylevo.caibo.activity.ForcastActivity;
import com.sylevo.cp365.customview.ChuanfaDialog;
import com.sylevo.cp365.ui.activity.CrazyHomeTabActivity;
import com.sylevo.cp365.ui.activity.FootballGameDetailsActivity;
import com.sylevo.testing.Backend;
import com.sylevo.testing.Screens;
import com.v1.Chess.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FootballGameTest {

    /**
     * Reassigned whenever a test logs in and launches home again, so it always holds the latest
     * home activity.
     */
    private CrazyHomeTabActivity home;

    @Before
    public void setUp() {
        // Every test needs the backend running before the first login, because the pages load
        // their rows and the balance from it.
        Backend.start();
    }

    /**
     * Returns only once the hot list shows its four rows and the balance label has text, so
     * callers can tap rows and parse the balance right away.
     */
    private FootballGameHotFragment openHot(String userId, String userName) {
        Screens.logIn(userId, userName, "球迷");
        home = Screens.launchHome().get();
        FootballGameHotFragment hot = Screens.page(home, FootballGameHotFragment.class);
        // Both parts of the condition are needed: rows can arrive before the balance, and
        // balance() would fail to parse an empty label.
        Backend.waitFor(() -> hot.adapter.getItemCount() == 4 && hot.mTvBetYue.getText().length() > 0);
        return hot;
    }

    private static RecyclerView list(android.support.v4.app.Fragment page) {
        // The same recycler id is used on the hot page and the full page, so this helper serves
        // both.
        return (RecyclerView) page.getView().findViewById(R.id.include_recyclerview);
    }

    private static void click(View view) {
        view.performClick();
        // The condition is already true, so the wait adds nothing to check and only gives work
        // queued by the click a chance to finish.
        Backend.waitFor(() -> true);
    }

    private static void tap(RecyclerView list, int position, int id) {
        click(Screens.row(list, position, id));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static int balance(TextView yue) {
        // Drops the two-character prefix of the balance label and parses the rest as a whole
        // number, so any non-digit left over throws NumberFormatException.
        return Integer.parseInt(text(yue).substring(2));
    }

    /** Chooses pass types in the picker the page opens. */
    private static void choose(FootballGameHotFragment hot, String... chuanfa) {
        click(hot.btn_chuanfa);
        // The picker is a dialog fragment tagged "chuanfa" in the page's child fragment manager,
        // and its list and buttons belong to the AlertDialog it shows.
        AlertDialog picker = (AlertDialog) ((ChuanfaDialog) hot.getChildFragmentManager().findFragmentByTag("chuanfa")).getDialog();
        ListView options = picker.getListView();
        for (String type : chuanfa) {
            // Each requested name must appear in the picker's items; the position found in the
            // adapter is also used as the child index, which assumes every option row is laid out.
            int position = ((java.util.List<?>) Arrays.asList(toArray(options))).indexOf(type);
            options.performItemClick(options.getChildAt(position), position, position);
        }
        // The choices take effect only when the positive button is pressed.
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static Object[] toArray(ListView options) {
        // Copies the adapter's items in order, so an index in this array matches a list position.
        Object[] items = new Object[options.getAdapter().getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = options.getAdapter().getItem(i);
        }
        return items;
    }

    @Test
    public void hotListPicksFollowTheStakeAndTheBar() {
        // One win pick at 20 gold gives a stake of 20, so two picks on different rows give 40.
        FootballGameHotFragment hot = openHot("1001", "qq_1001");
        RecyclerView list = list(hot);
        assertEquals("2.10", text((TextView) Screens.row(list, 0, R.id.football_item_tv_winsp)));
        assertTrue(text((TextView) Screens.row(list, 0, R.id.bet_joincount)).endsWith("人竞猜"));
        // The bottom bar stays hidden until something is picked, and it hides again after
        // clearing.
        assertEquals(View.GONE, hot.mRlBottom.getVisibility());

        tap(list, 0, R.id.football_item_ll_winsp);
        tap(list, 1, R.id.football_item_ll_drawsp);
        assertEquals("2", text(hot.tv_betcount));
        assertEquals("40", text(hot.tv_money));
        assertEquals(View.VISIBLE, hot.mRlBottom.getVisibility());
        // A picked cell gets a GradientDrawable background and an unpicked one a ColorDrawable, so
        // the background type shows the pick state once the row is rebound.
        Backend.waitFor(() -> Screens.row(list, 0, R.id.football_item_ll_winsp).getBackground() instanceof GradientDrawable);
        // Tapping the same cell again removes the pick, which takes the count from 2 back to 1.
        tap(list, 0, R.id.football_item_ll_winsp);
        assertEquals("1", text(hot.tv_betcount));
        Backend.waitFor(() -> Screens.row(list, 0, R.id.football_item_ll_winsp).getBackground() instanceof ColorDrawable);

        assertEquals("100", text(hot.mTv_5));
        click(hot.mTv_5);
        // With a single bet left, the shortcut labelled 100 sets the stake to 120.
        assertEquals("120", text(hot.tv_money));
        int gold = balance(hot.mTvBetYue);
        click(hot.getView().findViewById(R.id.iv_all));
        // The "all" button stakes the largest multiple of 20 the balance covers; with a balance of
        // 1234 that would be 1234 - 14 = 1220.
        assertEquals(String.valueOf(gold - gold % 20), text(hot.tv_money));

        click(hot.imgbtn_clear);
        assertEquals("0", text(hot.tv_money));
        assertEquals(View.GONE, hot.mRlBottom.getVisibility());

        // Switching to the handicap list rebinds the rows with other odds, and the host name then
        // ends with the handicap "-1".
        click(hot.letwinloseTitleTv);
        Backend.waitFor(() -> {
            TextView odds = (TextView) Screens.row(list, 0, R.id.football_item_tv_winsp);
            return odds != null && text(odds).equals("3.80");
        });
        assertTrue(text((TextView) Screens.row(list, 0, R.id.football_itemhead_tv_host)).endsWith("-1"));
    }

    @Test
    public void allIsOnlyAffordableRounds() {
        // This user's balance cannot cover more than the single bet, so "all" shows the
        // low-balance toast and the stake stays at 20.
        FootballGameHotFragment hot = openHot("1004", "poor_1004");
        tap(list(hot), 0, R.id.football_item_ll_winsp);
        click(hot.getView().findViewById(R.id.iv_all));
        assertEquals("余额不足~", ShadowToast.getTextOfLatestToast());
        assertEquals("20", text(hot.tv_money));

        // Logging out and launching home again checks that "all" on both pages refuses a user who
        // has no balance at all.
        CaiboApp.getInstance().clearLoginState();
        // The toast is reset so the next assertion can only see a toast raised after this point.
        ShadowToast.reset();
        home = Screens.launchHome().get();
        FootballGameHotFragment loggedOut = Screens.page(home, FootballGameHotFragment.class);
        FootballGameAllFragment all = Screens.page(home, FootballGameAllFragment.class);
        // Both pages must have loaded before their rows are tapped: four rows on the hot page and
        // fourteen on the full page.
        Backend.waitFor(() -> loggedOut.adapter.getItemCount() == 4 && all.adapter.getItemCount() == 14);
        tap(list(loggedOut), 1, R.id.football_item_ll_winsp);
        click(loggedOut.getView().findViewById(R.id.iv_all));
        assertEquals("余额不足~", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(list(all), 1, R.id.football_item_ll_winsp);
        click(all.getView().findViewById(R.id.iv_all));
        assertEquals("余额不足~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passTypesAreChosenWithinTheirLimitsAndCountTheBets() {
        // The picks below cover three matches with four selections: two on row 0 and one each on
        // rows 1 and 2.
        FootballGameHotFragment hot = openHot("1001", "qq_1001");
        RecyclerView list = list(hot);
        tap(list, 0, R.id.football_item_ll_winsp);
        tap(list, 0, R.id.football_item_ll_drawsp);
        tap(list, 1, R.id.football_item_ll_winsp);
        tap(list, 2, R.id.football_item_ll_losesp);

        // With several matches picked and no pass type chosen yet, the confirm button opens the
        // pass-type picker instead of a bet dialog.
        click(hot.btn_ok);
        ChuanfaDialog opened = (ChuanfaDialog) hot.getChildFragmentManager().findFragmentByTag("chuanfa");
        assertNotNull(opened);
        opened.dismiss();
        // The picker is dismissed and the wait lasts until it is gone, so that choose() opens a
        // fresh one.
        Backend.waitFor(() -> hot.getChildFragmentManager().findFragmentByTag("chuanfa") == null);

        choose(hot, "2串1");
        // A 2串1 bet pairs two matches: 2×1 + 2×1 + 1×1 = 5 bets.
        assertEquals("5", text(hot.tv_betcount));
        assertEquals("2串1", text(hot.btn_chuanfa));
        hot.onChuanfaSelected(new ArrayList<>(Arrays.asList("2串1", "3串1")));
        // Adding 3串1 adds 2×1×1 = 2 bets, so 5 + 2 = 7, and the button shows a multi-pass label.
        assertEquals("7", text(hot.tv_betcount));
        assertEquals("多串...", text(hot.btn_chuanfa));
        hot.onChuanfaSelected(new ArrayList<>(Arrays.asList("单关", "2串1", "3串1", "4串1", "5串1", "6串1")));
        // Six pass types are over the limit of five, so they are refused and the count stays at 7.
        assertEquals("最多只能选择5个串法", ShadowToast.getTextOfLatestToast());
        assertEquals("7", text(hot.tv_betcount));
    }

    @Test
    public void theAllListLimitsThePickedMatches() {
        Screens.logIn("1001", "qq_1001", "球迷");
        home = Screens.launchHome().get();
        FootballGameAllFragment all = Screens.page(home, FootballGameAllFragment.class);
        Backend.waitFor(() -> all.adapter.getItemCount() == 14);
        int picked = 0;
        // Rows whose win cell is null are skipped, so only match rows are counted; the eleventh
        // click goes past the limit of ten matches.
        for (int position = 0; position < 14 && picked < 11; position++) {
            View cell = Screens.row(list(all), position, R.id.football_item_ll_winsp);
            if (cell != null) {
                click(cell);
                picked++;
            }
        }
        assertEquals("最多只能选择10场比赛", ShadowToast.getTextOfLatestToast());
        // With no pass type chosen, each of the ten accepted matches counts as one bet.
        assertEquals("10", text(all.tv_betcount));

        click(all.imgbtn_clear);
        Backend.waitFor(() -> Screens.row(list(all), 1, R.id.football_item_ll_winsp).getBackground() instanceof ColorDrawable);
        // Clearing the pass types makes the match limit during the next picks come from the 2串1
        // rule alone.
        all.onChuanfaSelected(new ArrayList<>());
        // The loop starts at row 1 and picks eight matches; 2串1 is set after the second pick, once
        // two matches make a pair possible.
        for (int position = 1, n = 0; n < 8; position++) {
            View cell = Screens.row(list(all), position, R.id.football_item_ll_winsp);
            if (cell != null) {
                click(cell);
                n++;
                if (n == 2) {
                    all.onChuanfaSelected(new ArrayList<>(Arrays.asList("2串1")));
                }
            }
        }
        // Row 12 is a ninth match, and it is refused because a parlay allows at most eight
        // matches.
        View ninth = Screens.row(list(all), 12, R.id.football_item_ll_winsp);
        click(ninth);
        assertEquals("目前串关最多支持8场哦", ShadowToast.getTextOfLatestToast());
        // With eight matches, 2串1 gives 8×7/2 = 28 bets, and 28 × 20 = 560 gold, as the confirm
        // message says.
        assertEquals("28", text(all.tv_betcount));
        click(all.btn_ok);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("竞猜方式：2串1\n共28注 1倍，投注560金豆", text((TextView) confirm.findViewById(android.R.id.message)));
    }

    @Test
    public void aBetTakesTheGoldOrAsksForMore() {
        FootballGameHotFragment hot = openHot("1001", "qq_1001");
        // The balance is read before betting so the deduction can be checked exactly.
        int gold = balance(hot.mTvBetYue);
        tap(list(hot), 0, R.id.football_item_ll_winsp);
        hot.onChuanfaSelected(new ArrayList<>(Arrays.asList("单关")));
        click(hot.btn_ok);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("竞猜方式：单关\n共1注 1倍，投注20金豆", text((TextView) confirm.findViewById(android.R.id.message)));
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != confirm);
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("投注成功", text((TextView) success.findViewById(R.id.bet_dialog_title)));
        // A confirmed single bet takes 20 gold; the wait covers the balance label refreshing after
        // the success dialog appears.
        Backend.waitFor(() -> balance(hot.mTvBetYue) == gold - 20);

        // openHot logs in a different user and launches home again, so the rest of this test runs
        // on a fresh page.
        FootballGameHotFragment poor = openHot("1004", "poor_1004");
        // The page is cleared before picking so that only the one new bet is placed.
        click(poor.imgbtn_clear);
        tap(list(poor), 1, R.id.football_item_ll_winsp);
        poor.onChuanfaSelected(new ArrayList<>(Arrays.asList("单关")));
        click(poor.btn_ok);
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming is what makes the backend refuse the bet; the dialog that follows asks the
        // user to exchange for more gold.
        click(refused.getButton(AlertDialog.BUTTON_POSITIVE));
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != refused);
        Dialog notEnough = ShadowDialog.getLatestDialog();
        assertEquals("金豆余额不足了!是否去兑换", text((TextView) notEnough.findViewById(R.id.bet_dialog_title)));
    }

    @Test
    public void theAllListGroupsByDateOrLeague() {
        Screens.logIn("1001", "qq_1001", "球迷");
        home = Screens.launchHome().get();
        FootballGameAllFragment all = Screens.page(home, FootballGameAllFragment.class);
        Backend.waitFor(() -> all.adapter.getItemCount() == 14);
        TextView first = (TextView) Screens.row(list(all), 0, R.id.football_header_tv_title);
        // The first row is a date header that shows the number of matches under it.
        assertEquals("12月16日 周三  3场比赛", text(first));

        // An id of 0 is passed to Screens.row to click the header row as a whole.
        click(Screens.row(list(all), 0, 0));
        // Clicking the header collapses its group, so the three matches leave the list: 14 - 3 =
        // 11 rows.
        assertEquals(11, all.adapter.getItemCount());

        click(all.tv_sortbyleague);
        // Sorting by league regroups the same matches into five groups.
        Backend.waitFor(() -> all.adapter.getGroupCount() == 5);
        assertEquals("英超  3场比赛", text((TextView) Screens.row(list(all), 0, R.id.football_header_tv_title)));
    }

    @Test
    public void rowsOpenTheirScreens() {
        FootballGameHotFragment hot = openHot("1001", "qq_1001");
        click(Screens.row(list(hot), 0, 0));
        // Tapping the body of a match row starts the details screen with the match id as an extra.
        Intent details = shadowOf(CaiboApp.getInstance()).getNextStartedActivity();
        assertEquals(FootballGameDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("201001", details.getStringExtra("matchId"));

        // The forecast icon in the same row starts the forecast screen instead.
        click(Screens.row(list(hot), 0, R.id.img_guess_forecast));
        Intent forecast = shadowOf(CaiboApp.getInstance()).getNextStartedActivity();
        assertEquals(ForcastActivity.class.getName(), forecast.getComponent().getClassName());
    }
}
