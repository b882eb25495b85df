// Stand-in for Huawei's HMS push receiver, which cannot be had here. HMS delivers to the app's
// subclass broadcasts that this base turns into callbacks:
//   com.huawei.android.push.intent.REGISTRATION, byte[] "device_token" -> onToken
//   com.huawei.android.push.intent.RECEIVE, byte[] "msg_data"         -> onPushMsg
//   com.huawei.intent.action.PUSH_STATE, boolean "push_state"        -> onPushState
//   com.huawei.android.push.intent.CLICK, int "pushNotifyId"         -> onEvent(NOTIFICATION_OPENED)
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {

    public enum Event {
        NOTIFICATION_OPENED,
        NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        switch (String.valueOf(intent.getAction())) {
            case "com.huawei.android.push.intent.REGISTRATION":
                onToken(context, new String(intent.getByteArrayExtra("device_token")), extras);
                break;
            case "com.huawei.android.push.intent.RECEIVE":
                onPushMsg(context, intent.getByteArrayExtra("msg_data"), extras);
                break;
            case "com.huawei.intent.action.PUSH_STATE":
                onPushState(context, intent.getBooleanExtra("push_state", false));
                break;
            case "com.huawei.android.push.intent.CLICK":
                // Every click is reported as NOTIFICATION_OPENED and NOTIFICATION_CLICK_BTN is
                // never raised, though HMS raises it for notification button clicks.
                onEvent(context, Event.NOTIFICATION_OPENED, extras);
                break;
            default:
                break;
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onPushState(Context context, boolean pushState) {
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }
}
