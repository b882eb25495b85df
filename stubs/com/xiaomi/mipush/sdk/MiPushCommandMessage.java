// Stand-in for Xiaomi's push SDK, which cannot be had here, under the names the app's calls use:
// the result of a command; a() is the command, b() its arguments, c() the result code (0: ok).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

public class MiPushCommandMessage implements Serializable {

    private final String command;
    private final List<String> arguments;
    private final long resultCode;

    public MiPushCommandMessage(String command, List<String> arguments, long resultCode) {
        this.command = command;
        this.arguments = arguments;
        this.resultCode = resultCode;
    }

    public String a() {
        return command;
    }

    public List<String> b() {
        return arguments;
    }

    public long c() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "command=" + command + " arguments=" + arguments + " result=" + resultCode;
    }
}
