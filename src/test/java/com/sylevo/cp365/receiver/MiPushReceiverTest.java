/*
 * Feeds push-service intents into the app's receiver and checks the results. A register result
 * stores the token with a "xiaomi_" prefix under the shared token key and sets the alias
 * userClient. A clicked message and an arrived message each open the home activity. The helper
 * reads the component of the next activity started from the application.
 */
package com.sylevo.cp365.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sylevo.caibo.CaiboApp;
import com.sylevo.caibo.activity.PrefUtils;
import com.sylevo.cp365.ui.activity.CrazyHomeTabActivity;
import com.sylevo.testing.Backend;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MiPushReceiverTest {

    private final CaiboApp app = CaiboApp.getInstance();

    private String nextStartedActivity() {
        // Throws if no activity was started, so each test fails there rather than comparing with
        // null.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aRegisterResultStoresTheTokenAndSetsTheAlias() {
        // The command carries the single argument "reg-42", which is stored with the prefix.
        MiPushCommandMessage result = new MiPushCommandMessage("register", Collections.singletonList("reg-42"), 0);
        Backend.deliver(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").putExtra("key_command", result));
        assertEquals("xiaomi_reg-42", PrefUtils.getString(app, "huaweiorxiaomotoken"));
        // The alias is set as a result of the register command, with no separate call from the
        // test.
        assertEquals(Collections.singletonList("userClient"), MiPushClient.getAllAlias(app));
    }

    @Test
    public void aClickedNotificationOpensHome() {
        MiPushMessage message = new MiPushMessage("{}", "", "news", true);
        Backend.deliver(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").putExtra("key_message", message));
        assertEquals(CrazyHomeTabActivity.class.getName(), nextStartedActivity());
    }

    @Test
    public void anArrivedNotificationOpensTheMainScreen() {
        // The arrived payload is JSON with a title and content, sent under the userClient alias.
        MiPushMessage message = new MiPushMessage("{\"title\":\"开奖\",\"content\":\"今日开奖\"}", "userClient", "", true);
        Backend.deliver(new Intent("com.xiaomi.mipush.MESSAGE_ARRIVED").putExtra("key_message", message));
        assertEquals(CrazyHomeTabActivity.class.getName(), nextStartedActivity());

        // A payload without a title still opens the home activity.
        MiPushMessage untitled = new MiPushMessage("{\"content\":\"今日开奖\"}", "userClient", "", true);
        Backend.deliver(new Intent("com.xiaomi.mipush.MESSAGE_ARRIVED").putExtra("key_message", untitled));
        assertEquals(CrazyHomeTabActivity.class.getName(), nextStartedActivity());
    }
}
