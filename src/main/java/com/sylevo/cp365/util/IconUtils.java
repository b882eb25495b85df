/*
 * Static helpers for the currency name, amount text, an MD5 hex digest and the app's shortcut and
 * notification resource ids. formatCount chains toAmount into formatBalance, so any text becomes a
 * grouped number, and text that is no number shows as 0.
 */
package com.sylevo.cp365.util;

import com.v1.Chess.R;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

/**
 * The app's name, icons and currency as this build shows them.
 */
public class IconUtils {

    /** What the app's paid currency is called. */
    public static String getCurrencyName() {
        return "水晶";
    }

    /** An amount's text as a number; 0 for text that is no number. */
    public static double toAmount(String amount) {
        try {
            return Double.parseDouble(amount);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** An amount with thousands separators and at most two decimals: 12345.5 gives "12,345.5". */
    public static String formatBalance(double amount) {
        // The # digits drop trailing zeros and round to two places with DecimalFormat's default
        // HALF_EVEN rounding; the separator characters follow the default locale.
        return new DecimalFormat("#,##0.##").format(amount);
    }

    /**
     * "1234.567" gives "1,234.57"; null or "abc" gives "0".
     */
    public static String formatCount(String count) {
        return formatBalance(toAmount(count));
    }

    /** The MD5 of the text's UTF-8 bytes, as 32 lower-case hex digits. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the digest positive, and %032x pads back any leading zero digits that
            // BigInteger would drop.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static int getShortcutNameRes() {
        return R.string.app_name;
    }

    public static int getNotificationIcon() {
        // The notification icon and the shortcut icon return the same drawable id.
        return R.drawable.ic_launcher;
    }

    public static int getShortcutIconRes() {
        return R.drawable.ic_launcher;
    }
}
