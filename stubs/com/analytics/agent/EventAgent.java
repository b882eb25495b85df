// Stand-in for the analytics SDK, which cannot be had here: it writes the events the app records,
// with their values, to the log.
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

public class EventAgent {

    public static void onEvent(Context context, String event) {
        Log.i("EventAgent", event);
    }

    public static void onEvent(Context context, String event, String value) {
        Log.i("EventAgent", event + "=" + value);
    }
}
