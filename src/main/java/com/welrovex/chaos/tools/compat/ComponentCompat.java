/*
 * Points the ApplicationInfo held inside component infos at the per-user directories of the
 * package's user, through ApplicationCompat. It does nothing when the info or the package is null.
 */
package com.welrovex.chaos.tools.compat;

import android.content.pm.ComponentInfo;

import com.welrovex.chaos.parcel.CPackageLite;

public class ComponentCompat {
    public static void fixComponentInfo(CPackageLite pkg, ComponentInfo info) {
        if (info != null && pkg != null) ApplicationCompat.fixApplicationInfo(pkg.userId, info.applicationInfo);
    }

    public static void fixComponentInfos(CPackageLite pkg, ComponentInfo[] infos) {
        if (infos == null) return;
        // Null entries in the array pass through fixComponentInfo untouched.
        for (ComponentInfo info : infos) fixComponentInfo(pkg, info);
    }
}
