// Stand-in for Huawei's HMS push, which cannot be had here: the answer to a token request (the
// token itself reaches the app's PushReceiver).
package com.huawei.hms.support.api.push;

public class TokenResult {
}
