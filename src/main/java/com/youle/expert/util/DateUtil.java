/*
 * Reformats a time by parsing it with a fixed input pattern and formatting it with the caller's
 * pattern, both in the China locale. New formatters are made on each call, so concurrent calls
 * share no SimpleDateFormat state.
 */
package com.youle.expert.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /**
     * A "yyyy-MM-dd HH:mm" time in another pattern; text that is no such time comes back as it is.
     */
    public static String format(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time));
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }
}
