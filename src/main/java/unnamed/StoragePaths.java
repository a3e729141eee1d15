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

    /** The engine's record of installed packages and clones (system/plugs.ini). */
    public static File getPlugsIniFile() {
        return CEnvironment.getPlugsConfigFile();
    }

    /** The APK folder of a package installed on its own (ind/apk/pkg). */
    public static File getPackageApkDir(String packageName, boolean external) {
        return CEnvironment.getIndApkDir(packageName, external);
    }

    public static File getBaseApkFile(String packageName, boolean external) {
        return CEnvironment.getBaseApkFile(packageName, external);
    }

    /** The native libraries of a package that runs from the device's APK (app/lib/pkg). */
    public static File getLibFile(String packageName) {
        return CEnvironment.getPackageLibDir(packageName);
    }

    /** The native libraries of a package installed on its own (ind/lib/pkg). */
    public static File getLibDir(String packageName, boolean external) {
        return CEnvironment.getIndLibDir(packageName, external);
    }

    /** The clone's device-protected data folder. */
    public static File getUserDeAppCacheDir(int userId, String packageName) {
        return CEnvironment.getUserDePackageDir(userId, packageName);
    }

    /** The clone's data folder. */
    public static File getUserAppDataDir(int userId, String packageName) {
        return CEnvironment.getUserPackageDir(userId, packageName);
    }

    /** The clone's own icon file. */
    public static File getUserPackageFile(int userId, String packageName, boolean external) {
        return CEnvironment.getPackageIconFile(userId, packageName, external);
    }

    /** Makes the clone's data folders for its app. */
    public static void prepareAppDirectories(int userId, android.content.pm.ApplicationInfo appInfo) {
        CEnvironment.createPackageDirs(userId, appInfo);
    }

    /** The clone's folder on shared storage (Android/data/pkg as the clone sees it). */
    public static File getExternalSdcardDir(int userId, String packageName) {
        return CEnvironment.getExternalSdcardDir(userId, packageName);
    }

    /** The clone's device-protected data folder. */
    public static File getUserDeAppDataDir(int userId, String packageName) {
        return CEnvironment.getUserDePackageDir(userId, packageName);
    }
}
