package com.welrovex.chaos.tools.oem;

public class TiktokCompat {
    /**
     * Returns true only for the five exact package names below. A null argument gives false.
     */
    public static boolean isTiktokPackage(String packageName) {
        return "com.zhiliaoapp.musically".equals(packageName)
                || "com.ss.android.ugc.trill".equals(packageName)
                || "com.ss.android.ugc.tiktok.lite".equals(packageName)
                || "com.zhiliaoapp.musically.go".equals(packageName)
                || "com.tiktok.lite.go".equals(packageName);
    }
}
