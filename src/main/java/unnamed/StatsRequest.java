package unnamed;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import java.io.File;

/** A clone's storage size asked for by getPackageSizeInfo: the package, its user and who to tell. */
public final class StatsRequest {
    public final int userId;
    public final String packageName;
    public final IPackageStatsObserver observer;

    public StatsRequest(int userId, String packageName, IPackageStatsObserver observer) {
        this.userId = userId;
        this.packageName = packageName;
        this.observer = observer;
    }

    /** Code (its own APKs and libraries), data and cache sizes of the clone, in bytes. */
    public PackageStats getStats() {
        PackageStats stats = new PackageStats(packageName, userId);
        stats.codeSize = sizeOf(StoragePaths.getPackageApkDir(packageName, false)) + sizeOf(StoragePaths.getLibDir(packageName, false));
        File dataDir = StoragePaths.getUserAppDataDir(userId, packageName);
        stats.cacheSize = sizeOf(new File(dataDir, "cache")) + sizeOf(new File(dataDir, "code_cache"));
        stats.dataSize = sizeOf(dataDir) - stats.cacheSize + sizeOf(StoragePaths.getUserDeAppCacheDir(userId, packageName));
        return stats;
    }

    private static long sizeOf(File file) {
        return FileUtils2.sizeOf(file);
    }
}
