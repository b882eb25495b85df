// Stand-in for Xiaomi's push SDK, which cannot be had here. The SDK delivers to the app's subclass
// broadcasts that this base turns into callbacks:
//   com.xiaomi.mipush.RECEIVE_MESSAGE, MiPushMessage "key_message" -> onNotificationMessageClicked
//       (a notified message) or onReceivePassThroughMessage
//   com.xiaomi.mipush.RECEIVE_MESSAGE, MiPushCommandMessage "key_command" -> onReceiveRegisterResult
//       (command register) and onCommandResult
//   com.xiaomi.mipush.MESSAGE_ARRIVED, MiPushMessage "key_message" -> onNotificationMessageArrived
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("key_message");
        MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra("key_command");
        if ("com.xiaomi.mipush.MESSAGE_ARRIVED".equals(intent.getAction()) && message != null) {
            onNotificationMessageArrived(context, message);
        } else if ("com.xiaomi.mipush.RECEIVE_MESSAGE".equals(intent.getAction())) {
            if (message != null && message.isNotified()) {
                onNotificationMessageClicked(context, message);
            } else if (message != null) {
                onReceivePassThroughMessage(context, message);
            }
            if (command != null) {
                if ("register".equals(command.a())) {
                    onReceiveRegisterResult(context, command);
                }
                onCommandResult(context, command);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
