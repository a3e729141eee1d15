/*
 * Keeps a process-wide map from package name to CPackageParser and builds parsers from installed
 * APKs on demand. loadParser finds the base APK through CEnvironment and, when SplitSourceCache
 * has split paths for the package, uses the APK's parent directory instead. It then parses through
 * parsePackage and stores any non-null result under the package name. parsePackage turns every
 * exception, and any result without a package name, into null, so callers never see parse errors.
 * The accessors lock on the class object around each map operation.
 */
package com.welrovex.chaos.host.pm.independ;

import android.content.pm.PackageManager;

import com.welrovex.chaos.host.pm.CPackageParser;
import com.welrovex.chaos.os.CEnvironment;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用解析缓存管理 集成所有的App应用解析工具 主要包括apk本身解析工具
 */
public class CPackageParserCache {

    /**
     * Keyed by package name; putting the same name again replaces the earlier parser.
     */
    public static Map<String, CPackageParser> parsers = new HashMap<>();

    public static void cacheParser(String packageName, CPackageParser parser) {
        synchronized (CPackageParserCache.class) {
            parsers.put(packageName, parser);
        }
    }

    public static CPackageParser parsePackage(int userId, String splitPath) {
        try {
            File splitDir = new File(splitPath);
            File parent = splitDir.getParentFile();
            File[] splits = parent.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return false;
                }
            });

            // Requests activity, receiver and service components only.
            CPackageParser mPkgParser = CPackageParser.create(userId, splitPath, PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES);
            if (mPkgParser != null && mPkgParser.getPackageName() != null) {
                return mPkgParser;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static void removeParser(String packageName) {
        synchronized (CPackageParserCache.class) {
            parsers.remove(packageName);
        }
    }

    public static List getAllParsers() {
        synchronized (CPackageParserCache.class) {
            // Copies the values under the lock, so callers can iterate the list without holding it
            // and never see later put or remove calls.
            return new ArrayList(parsers.values());
        }
    }

    public static CPackageParser getParser(String packageName) {
        synchronized (CPackageParserCache.class) {
            return parsers.get(packageName);
        }
    }

    public static CPackageParser loadParser(int userId, String packageName) {
        File apkFile = CEnvironment.getBaseApkFile(packageName ,false);
        // No base APK means null is returned without touching the map, so an earlier cached entry
        // for this package stays in place.
        if (!apkFile.exists()) {
            return null;
        }
        String apkPath = apkFile.getAbsolutePath();
        SplitSourceCache.SplitInfo splitInfo = SplitSourceCache.getInstance().getSplitInfo(packageName);
        if (splitInfo != null) {
            if (splitInfo != null && splitInfo.paths != null) {
                File splitDir = apkFile.getParentFile();
                // Passes the directory that holds the base APK rather than the file itself.
                apkPath = splitDir.getAbsolutePath();
            }
        }
        CPackageParser parser = CPackageParserCache.parsePackage(userId, apkPath);
        if (parser != null) {
            synchronized (CPackageParserCache.class) {
                parsers.put(packageName, parser);
            }
        }
        return parser;
    }

}
