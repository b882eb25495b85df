/*
 * Builds analytics event names by joining a code, and for the second form a channel, after fixed
 * prefixes; code 5 with channel "a" gives "event_5_a".
 */
package com.windo.common;

/**
 * Names of the analytics events.
 */
public class StatEvents {

    /** The event of a recharge way. */
    public static String getName(int code) {
        return "event_recharge_" + code;
    }

    public static String getNameWithChannel(int code, String channel) {
        return "event_" + code + "_" + channel;
    }
}
