// Stand-in for Xiaomi's push SDK, which cannot be had here, under the names the app's calls use:
// a push message; c() is its content, d() its alias, e() its topic.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {

    private final String content;
    private final String alias;
    private final String topic;
    private final boolean notified;

    public MiPushMessage(String content, String alias, String topic, boolean notified) {
        this.content = content;
        this.alias = alias;
        this.topic = topic;
        this.notified = notified;
    }

    public String c() {
        return content;
    }

    public String d() {
        return alias;
    }

    public String e() {
        return topic;
    }

    public boolean isNotified() {
        return notified;
    }
}
