/*
 * Splits the Alipay result string on semicolons and keeps resultStatus and memo. Other parts are
 * ignored, and a null string leaves both null.
 */
package com.sylevo.core.alipay;

/**
 * The Alipay SDK's answer, "resultStatus={9000};memo={...};result={...}", by its parts.
 */
public class PayResult {

    private String resultStatus;
    private String memo;

    public PayResult(String raw) {
        if (raw == null) {
            return;
        }
        for (String part : raw.split(";")) {
            if (part.startsWith("resultStatus=")) {
                resultStatus = value(part);
            } else if (part.startsWith("memo=")) {
                memo = value(part);
            }
        }
    }

    private static String value(String part) {
        String value = part.substring(part.indexOf('=') + 1);
        // Drops one pair of enclosing braces: resultStatus={9000} gives 9000 and memo={} gives an
        // empty string. A value without braces is kept as it is.
        return value.startsWith("{") && value.endsWith("}") ? value.substring(1, value.length() - 1) : value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
