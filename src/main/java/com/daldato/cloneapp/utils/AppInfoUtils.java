package com.daldato.cloneapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Queries about apps installed on the device.
 */
public class AppInfoUtils {

    /** Whether the device's package manager knows the package. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
