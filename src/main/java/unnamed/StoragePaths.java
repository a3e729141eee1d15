package unnamed;

import com.welrovex.chaos.os.CEnvironment;

import java.io.File;

/** The engine's folders under the names the app's code uses; the paths are CEnvironment's. */
public final class StoragePaths {
    public static final File chaosDir = CEnvironment.getChaosDir();
    public static final File systemDir = new File(chaosDir, "system");
    public static final File dataDir = CEnvironment.getDataDir();
    /** The folder of the clone users' data (one folder per user id). */
    public static final File userDir = CEnvironment.getUserDir(0).getParentFile();

    private StoragePaths() {
    }

    /** The custom icon of a clone (userId/icon/pkg.png), in the external app folder when asked. */
    public static File getIconFile(int userId, String packageName, boolean external) {
        return CEnvironment.getPackageIconFile(userId, packageName, external);
    }

    public static File getPackageFile(String packageName, boolean external) {
        return CEnvironment.getBaseApkFile(packageName, external);
    }

    /** The root of the clones' own APK folders (ind/apk). */
    public static File getApkRootDir(boolean external) {
        return CEnvironment.getIndApkRoot(external);
    }

    public static File getPackageDir(String packageName) {
        return CEnvironment.getIndApkDir(packageName, false);
    }

    /** The clone's data folder (what the app sees as its data dir). */
    public static File getDataDir(int userId, String packageName) {
        return CEnvironment.getUserPackageDir(userId, packageName);
    }

    public static File getUserDataDir(int userId, String packageName) {
        return CEnvironment.getUserPackageDir(userId, packageName);
    }

    /** The clone's device-protected data folder. */
    public static File getUserDir(int userId, String packageName) {
        return CEnvironment.getUserDePackageDir(userId, packageName);
    }

    public static File getAssetPackDir(String contentType) {
        return CEnvironment.getAssetPackDir(contentType);
    }

    /** Where the engine keeps its settings provider values. */
    public static File getSettingsFile() {
        return com.welrovex.chaos.os.CEnvironment.getSettingsDataFile();
    }
}
