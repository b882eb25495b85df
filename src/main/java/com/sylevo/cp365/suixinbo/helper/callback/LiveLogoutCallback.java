/*
 * Receives the outcome of LiveLoginHelper.logout; a failure carries no error details.
 */
package com.sylevo.cp365.suixinbo.helper.callback;

public interface LiveLogoutCallback {

    void onLogoutSuccess();

    void onLogoutFailed();
}
