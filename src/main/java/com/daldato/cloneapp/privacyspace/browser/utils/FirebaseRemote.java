package com.daldato.cloneapp.privacyspace.browser.utils;

/**
 * The values the app reads from Firebase Remote Config. Stand-in: Firebase can't be reached here,
 * so no remote value is ever set and each getter answers "unset" (null or 0).
 */
public class FirebaseRemote {

    public static String getString(String key) {
        return null;
    }

    public static long getOpenAdWaitSeconds() {
        return 0;
    }

    public static long getResourceConfigVersion() {
        return 0;
    }

    public static long getFirstTipHours() {
        return 0;
    }

    public static long getSecondTipHours() {
        return 0;
    }
}
