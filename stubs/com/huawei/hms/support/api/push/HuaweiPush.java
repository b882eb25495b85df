// Stand-in for Huawei's HMS push, which cannot be had here: the push API a client is built with,
// and token requests on a connected client. As HMS does, the token itself goes to the app's
// PushReceiver, in a REGISTRATION broadcast; it is this device's token for the app.
package com.huawei.hms.support.api.push;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

import java.nio.charset.StandardCharsets;

public class HuaweiPush {

    public static final Object PUSH_API = new Object();

    public static final HuaweiPushApi HuaweiPushApi = new HuaweiPushApi();

    public static class HuaweiPushApi {

        public PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            if (client.isConnected()) {
                Context context = client.getContext();
                String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // The token is a hash of the device id and the package name, whereas HMS gets its
                // token from its push server.
                String token = Integer.toHexString((device + context.getPackageName()).hashCode());
                context.sendBroadcast(new Intent("com.huawei.android.push.intent.REGISTRATION")
                        .setPackage(context.getPackageName())
                        .putExtra("device_token", token.getBytes(StandardCharsets.UTF_8)));
            }
            return new PendingResult<>(new TokenResult());
        }
    }
}
