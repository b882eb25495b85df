/*
 * One static call that goes straight to the application singleton's clearLoginState.
 */
package com.sylevo.cp365.util;

import com.sylevo.caibo.CaiboApp;

public class LoginStateHelper {

    /**
     * Forgets the logged-in user.
     */
    public static void reset() {
        CaiboApp.getInstance().clearLoginState();
    }
}
