package com.welrovex.chaos.tools.compat;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The Google packages that only run in the engine as part of Google services (Play services,
 * services framework, Play Store): they are installed or removed together with GMS support, while
 * the other Google packages are installed on their own.
 */
public class RequireSecureEnvCompat {

    private static final Set<String> PACKAGES = new HashSet<>(Arrays.asList(
            "com.google.android.gms",
            "com.google.android.gsf",
            "com.android.vending"));

    public static boolean requiresSecureEnv(String packageName) {
        return packageName != null && PACKAGES.contains(packageName);
    }
}
