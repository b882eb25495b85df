/*
 * Checks the recharge screen reached from the 我的 tab: crystal packages, payment ways, and the
 * confirm button that follows the choice. setUp logs in, opens the screen through the personal
 * center, and waits until six packages, five ways and the balance are loaded. Each payment is then
 * checked where it ends up: orders recorded by the backend for WeChat and Alipay, a signed web
 * page for a wap way, a toast for a price that is not a whole amount, and a real-name prompt.
 * Backend fields are read and changed through reflection.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sylevo.caibo.CaiboApp;
import com.sylevo.caibo.activity.CustomWebActivity;
import com.sylevo.cp365.ui.fragment.GamePersonalCenterFragment;
import com.sylevo.testing.Backend;
import com.sylevo.testing.Screens;
import com.v1.Chess.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LiveMyRechargeActivityTest {

    private LiveMyRechargeActivity recharge;

    @Before
    public void setUp() {
        Backend.start();
        Screens.logIn("1001", "qq_1001", "球迷小王");
        CrazyHomeTabActivity home = Screens.launchHome().get();
        // Selects the 我的 tab so its page exists before its recharge entry is clicked.
        home.mTablayout.getTabAt(2).select();
        Screens.page(home, GamePersonalCenterFragment.class).getView().findViewById(R.id.personal_recharge).performClick();
        Intent intent = shadowOf(CaiboApp.getInstance()).getNextStartedActivity();
        assertEquals(LiveMyRechargeActivity.class.getName(), intent.getComponent().getClassName());
        recharge = Robolectric.buildActivity(LiveMyRechargeActivity.class, intent).setup().get();
        Backend.waitFor(() -> packages().getAdapter().getItemCount() == 6 && ways().getAdapter().getItemCount() == 5
                && text(R.id.live_recharge_balance).startsWith("余额"));
    }

    private RecyclerView packages() {
        return (RecyclerView) recharge.findViewById(R.id.live_recharge_recyclerview);
    }

    private RecyclerView ways() {
        return recharge.binding.rechargeWayRecycler;
    }

    private String text(int id) {
        return ((TextView) recharge.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        Backend.waitFor(() -> true);
    }

    /** Picks the package at a position (0 for none) and the way with a code. */
    private void pick(int packagePosition, String wayName) {
        // A negative position leaves the package choice as it was; callers pass -1 to change only
        // the way.
        if (packagePosition >= 0) {
            click(Screens.row(packages(), packagePosition, 0));
        }
        for (int i = 0; i < 5; i++) {
            View way = Screens.row(ways(), i, 0);
            if (((TextView) way.findViewById(R.id.recharge_way_name)).getText().toString().equals(wayName)) {
                click(way);
                return;
            }
        }
        // Only the first five rows are searched; a missing way fails with its name.
        throw new AssertionError(wayName);
    }

    private int confirmColor() {
        // The fill color of the button's background tells enabled from disabled in the checks
        // below.
        return ((GradientDrawable) recharge.binding.confirmButton.getBackground()).getColor().getDefaultColor();
    }

    /** A field of the running backend stand-in. */
    @SuppressWarnings("unchecked")
    private static <T> T backend(String name) throws ReflectiveOperationException {
        Class<?> backend = Class.forName("server.Backend", true, ClassLoader.getSystemClassLoader());
        java.lang.reflect.Field running = backend.getDeclaredField("running");
        java.lang.reflect.Field field = backend.getDeclaredField(name);
        running.setAccessible(true);
        field.setAccessible(true);
        // Reads the named field from the backend's static running instance through the system
        // class loader, as GameCenterTest does.
        return (T) field.get(running.get(null));
    }

    private static List<Map<String, String>> orders() throws ReflectiveOperationException {
        return backend("orders");
    }

    @Test
    public void itOpensWithTheUserTheBalancePackagesAndWays() {
        assertEquals("球迷小王", text(R.id.live_recharge_nickName));
        assertEquals("余额：300水晶", text(R.id.live_recharge_balance));
        assertEquals(3, ((GridLayoutManager) packages().getLayoutManager()).getSpanCount());
        assertEquals("300水晶", ((TextView) Screens.row(packages(), 1, R.id.crystal_text)).getText().toString());
        assertEquals("￥30", ((TextView) Screens.row(packages(), 1, R.id.price_text)).getText().toString());
        assertEquals("微信支付", ((TextView) Screens.row(ways(), 0, R.id.recharge_way_name)).getText().toString());
    }

    @Test
    public void theConfirmButtonFollowsThePackageAndTheWay() {
        int off = confirmColor();
        pick(-1, "微信支付");
        // WeChat without a package stays disabled, but 充值卡 enables the button on its own.
        assertEquals(off, confirmColor());
        pick(-1, "充值卡");
        assertTrue(off != confirmColor());

        pick(1, "微信支付");
        // Package 1 costs ￥30, so the label reads 确认支付30元.
        assertEquals("确认支付30元", recharge.binding.confirmButton.getText().toString());
        assertTrue(off != confirmColor());
    }

    @Test
    public void weChatAndAlipayTakeAnOrderFromTheServer() throws Exception {
        // New orders are appended, so the first new one sits at index before.
        int before = orders().size();
        ShadowLog.clear();
        pick(1, "微信支付");
        click(recharge.binding.confirmButton);
        // The WeChat request is only seen as a "sendReq" log line, so the test waits for that.
        Backend.waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("sendReq")));
        Map<String, String> order = orders().get(before);
        assertEquals("wechat", order.get("channel"));
        assertEquals("30", order.get("amount"));

        pick(-1, "支付宝");
        click(recharge.binding.confirmButton);
        // Alipay fails to pay here, but its order was still taken from the server first.
        Backend.waitFor(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("alipay", orders().get(before + 1).get("channel"));
    }

    @Test
    public void aPriceThatIsNoWholeAmountIsRefusedAndFreesTheScreen() throws Exception {
        // The package list is shared backend data; the added 6.5 price is removed in the finally
        // block, so other tests never see it.
        List<Map<String, String>> crystals = this.<Map<String, List<Map<String, String>>>>backend("seed").get("crystal");
        Map<String, String> odd = new HashMap<>();
        odd.put("crystal", "65");
        odd.put("payAmount", "6.5");
        crystals.add(odd);
        try {
            recharge = Robolectric.buildActivity(LiveMyRechargeActivity.class, recharge.getIntent()).setup().get();
            // Seven packages once reloaded, so the odd one sits at position 6.
            Backend.waitFor(() -> packages().getAdapter().getItemCount() == 7 && ways().getAdapter().getItemCount() == 5);
        } finally {
            crystals.remove(odd);
        }
        for (String way : new String[]{"微信支付", "支付宝"}) {
            pick(6, way);
            click(recharge.binding.confirmButton);
            assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
            // The refusal must also hide the progress dialog, so the screen is not left blocked.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Clears toasts, so the next way's check cannot pass on the previous toast.
            ShadowToast.reset();
        }
    }

    @Test
    public void aWapWayOpensTheSignedChargePageAndRealNameIsAskedFor() {
        pick(1, "京东支付");
        click(recharge.binding.confirmButton);
        Intent web = shadowOf(CaiboApp.getInstance()).getNextStartedActivity();
        assertEquals(CustomWebActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        assertTrue(url, url.startsWith("https://m.sportsapp.example/wap/yc365/charge/phone/index2.jsp?username=qq_1001&flag="));
        // The URL carries the username and a 32-hex-digit sign, then chargeMode 19 and the amount
        // 30 at the end.
        assertTrue(url, url.matches(".*&sign=[0-9a-f]{32}&chargeMode=19&amount=30$"));

        pick(-1, "银联卡快充");
        click(recharge.binding.confirmButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // 银联卡快充 is held back until real-name verification is done.
        assertEquals("请先完成实名认证", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
