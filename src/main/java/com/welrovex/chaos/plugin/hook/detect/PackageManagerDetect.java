package com.welrovex.chaos.plugin.hook.detect;

import android.content.pm.ApplicationInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Clones that check, while their Application is made, whether the package manager is hooked. For
 * them the original package manager is put back during makeApplication (see CActivityManager).
 * The packages are registered with add; none is registered by default.
 */
public class PackageManagerDetect {

    private static final Set<String> PACKAGES = Collections.synchronizedSet(new HashSet<>());

    public static void add(String packageName) {
        if (packageName != null) {
            PACKAGES.add(packageName);
        }
    }

    public static void remove(String packageName) {
        PACKAGES.remove(packageName);
    }

    public static boolean shouldHide(ApplicationInfo info) {
        return info != null && info.packageName != null && PACKAGES.contains(info.packageName);
    }
}
