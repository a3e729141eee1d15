package com.welrovex.chaos.plugin.hook.thridparty;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Whether the Play Store (com.android.vending) is installed on the device, read once per clone
 * process when its Application is made; clones that check for it ask here.
 */
public class VendingSupport {

    public static final String VENDING_PACKAGE = "com.android.vending";

    private static volatile boolean initialized;
    private static volatile boolean available;
    private static volatile int versionCode;

    public static void init(Context context) {
        if (initialized || context == null) {
            return;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(VENDING_PACKAGE, 0);
            available = info != null;
            versionCode = info != null ? info.versionCode : 0;
        } catch (Throwable e) {
            available = false;
        }
        initialized = true;
    }

    public static boolean isAvailable() {
        return available;
    }

    public static int getVersionCode() {
        return versionCode;
    }
}
