/*
 * Handles the Xiaomi push channel callbacks. Each message callback stores e() in pushId when it is
 * non-empty, otherwise d() in alternatePushId. The message callbacks then either log, open the
 * home screen, or (for an arrived message with a non-empty c()) parse title and content from JSON
 * and open the main intent. Whether an activity starts directly or through the package's launch
 * intent depends on isAppProcessAlive finding a process named "com.v1.Chess". A "register" result
 * whose c() is 0 saves the registration id under the shared token key with a "xiaomi_" prefix.
 */
package com.sylevo.cp365.receiver;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.sylevo.caibo.activity.PrefUtils;
import com.sylevo.cp365.util.IntentFactory;
import com.sylevo.cp365.ui.activity.CrazyHomeTabActivity;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.HashMap;
import java.util.List;

public class MiPushReceiver extends PushMessageReceiver {
    /**
     * Set only from the first argument of a register result whose c() is 0.
     */
    private String regId;
    private String pushId;
    private String alternatePushId;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // e() takes precedence: d() is stored only when e() is empty, so each message changes at
        // most one of the two fields.
        if (!TextUtils.isEmpty(message.e())) {
            pushId = message.e();
        } else if (!TextUtils.isEmpty(message.d())) {
            alternatePushId = message.d();
        }
        Log.i("mipush","透传消息");
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        if (!TextUtils.isEmpty(message.e())) {
            pushId = message.e();
        } else if (!TextUtils.isEmpty(message.d())) {
            alternatePushId = message.d();
        }
        Log.i("mipush","点击消息通知栏显示消息");
        openHomeScreen(context);
    }
    public void openHomeScreen(Context context) {
        // When the process is running, the home tab activity is started directly.
        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver context is not an activity.
        if (isAppProcessAlive(context, "com.v1.Chess")) {
            Log.i("mipush~NotificationReceiver", "the app process is alive");
            Intent homeIntent = new Intent(context, CrazyHomeTabActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(homeIntent);
        } else {
            Log.i("mipush~NotificationReceiver", "the app process is dead");
            // Assumes the package has a launcher entry; getLaunchIntentForPackage returns null
            // otherwise.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.v1.Chess");
            // NEW_TASK together with RESET_TASK_IF_NEEDED starts the app as tapping its launcher
            // icon would, bringing an existing task to the front in its launch state.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launchIntent);
        }
    }
    public static boolean isAppProcessAlive(Context context, String processName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        // Linear scan over running processes that returns true on the first exact name match and
        // false after the full list.
        for (int i = 0; i < processInfoList.size(); i++) {
            if (processInfoList.get(i).processName.equals(processName)) {
                Log.i("mipush~NotificationLaunch", String.format("the %s is running, isAppAlive return true", processName));
                return true;
            }
        }
        Log.i("mipush~NotificationLaunch", String.format("the %s is not running, isAppAlive return false", processName));
        return false;
    }
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        if (!TextUtils.isEmpty(message.e())) {
            pushId = message.e();
        } else if (!TextUtils.isEmpty(message.d())) {
            alternatePushId = message.d();
        }
        Log.i("mipush","收到通知消息应用在前台不用显示通知");
        // Only a non-empty c() is parsed. String.valueOf turns a missing key into the text "null"
        // instead of throwing.
        if(!TextUtils.isEmpty(message.c())){

            //获取参数
            HashMap map = new Gson().fromJson(message.c(), HashMap.class);
            String notificationTitle = String.valueOf(map.get("title"));
            String notificationMessage = String.valueOf(map.get("content"));
            Log.d("mipush", "notificationTitle=" + notificationTitle);
            Log.d("mipush", "notificationMessage=" + notificationMessage);
            // Opens the app as soon as the message arrives, without waiting for a click.
            openPushTarget(context, "", "", notificationTitle, notificationMessage,"");
        }

    }
    public void openPushTarget(Context context, String callbackid, String targetid, String notificationTitle, String notificationMessage,String targetid2) {
        if (isAppProcessAlive(context, "com.v1.Chess")) {
            // No flags are added here, unlike openHomeScreen; the alive branch starts whatever
            // IntentFactory.getMainIntent returns.
            context.startActivity(IntentFactory.getMainIntent(context));
        } else {
            Log.i("mipush~NotificationReceiver", "the app process is dead");
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.v1.Chess");
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launchIntent);
        }

    }


    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v("mipush", "onCommandResult is called. " + message.toString());
        String command = message.a();
        List<String> arguments = message.b();
        // Arguments are taken by position, and each is null when the list is missing or too short.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.v("mipush", "onReceiveRegisterResult is called. " + message.toString());
        String command = message.a();
        List<String> arguments = message.b();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // Only when c() is 0 is the id stored, MiPushClient.b called and the token saved.
            if (message.c() == 0) {
                regId = cmdArg1;
                MiPushClient.b(context, "userClient", null);
                // Shares the key with HuaweiPushRevicer. The "xiaomi_" prefix names the channel,
                // and the last successful registration overwrites the other.
                PrefUtils.putString(context,"huaweiorxiaomotoken","xiaomi_" + regId);
            }
        }


    }
}
