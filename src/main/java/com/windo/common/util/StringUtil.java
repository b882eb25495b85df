/*
 * Treats any object as empty when it is null or its toString() is empty; whitespace counts as
 * text.
 */
package com.windo.common.util;

public class StringUtil {

    /**
     * True for null and for a value whose text is empty.
     */
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().length() == 0;
    }
}
