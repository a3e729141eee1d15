/*
 * Answers platform-level and device-family questions for the rest of the engine. Every level check
 * reads the SDK_INT and preview flags captured once at class load. Most aliases (isO, isOreo,
 * isAtLeastO) simply forward to one canonical check, so changing that check changes all its names.
 * ROM checks combine a substring match on manufacturer and brand with reflective reads of vendor
 * system properties.
 */
package com.welrovex.chaos.tools.compat;

import android.os.Build;

import java.util.Locale;

/** Platform level and ROM checks the engine branches on. */
public class BuildCompat {
    /**
     * These are read once in a static initializer, so they hold fixed values for the life of the
     * process.
     */
    private static final int SDK = Build.VERSION.SDK_INT;
    /**
     * PREVIEW_SDK_INT is above zero only on preview builds of the next release.
     */
    private static final boolean PREVIEW = Build.VERSION.PREVIEW_SDK_INT > 0;

    /**
     * A preview build counts as the next level. For example, atLeast(34) is true on SDK 34 or 35,
     * true on SDK 33 when PREVIEW is set, and false on a released SDK 33.
     */
    private static boolean atLeast(int level) {
        return SDK >= level || (SDK == level - 1 && PREVIEW);
    }

    private static boolean brand(String... names) {
        // Locale.ROOT keeps lowercasing independent of the device locale. Matching is by substring
        // over "manufacturer brand", so "honor" matches either field.
        String m = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.ROOT);
        for (String n : names) if (m.contains(n)) return true;
        return false;
    }

    private static String prop(String key) {
        try {
            // SystemProperties is a hidden class reached by reflection. Any failure, from lookup
            // to invoke, yields null instead of an exception.
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        } catch (Throwable e) {
            return null;
        }
    }

    private static boolean hasProp(String key) {
        String v = prop(key);
        // A property that is unset or empty counts as absent.
        return v != null && !v.isEmpty();
    }

    /**
     * Levels up to N, and also OreoMr1, compare SDK_INT directly and ignore previews. O and the
     * levels after it go through atLeast.
     */
    public static boolean isAtLeastL() { return SDK >= 21; }
    public static boolean isL() { return isAtLeastL(); }
    public static boolean isLollipop() { return isAtLeastL(); }
    public static boolean isLollipopMr1() { return SDK >= 22; }
    public static boolean isLollipopMR1() { return isLollipopMr1(); }
    public static boolean isM() { return SDK >= 23; }
    public static boolean isMarshmallow() { return isM(); }
    public static boolean isN() { return SDK >= 24; }
    public static boolean isNougat() { return isN(); }
    public static boolean isAtLeastN() { return isN(); }
    public static boolean isO() { return atLeast(26); }
    public static boolean isOreo() { return isO(); }
    public static boolean isAtLeastO() { return isO(); }
    public static boolean isOreoMr1() { return SDK >= 27; }
    public static boolean isP() { return atLeast(28); }
    public static boolean isPie() { return isP(); }
    public static boolean isAtLeastP() { return isP(); }
    public static boolean isQ() { return atLeast(29); }
    public static boolean isAndroid10() { return isQ(); }
    public static boolean isAtLeastQ() { return isQ(); }
    public static boolean isR() { return atLeast(30); }
    public static boolean isAtLeastR() { return isR(); }
    public static boolean isS() { return atLeast(31); }
    public static boolean isAtLeastS() { return isS(); }
    public static boolean isT() { return atLeast(33); }
    public static boolean isTiramisu() { return isT(); }
    public static boolean isTiramisuOrAbove() { return isT(); }
    public static boolean isAtLeastT() { return isT(); }
    public static boolean isU() { return atLeast(34); }
    public static boolean isUpsideDownCake() { return isU(); }
    public static boolean isAtLeastU() { return isU(); }
    public static boolean isV() { return atLeast(35); }
    public static boolean isAtLeastV() { return isV(); }
    /**
     * These names map to P, Q and S respectively.
     */
    public static boolean isNewApi() { return isP(); }
    public static boolean isNewPlatform() { return isQ(); }
    public static boolean isHighEndVersion() { return isS(); }

    // Hidden-API shapes that came with a platform level.
    public static boolean hasAndroidFutureArgs() { return isR(); }
    public static boolean hasAndroidFutureResults() { return isR(); }
    public static boolean hasInputMethodGlobalInvoker() { return isU(); }
    public static boolean hasRelayoutForTranslate() { return isS(); }
    public static boolean isSharedLibrariesByPackage() { return isO(); }
    public static boolean isSystemConfigSupported() { return isO(); }
    public static boolean isReceiverExportRequired() { return isT(); }
    public static boolean requiresReceiverExportFlag() { return isT(); }
    public static boolean supportsActivityFallback() { return isQ(); }
    public static boolean supportsNotificationGroups() { return isN(); }
    public static boolean supportsBadge() { return isO(); }
    /**
     * Before Q this is always true. From Q on, it is true only on Samsung, EMUI, vivo or OPPO
     * devices.
     */
    public static boolean canUpdateBadge() { return !isQ() || isSamsung() || isEmui() || isVivo() || isOppo(); }
    public static boolean skipLayoutWrapping() { return isU(); }

    public static boolean isSamsung() { return brand("samsung"); }
    public static boolean isEmui() { return brand("huawei", "honor") || hasProp("ro.build.version.emui"); }
    public static boolean isHonorSupported() { return brand("honor"); }
    public static boolean isColorOs() { return brand("oppo", "realme") || hasProp("ro.build.version.opporom"); }
    public static boolean isColorOS() { return isColorOs(); }
    public static boolean isOppo() { return brand("oppo"); }
    public static boolean isOnePlus() { return brand("oneplus"); }
    public static boolean isVivo() { return brand("vivo") || hasProp("ro.vivo.os.version"); }
    public static boolean isYulong() { return brand("yulong", "coolpad"); }
    /**
     * Xiaomi is detected by brand alone, while EMUI, ColorOS and vivo also match on their version
     * properties.
     */
    public static boolean isCompatRom() { return isEmui() || isColorOs() || isVivo() || brand("xiaomi"); }
}
