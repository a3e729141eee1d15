/*
 * Collects the shared libraries known to the host system into two maps keyed by library name: one
 * holds file paths, the other holds SharedLibraryInfo objects. loadSharedLibraries fills them in
 * one of two ways. On Android Q and later it asks the package manager and reads each info's path
 * field through reflection. Otherwise it reads the SystemConfig library table and passes each
 * entry to addSharedLibrary on Oreo and later, or stores its value as a path on older releases.
 * The maps belong to a lazily created singleton and have no locking of their own. Any exception
 * during loading is swallowed, which keeps whatever was stored before it.
 */
package com.welrovex.chaos.host.pm.independ;

import android.content.pm.SharedLibraryInfo;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.tools.compat.BuildCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ref.android.content.pm.VersionedPackage;
import ref.com.android.server.SystemConfig;

public class ShareLibrariesCache {

    Map<String, String> libraryPaths = new HashMap<>();
    Map<String, SharedLibraryInfo> libraryInfos = new HashMap<>();
    static ShareLibrariesCache instance;

    private void putLibraryPath(String name, Object filePath) {
        libraryPaths.put(name, (String) filePath);
    }

    public static ShareLibrariesCache getInstance() {
        if (instance == null) {
            instance = new ShareLibrariesCache();
        }
        return instance;
    }


    /**
     * Builds a SharedLibraryInfo through the constructor that matches the running API level and
     * stores it under key.
     */
    public void addSharedLibrary(String key, Object value) {
        SharedLibraryInfo libraryInfo = null;
        if (BuildCompat.isQ()) {
            // On Q and later the value is a SharedLibraryEntry, so name and file are read from it.
            // This branch records no path, so getLibraryPath returns null for these names.
            String name = SystemConfig.SharedLibraryEntry.name.get(value);
            String file = SystemConfig.SharedLibraryEntry.filename.get(value);
            if (BuildCompat.isS()) {
                Boolean isNative = SystemConfig.SharedLibraryEntry.isNative.get(value);
                // The S constructor differs from the Q one only by the extra isNative argument.
                libraryInfo = ref.android.content.pm.SharedLibraryInfo.ctorS.newInstance(file, null, null, name, -1, 0, VersionedPackage.ctor.newInstance("android", 0), null, null, isNative);
            } else {
                libraryInfo = ref.android.content.pm.SharedLibraryInfo.ctorQ.newInstance(file, null, null, name, -1, 0, VersionedPackage.ctor.newInstance("android", 0), null, null);
            }
        } else if (BuildCompat.isPie()) {
            // Before Q the value is the library's file path string, so it is cast and stored
            // directly, and the info takes its name from the key.
            libraryInfo = ref.android.content.pm.SharedLibraryInfo.ctorP.newInstance(key, -1, 0, VersionedPackage.ctor.newInstance("android", 0), null);
            libraryPaths.put(key, (String) value);
        } else if (BuildCompat.isOreo()) {
            libraryInfo = ref.android.content.pm.SharedLibraryInfo.ctorO.newInstance(key, -1, 0, VersionedPackage.ctor.newInstance("android", 0), null);
            libraryPaths.put(key, (String) value);
        }
        // Below Oreo no branch matches, so libraryInfo stays null and nothing is stored.
        if (libraryInfo != null) {
            libraryInfos.put(key, libraryInfo);
        }
    }

    public String getLibraryPath(String libraryName) {
        return libraryPaths.get(libraryName);
    }

    public SharedLibraryInfo getLibraryInfo(String libraryName) {
        return libraryInfos.get(libraryName);
    }


    public void loadSharedLibraries() {
        try {
            System.currentTimeMillis();
            // The package-manager route is used only if the path field was resolved. Otherwise
            // even Q and later fall back to SystemConfig.
            if (BuildCompat.isQ() && ref.android.content.pm.SharedLibraryInfo.mPath != null) {
                List<SharedLibraryInfo> libraryInfos = CRuntime.context.getPackageManager().getSharedLibraries(0);
                if (libraryInfos != null) {
                    for (SharedLibraryInfo libraryInfo : libraryInfos) {
                        this.libraryInfos.put(libraryInfo.getName(), libraryInfo);
                        // The path is read through reflection. A later entry with the same name
                        // overwrites an earlier one in both maps.
                        putLibraryPath(libraryInfo.getName(), ref.android.content.pm.SharedLibraryInfo.mPath.get(libraryInfo));
                    }
                }
            } else {
                if (BuildCompat.isSystemConfigSupported() && SystemConfig.getInstance != null) {
                    Object config = SystemConfig.getInstance.invoke();
                    Map<String, Object> mSharedLibraries = SystemConfig.mSharedLibraries.get(config);
                    if (mSharedLibraries != null) {
                        for (Map.Entry<String, Object> item : mSharedLibraries.entrySet()) {
                            String key = item.getKey();
                            Object value = item.getValue();
                            if (BuildCompat.isOreo()) {
                                addSharedLibrary(key, value);
                            } else {
                                // Before Oreo only the path is kept, so getLibraryInfo returns
                                // null for these names.
                                putLibraryPath(key, value);
                            }
                        }
                    }
                }
            }
            System.currentTimeMillis();
            libraryPaths.size();
            libraryInfos.size();
        } catch (Exception ignored) {
        }
    }

}
