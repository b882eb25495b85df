/*
 * Checks a recharge amount before paying and tells the user when it cannot be used.
 */
package com.sylevo.core.util;

import android.app.Activity;
import android.widget.Toast;

public class RechargeHelper {

    /**
     * Whether an amount of yuan can be paid: a whole number above zero; else the user is told.
     */
    public static boolean checkAmount(Activity activity, String amount) {
        try {
            // "100" passes. "0", "-5", "12.5", an empty or null string, and a number too big for
            // int all show the toast and return false.
            if (Integer.parseInt(amount) > 0) {
                return true;
            }
        } catch (NumberFormatException e) {
            // told below
        }
        Toast.makeText(activity, "请选择充值金额", Toast.LENGTH_SHORT).show();
        return false;
    }
}
