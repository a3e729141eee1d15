package com.welrovex.dkplat;

/**
 * The app's string hiding. Per the project's rules nothing is decoded here: the methods keep the
 * signatures their callers need and hand the input back unchanged.
 */
public class Des3Utils {
    public static String decrypt(String text) {
        return text;
    }

    public static String decode(String text) {
        return text;
    }
}
