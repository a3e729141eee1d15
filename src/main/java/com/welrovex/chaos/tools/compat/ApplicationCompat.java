package com.welrovex.chaos.tools.compat;

import android.content.pm.ApplicationInfo;

import com.welrovex.chaos.os.CEnvironment;

/** Points a plugin app's ApplicationInfo at the engine's per-user directories. */
public class ApplicationCompat {
    public static void fixApplicationInfo(int userId, ApplicationInfo info) {
        fixApplicationInfo(userId, info, false);
    }

    /** keepLibDir: leave nativeLibraryDir as parsed (a service bound from outside still loads from it). */
    public static void fixApplicationInfo(int userId, ApplicationInfo info, boolean keepLibDir) {
        if (info == null || info.packageName == null) return;
        info.dataDir = CEnvironment.getUserPackageDir(userId, info.packageName).getPath();
        if (BuildCompat.isN()) {
            info.deviceProtectedDataDir = CEnvironment.getUserDePackageDir(userId, info.packageName).getPath();
        }
        if (!keepLibDir) {
            info.nativeLibraryDir = CEnvironment.getPackageLibDir(info.packageName).getPath();
        }
    }
}
