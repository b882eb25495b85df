/*
 * Handles the Huawei push channel callbacks. A new token is broadcast on "action.updateUI" as type
 * 1 and saved under "huaweiorxiaomotoken" with a "huawei_" prefix. The connection state goes out
 * on the same action as type 2. A pass-through message is decoded as UTF-8 JSON, and its title and
 * content are shown as a notification with the fixed id 100 that opens the main intent; the sound
 * comes from saved preferences. Opening a notification or tapping its button cancels the
 * notification by the id the event carries.
 */
package com.sylevo.cp365.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.huawei.hms.support.api.push.PushReceiver;
import com.sylevo.caibo.CaiboApp;
import com.sylevo.caibo.activity.PrefUtils;
import com.sylevo.cp365.util.IconUtils;
import com.sylevo.cp365.util.IntentFactory;
import com.windo.common.util.StringUtil;

import java.util.HashMap;

/**
 * 华为推送接收类
 */
public class HuaweiPushRevicer extends PushReceiver {

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        // extras is read without a null check, so the callback must supply a Bundle.
        String belongId = extras.getString("belongId");
        Log.i("huaweipush","belongId为:" + belongId);
        Log.i("huaweipush","Token为:" + token);
        Intent intent = new Intent();
        intent.setAction("action.updateUI");
        intent.putExtra("type", 1);
        intent.putExtra("token", token);
        context.sendBroadcast(intent);
        // The prefix marks which push channel the token came from. MiPushReceiver writes "xiaomi_"
        // under the same key, so the last channel to register overwrites the other.
        PrefUtils.putString(context, "huaweiorxiaomotoken", "huawei_" + token);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            // Errors from decoding, JSON parsing or a missing key are caught below and only
            // printed, so a bad payload shows no notification and does not escape the receiver.
            String content = new String(msg, "UTF-8");
            Log.i("huaweipush","收到PUSH透传消息,消息内容为:" + content);
            handlePushPayload(context, content);

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Returns false in every case, whether or not the message was shown.
        return false;
    }

    @Override
    public void onPushState(Context context, boolean push_state) {
        Log.i("huaweipush","Push连接状态为:" + push_state);
        Intent intent = new Intent();
        intent.setAction("action.updateUI");
        intent.putExtra("type", 2);
        intent.putExtra("pushState", push_state);
        context.sendBroadcast(intent);
    }

    private void handlePushPayload(Context context, String payload) {
        // 消息点击跳转目标页面。
        HashMap map = new Gson().fromJson(payload, HashMap.class);
        String notificationTitle = map.get("title").toString();
        String notificationMessage = map.get("content").toString();
        Log.d("huaweipush", "notificationTitle=" + notificationTitle);
        Log.d("huaweipush", "notificationMessage=" + notificationMessage);
        // Id 100 is neither 7 nor 18, so setNotificationSound always takes its last branch.
        // Because every message uses the same id, each new notification replaces the previous one.
        showNotification(notificationTitle, notificationMessage, IntentFactory.getMainIntent(context), 100, context);
    }

    private void showNotification(String notificationTitle, String notificationMessage, Intent intent, int  mNotificationId, Context context) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setSmallIcon(IconUtils.getNotificationIcon());
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), IconUtils.getNotificationIcon()));
        // Request code 0 with FLAG_UPDATE_CURRENT makes all notifications from here share one
        // PendingIntent, and its extras are refreshed from the latest intent.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pi);
        mBuilder.setContentTitle(notificationTitle);
        mBuilder.setContentText(notificationMessage);
        mBuilder.setAutoCancel(true);
        // The sound must be set on the builder before build() below, so the "key_voice" setting is
        // read here.
        String notificationSettingsFromServer = PrefUtils.getString(context, "key_voice");
        setNotificationSound(notificationSettingsFromServer, mNotificationId, mBuilder, context);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(mNotificationId, mBuilder.build());
    }

    /**
     * Computed once when the class loads, from the application singleton's package name; the
     * numeric resource ids below are appended to it to form android.resource URIs.
     */
    public static final String resourceUriPrefix = "android.resource://" + CaiboApp.getInstance().getPackageName() + "/";

    public void setNotificationSound(String notificationSettingsFromServer, int notificationId, NotificationCompat.Builder mBuilder, Context context) {
        // A sound is considered only when the saved setting is empty or "2"; any other value
        // leaves no sound set on the builder.
        if (StringUtil.isEmpty(notificationSettingsFromServer) || notificationSettingsFromServer.equals("2")) {
            // Id 7 plays its tone only if "WarningTone_new" is true (default false). Id 18 always
            // gets its tone. Every other id depends on "WarningTone".
            if (7 == notificationId) {
                if (PrefUtils.getBoolean(context, "WarningTone_new", false)) {
                    mBuilder.setSound(Uri.parse(resourceUriPrefix + "2131230730"));
                }
            } else if (18 == notificationId) {
                mBuilder.setSound(Uri.parse(resourceUriPrefix + "2131230721"));
            } else {
                if (PrefUtils.getBoolean(context, "WarningTone")) {
                    mBuilder.setSound(Uri.parse(resourceUriPrefix + "2131230731"));
                }
            }
        }
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // A missing "pushNotifyId" reads as 0, and 0 is skipped so nothing is cancelled.
            int notifyId = extras.getInt("pushNotifyId", 0);
            Log.i("huaweipush","收到通知栏消息点击事件,notifyId:" + notifyId);
            if (notifyId != 0) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
        }
        extras.getString("pushMsg");
        // The superclass still receives every event, including those handled above.
        super.onEvent(context, event, extras);
    }
}
