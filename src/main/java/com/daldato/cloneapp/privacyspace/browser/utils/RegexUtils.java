package com.daldato.cloneapp.privacyspace.browser.utils;

/**
 * Whole-string regular expression test; false for a null input.
 */
public class RegexUtils {

    public static boolean matches(String input, String regex) {
        return input != null && input.matches(regex);
    }
}
