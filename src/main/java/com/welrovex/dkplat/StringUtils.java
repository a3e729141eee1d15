/*
 * Null-safe emptiness checks for any CharSequence; null counts as empty.
 */
package com.welrovex.dkplat;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }
}
