/*
 * Receives the outcome of LiveLoginHelper.login; a failure carries the SDK's module, code and
 * message.
 */
package com.sylevo.cp365.suixinbo.helper.callback;

public interface LiveLoginCallback {

    void onLoginSuccess();

    void onLoginFailed(String module, int errCode, String errMsg);
}
