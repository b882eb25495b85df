// Stand-in for Alipay's payment SDK (billing), which cannot be had here: there is no Alipay on
// this machine, so every order answers unpaid, as the SDK's result string.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Always this unpaid result, with orderInfo ignored, whereas Alipay's returns the payment's
     * actual outcome.
     */
    public String pay(String orderInfo) {
        return "resultStatus={4000};memo={支付未完成};result={}";
    }
}
