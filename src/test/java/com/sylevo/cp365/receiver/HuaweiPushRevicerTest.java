/*
 * Feeds push broadcasts into the app's push receiver and checks what each one causes. A
 * registration stores the token with a "huawei_" prefix and sends an action.updateUI broadcast of
 * type 1. A push-state change sends type 2. A message with both title and content becomes
 * notification 100, and a click carrying that id cancels it. The helpers read the latest broadcast
 * and wrap text as UTF-8 bytes, in the same form that message payloads are delivered.
 */
package com.sylevo.cp365.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sylevo.caibo.CaiboApp;
import com.sylevo.caibo.activity.PrefUtils;
import com.sylevo.cp365.ui.activity.CrazyHomeTabActivity;
import com.sylevo.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HuaweiPushRevicerTest {

    private final CaiboApp app = CaiboApp.getInstance();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * Always returns the most recent broadcast and fails if it is not action.updateUI, so two
     * calls in a row return the same intent.
     */
    private Intent updateUi() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("action.updateUI", last.getAction());
        return last;
    }

    private void message(String text) {
        // The payload goes in as raw bytes under msg_data, so the receiver must decode it as
        // UTF-8.
        Backend.deliver(new Intent("com.huawei.android.push.intent.RECEIVE")
                .putExtra("msg_data", text.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void aTokenIsStoredAndAnnounced() {
        Backend.deliver(new Intent("com.huawei.android.push.intent.REGISTRATION")
                .putExtra("device_token", "0864abc".getBytes(StandardCharsets.UTF_8)).putExtra("belongId", "1"));
        // The token is stored under a key shared with the other push receiver, and the prefix
        // records which service it came from.
        assertEquals("huawei_0864abc", PrefUtils.getString(app, "huaweiorxiaomotoken"));
        assertEquals(1, updateUi().getIntExtra("type", 0));
        assertEquals("0864abc", updateUi().getStringExtra("token"));
    }

    @Test
    public void aPassThroughMessageBecomesANotification() {
        // The WarningTone flag in the default preferences file decides whether the notification
        // gets a sound.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putBoolean("WarningTone", true).commit();
        message("{\"title\":\"比赛开始\",\"content\":\"皇马 vs 巴萨\"}");

        Notification notification = notifications.getNotification(100);
        assertEquals("比赛开始", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("皇马 vs 巴萨", notification.extras.getString(Notification.EXTRA_TEXT));
        // The sound is an android.resource URI ending in a fixed number; only its ending is
        // checked.
        assertTrue(notification.sound.toString().endsWith("/2131230731"));
        // Tapping the notification fires a pending intent that opens the home activity.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CrazyHomeTabActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void aMessageThatIsNotTitleAndContentIsDropped() {
        message("not json");
        message("{\"title\":\"only a title\"}");
        // Text that is not JSON and JSON without content both post nothing.
        assertEquals(0, notifications.size());
    }

    @Test
    public void pushStateIsAnnouncedAndAnOpenedNotificationIsCancelled() {
        Backend.deliver(new Intent("com.huawei.intent.action.PUSH_STATE").putExtra("push_state", true));
        assertEquals(2, updateUi().getIntExtra("type", 0));
        assertTrue(updateUi().getBooleanExtra("pushState", false));

        message("{\"title\":\"进球\",\"content\":\"1:0\"}");
        assertFalse(notifications.getAllNotifications().isEmpty());
        // The click carries the same id 100, so the notification posted just before is the one
        // cancelled.
        Backend.deliver(new Intent("com.huawei.android.push.intent.CLICK").putExtra("pushNotifyId", 100));
        assertNull(notifications.getNotification(100));
    }
}
