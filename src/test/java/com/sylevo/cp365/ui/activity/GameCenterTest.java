/*
 * Opens the game center, rank list and complaint screens and checks them against the data the test
 * backend serves. Each screen is reached the way a user reaches it: home is launched, an entry on
 * the 游戏 tab page is clicked, and the recorded intent is used to build the screen. The user is
 * logged in before every test. Clicks are followed by a Backend wait, and started intents are read
 * from Robolectric's queue. Complaints are checked on the server side by reading the running
 * backend's fields through reflection.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sylevo.caibo.CaiboApp;
import com.sylevo.cp365.ui.fragment.CrazyLiveFragment;
import com.sylevo.cp365.ui.fragment.GameProfitListFragment;
import com.sylevo.cp365.ui.fragment.GameTuHaoListFragment;
import com.sylevo.testing.Backend;
import com.sylevo.testing.Screens;
import com.v1.Chess.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {

    private final CaiboApp app = CaiboApp.getInstance();

    @Before
    public void setUp() {
        Backend.start();
        Screens.logIn("1001", "qq_1001", "球迷小王");
    }

    private static void click(View view) {
        view.performClick();
        Backend.waitFor(() -> true);
    }

    private Intent next() {
        // Takes the next started activity off the queue, so each call sees a later one.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens a screen from the 游戏 tab as the user does. */
    private <T extends BaseActivity> T openFromGameTab(int entry, Class<T> screen) {
        CrazyHomeTabActivity home = Screens.launchHome().get();
        click(Screens.page(home, CrazyLiveFragment.class).getView().findViewById(entry));
        Intent intent = next();
        // Fails at once if the entry opens some other screen than expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void theGameCenterShowsWhatTheServerHolds() {
        GameCenterActivity center = openFromGameTab(R.id.live_game_center, GameCenterActivity.class);
        // Five children means every section has loaded; index 3 is the hot section, and index 4
        // holds an entry with rl_hot.
        Backend.waitFor(() -> center.llParent.getChildCount() == 5);
        assertEquals(2, center.bannnerHeaderIndicator.getChildCount());
        assertEquals("热门推荐", ((TextView) center.llParent.getChildAt(3).findViewById(R.id.tv_hot)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds of auto-scrolling leaves the pager at 2001; with two banners, 2001 modulo 2
        // is 1, which is the selected indicator position.
        assertEquals(2001, center.bannerHeaderViewpager.getCurrentItem());
        assertEquals(1, center.bannnerHeaderIndicator.getSelectedPosition());

        click(Screens.row(center.recycleViewTag, 1, R.id.ll_item_tag));
        // Tag row 1 opens label "L2", the hot entry opens "L1", and the sort menu item opens "0".
        assertEquals("L2", next().getStringExtra("labelId"));
        click(center.llParent.getChildAt(4).findViewById(R.id.rl_hot));
        assertEquals("L1", next().getStringExtra("labelId"));
        center.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_sort));
        assertEquals("0", next().getStringExtra("labelId"));
        click(center.llGameSearch);
        assertEquals(SearchGameActivity.class.getName(), next().getComponent().getClassName());
        RecyclerView games = (RecyclerView) center.llParent.getChildAt(3).findViewById(R.id.recycleView_hot);
        click(Screens.row(games, 1, R.id.iv_csl_icon));
        Intent detail = next();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Game row 1 opens the detail screen for "G2".
        assertEquals("G2", detail.getStringExtra("gameId"));
    }

    @Test
    public void theRankListHasTwoRankingsAndItsTabsFollowTheSelection() {
        RankListActivity ranks = openFromGameTab(R.id.live_rank_list, RankListActivity.class);
        assertEquals("土豪榜", ((TextView) ranks.rankingTab.getTabAt(0).getCustomView()).getText().toString());
        // Both ranking fragments load on their own, so the wait covers both.
        Backend.waitFor(() -> ranks.tuHaoFragment.getRankCount() > 0 && ranks.profitFragment.getRankCount() > 0);
        TextView second = (TextView) ranks.rankingTab.getTabAt(1).getCustomView();
        float before = ranks.rankingTabIndicator.getX();

        ranks.rankingTab.getTabAt(1).select();
        assertEquals(1, ranks.rankingViewpager.getCurrentItem());
        assertEquals(ranks.getResources().getColor(R.color.white), second.getCurrentTextColor());
        assertEquals(Typeface.defaultFromStyle(Typeface.BOLD), second.getTypeface());
        assertEquals(Typeface.DEFAULT, ((TextView) ranks.rankingTab.getTabAt(0).getCustomView()).getTypeface());
        // Selecting tab 1 makes its text white and bold, sets tab 0 back to the default typeface,
        // and moves the indicator.
        assertNotEquals(before, ranks.rankingTabIndicator.getX(), 0.1f);

        click(ranks.back);
        assertTrue(ranks.isFinishing());
    }

    private GameComplaintsActivity complain(String appraisalId) {
        // The screen is built from its own newIntent factory with a fixed reviewer and text.
        Intent intent = GameComplaintsActivity.newIntent(app, appraisalId, "", "球迷小王", "这个游戏太好玩了");
        return Robolectric.buildActivity(GameComplaintsActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> complaintsOn(String appraisalId) throws ReflectiveOperationException {
        // Loaded through the system class loader, so this is the class and static instance the
        // server uses, not a copy from Robolectric's class loader.
        Class<?> backend = Class.forName("server.Backend", true, ClassLoader.getSystemClassLoader());
        java.lang.reflect.Field running = backend.getDeclaredField("running");
        java.lang.reflect.Field complaints = backend.getDeclaredField("complaints");
        running.setAccessible(true);
        complaints.setAccessible(true);
        // Returns the complaints recorded for one appraisal id, or null if there are none.
        return ((Map<String, List<Map<String, String>>>) complaints.get(running.get(null))).get(appraisalId);
    }

    @Test
    public void aComplaintNeedsAReasonAndReachesTheServer() throws Exception {
        GameComplaintsActivity screen = complain("A1001");
        assertEquals("球迷小王", screen.tvName.getText().toString());
        assertEquals("这个游戏太好玩了", screen.tvContent.getText().toString());
        click(screen.findViewById(R.id.rl_reason1));
        // Clicking the row and then its checkbox leaves no reason chosen, so the commit is
        // refused.
        click(screen.cbReason1);
        click(screen.findViewById(R.id.tv_commit));
        assertEquals("请选择投诉理由", ShadowToast.getTextOfLatestToast());

        click(screen.cbReason3);
        click(screen.findViewById(R.id.rl_reason2));
        screen.etContent.setText("  一直在刷广告  ");
        // The padded text reaches the server trimmed, as the check on "content" shows.
        click(screen.findViewById(R.id.tv_commit));
        Backend.waitFor(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = complaintsOn("A1001").get(0);
        assertEquals("广告或者垃圾信息", sent.get("reason"));
        assertEquals("一直在刷广告", sent.get("content"));

        GameComplaintsActivity unknown = complain("A404");
        click(unknown.cbReason1);
        click(unknown.findViewById(R.id.tv_commit));
        // The server rejects the unknown id "A404", so the failure toast appears and the screen
        // stays open.
        Backend.waitFor(() -> "提交失败，请稍后重新提交~".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!unknown.isFinishing());
    }
}
