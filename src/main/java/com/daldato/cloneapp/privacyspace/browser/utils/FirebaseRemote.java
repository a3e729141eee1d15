package com.daldato.cloneapp.privacyspace.browser.utils;

import java.lang.reflect.Method;

import unnamed.HelperUtils;

/**
 * The values the app reads from Firebase Remote Config, through the remote config that
 * BLYApplication keeps in {@link HelperUtils#firebaseRemote}. A key that is not set reads as
 * null or 0, as Firebase answers for a missing value.
 */
public class FirebaseRemote {

    public static String getString(String key) {
        Object rc = HelperUtils.firebaseRemote;
        if (rc == null || key == null) return null;
        try {
            Method m = rc.getClass().getMethod("getString", String.class);
            Object v = m.invoke(rc, key);
            return v instanceof String && !((String) v).isEmpty() ? (String) v : null;
        } catch (Throwable t) {
            return null;
        }
    }

    public static long getOpenAdWaitSeconds() {
        return HelperUtils.getFirebaseLong("OPEN_AD_WAIT_SECONDS");
    }

    public static long getResourceConfigVersion() {
        return HelperUtils.getFirebaseLong("RESOURCE_CONFIG_VERSION");
    }

    public static long getFirstTipHours() {
        return HelperUtils.getFirebaseLong("FIRST_TIP_HOURS");
    }

    public static long getSecondTipHours() {
        return HelperUtils.getFirebaseLong("SECOND_TIP_HOURS");
    }
}
