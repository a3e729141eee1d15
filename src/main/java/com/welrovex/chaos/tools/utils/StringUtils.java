/*
 * Small string helpers: emptiness checks, concatenation of any objects through
 * StringBuilder.append (null parts become "null"), left zero padding, and random lowercase
 * alphanumeric strings drawn from a SecureRandom.
 */
package com.welrovex.chaos.tools.utils;

import java.security.SecureRandom;

public class StringUtils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) sb.append(p);
        return sb.toString();
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String append(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    public static CharSequence concatSequence(CharSequence a, CharSequence b) {
        return concat(a, b);
    }

    /**
     * Only pads and never truncates. For example, zeroPad(7, 3) gives "007" and zeroPad(1234, 2)
     * gives "1234".
     */
    public static String zeroPad(int value, int width) {
        StringBuilder sb = new StringBuilder(String.valueOf(value));
        while (sb.length() < width) sb.insert(0, '0');
        return sb.toString();
    }

    /**
     * Each character is one of the 36 in CHARS, picked uniformly. Length 0 gives "", and a
     * negative length throws from the StringBuilder capacity.
     */
    public static String randomString(int length) {
        SecureRandom r = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(CHARS.charAt(r.nextInt(CHARS.length())));
        return sb.toString();
    }
}
