package unnamed;

import java.io.File;
import java.util.HashMap;

/**
 * The parsed APKs of the packages the engine installed on their own, by package name. Lookups and
 * changes of cache hold the class lock.
 */
public final class ApkCache {
    public static final HashMap<String, PackageParserBase> cache = new HashMap<>();

    private ApkCache() {
    }

    public static PackageParserBase getCached(String packageName) {
        synchronized (ApkCache.class) {
            return cache.get(packageName);
        }
    }

    public static PackageParserBase get(String packageName) {
        return getCached(packageName);
    }

    /** Parses the APK (or the folder of a split APK) at path; null when it can't be parsed. */
    public static PackageParserBase parsePackage(int userId, String path) {
        try {
            PackageParserBase parser = PackageParserBase.create(userId, -1, path);
            return parser.packageName == null ? null : parser;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses a package into the cache: source is an APK path, or the name of a package installed
     * on its own (its base.apk is parsed). Returns the parse, or null when there is none.
     */
    public static PackageParserBase loadCache(int userId, String source) {
        String path = source;
        if (source.indexOf(File.separatorChar) < 0) {
            File dir = StoragePaths.getPackageApkDir(source, false);
            File[] apks = dir.listFiles(new ApkDirFilter((byte) 0));
            // Split APKs are parsed as the whole folder.
            path = apks != null && apks.length > 1 ? dir.getAbsolutePath() : StoragePaths.getBaseApkFile(source, false).getAbsolutePath();
            if (!new File(path).exists()) {
                return null;
            }
        }
        PackageParserBase parser = parsePackage(userId, path);
        if (parser != null) {
            synchronized (ApkCache.class) {
                cache.put(parser.packageName, parser);
            }
        }
        return parser;
    }
}
