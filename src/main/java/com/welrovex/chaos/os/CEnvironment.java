/*
 * Builds the container's directory layout under the app's private data directory and its external
 * files directory, and returns paths for per-user package data, libraries, APKs, icons and config
 * files. The static initializer reads CRuntime.context and creates the root directories the first
 * time the class is used, so the context must be set before any member is touched. Per-package
 * operations combine the path getters. createPackageDirs builds the CE, DE and external trees,
 * removePackageData and clearPackageCache delete from those same three roots, and
 * deletePackageFiles removes library or independent APK files.
 */
package com.welrovex.chaos.os;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.welrovex.chaos.host.pm.independ.SplitSourceCache;
import com.welrovex.chaos.parcel.CPackageLite;
import com.welrovex.chaos.plugin.ipc.CAppLock;
import com.welrovex.chaos.tools.compat.BuildCompat;
import com.welrovex.chaos.tools.utils.FileUtils;
import com.welrovex.chaos.tools.utils.IOUtil;

import java.io.File;

import ref.android.content.pm.ApplicationInfoN;

public class CEnvironment {
    private static final File externalFilesDir;
    private static final File externalRoot;
    private static final File chaosDir;
    private static final File dataDir;
    private static File systemDir;
    private static File externalMediaDir;
    private static File backupDir;
    private static File assetPacksDir;
    private static final File userDir;
    private static final File userDeDir;

    static {
        Context context = CRuntime.context;
        externalFilesDir = context.getExternalFilesDir("");
        externalRoot = FileUtils.ensureDirExists(new File(context.getExternalFilesDir(""), "External"));
        if (BuildCompat.isLollipop()) {
            // Only the first external media directory is kept; before Lollipop, or when the array
            // is null, the field stays null and getExternalMediaDir returns null.
            File[] extMediaDirs = context.getExternalMediaDirs();
            if (extMediaDirs != null) {
                externalMediaDir = extMediaDirs[0];
            }
        }
        File appDataDir = new File(context.getApplicationInfo().dataDir);
        // The resulting tree is <dataDir>/chaos holding system, backup, assetpacks and data, where
        // data holds user and user_de; user paths then add the user id and package name.
        chaosDir = FileUtils.ensureDir(new File(appDataDir, "chaos"));
        systemDir = FileUtils.ensureDirExists(new File(chaosDir, "system"));
        backupDir = FileUtils.ensureDirExists(new File(chaosDir, "backup"));
        assetPacksDir = FileUtils.ensureDirExists(new File(chaosDir, "assetpacks"));
        dataDir = FileUtils.ensureDir(new File(chaosDir, "data"));
        userDir = FileUtils.ensureDir(new File(dataDir, "user"));
        userDeDir = FileUtils.ensureDir(new File(dataDir, "user_de"));
    }


    /**
     * The body is empty; calling it forces the class to initialize, which runs the static block
     * that creates the directories.
     */
    public static void initEnvironment() {
    }

    /**
     * Shared installs lose only data/app/lib/<package>; independent ones lose ind/apk/<package>,
     * ind/lib/<package> and their cached split info. Passing false keeps the getters from creating
     * root directories right before deleting under them.
     */
    public static void deletePackageFiles(CPackageLite pkg) {
        if (!pkg.independent) {
            FileUtils.deleteQuietly(getPackageLibDir(pkg.packageName));
        } else {
            FileUtils.deleteQuietly(getIndApkDir(pkg.packageName, false));
            FileUtils.deleteQuietly(getIndLibDir(pkg.packageName, false));
            SplitSourceCache.getInstance().removeSplitInfo(pkg.packageName);
        }
    }

    public static void deleteAssetPack(CPackageLite pkg) {
        FileUtils.deleteQuietly(getAssetPackDir(pkg.packageName));
    }

    public static void deleteObbDir(CPackageLite pkg) {
        FileUtils.deleteQuietly(new File(CRuntime.context.getObbDir(), pkg.packageName));
    }

    /**
     * Example for userId 0 and package p: the package dir is chaos/data/user/0/p. The four chmod
     * calls set 0755 (octal, rwxr-xr-x) on that dir, then on user/0, data/user and chaos/data, so
     * other uids can read and traverse each of them.
     */
    public static void createPackageDirs(int userId, ApplicationInfo appInfo) {
        String packageName = appInfo.packageName;
        File userDir = getUserPackageDir(userId, packageName);
        IOUtil.chmod(userDir.getAbsolutePath(), 0755);
        IOUtil.chmod(userDir.getParent(), 0755);
        IOUtil.chmod(userDir.getParentFile().getParent(), 0755);
        IOUtil.chmod(userDir.getParentFile().getParentFile().getParent(), 0755);
        String[] appDirs = new String[]{"cache", "files", "databases", "shared_prefs"};
        for (int i = 0; i < 4; i++) {
            String dir = appDirs[i];
            FileUtils.ensureDirExists(new File(userDir, dir));
        }
        String[] extPkgDirs = new String[]{"cache", "files"};
        userDir = getExternalPackageDir(userId, packageName);
        for (int i = 0; i < 2; ++i) {
            String dirName = extPkgDirs[i];
            FileUtils.ensureDirExists(new File(userDir, dirName));
        }
        // The reflected field is non-null only where the platform ApplicationInfo has
        // deviceEncryptedDataDir; either way, the DE databases directory is created right after.
        if (ApplicationInfoN.deviceEncryptedDataDir != null) {
            FileUtils.ensureDir(getUserDePackageDir(userId, appInfo.packageName));
        }
        File deDir = getUserDePackageDir(userId, appInfo.packageName);
        FileUtils.ensureDirExists(new File(deDir, "databases"));
    }

    /**
     * Deletes the DE, CE and external trees plus the icon file at the non-external path; an
     * exception from the icon delete is printed and does not stop the CAppLock call at the end.
     */
    public static void removePackageData(int userId, String packageName) {
        FileUtils.deleteQuietly(getUserDePackageDir(userId, packageName));
        FileUtils.deleteQuietly(getUserPackageDir(userId, packageName));
        FileUtils.deleteQuietly(getExternalPackageDir(userId, packageName));
        File iconFile = getPackageIconFile(userId, packageName, false);
        try {
            if (iconFile.exists()) {
                iconFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        CAppLock.getInstance().setAppLocked(userId, packageName);
    }

    /**
     * Removes only the cache subdirectory in each of the three roots, leaving files, databases and
     * shared_prefs in place.
     */
    public static void clearPackageCache(int userId, String packageName) {
        FileUtils.deleteQuietly(new File(getUserDePackageDir(userId, packageName), "cache"));
        FileUtils.deleteQuietly(new File(getUserPackageDir(userId, packageName), "cache"));
        FileUtils.deleteQuietly(new File(getExternalPackageDir(userId, packageName), "cache"));
    }

    /**
     * Example: userId 10 gives chaos/data/user/10.
     */
    public static File getUserDir(int userId) {
        return new File(userDir, String.valueOf(userId));
    }

    public static File getUserDePackageDir(int userId, String packageName) {
        return new File(getUserDeDir(userId), packageName);
    }

    public static File getUserPackageDir(int userId, String packageName) {
        return new File(getUserDir(userId), packageName);
    }

    /**
     * The flag only decides whether the directory is ensured; both branches return chaos/data/app.
     * getIndLibRoot, getIndApkRoot, getBaseApkFile and getPackageIconFile follow the same pattern,
     * so true and false give the same path.
     */
    public static File getAppDir(boolean external) {
        return external ? FileUtils.ensureDir(new File(getDataDir(), "app")) : new File(getDataDir(), "app");
    }

    public static File getAppLibDir() {
        return FileUtils.ensureDir(new File(getAppDir(true), "lib"));
    }

    public static File getPackageLibDir(String packageName) {
        return new File(getAppLibDir(), packageName);
    }

    public static File getAssetPackDir(String packageName) {
        return FileUtils.ensureDir(new File(assetPacksDir, packageName));
    }

    public static File getChaosDir() {
        return chaosDir;
    }

    public static File getAccountListFile() {
        return new File(systemDir, "account-list_v2.ini");
    }

    public static File getAdidConfigFile() {
        File file = FileUtils.ensureDirExists(new File(systemDir, "adid"));
        return new File(file, "config.ini");
    }

    public static File getUserDeDir(int userId) {
        return new File(userDeDir, String.valueOf(userId));
    }

    public static File getJobConfigFile() {
        return new File(systemDir, "job.ini");
    }

    public static File getSettingsDataFile() {
        File file = FileUtils.ensureDirExists(new File(systemDir, "settings"));
        return new File(file, "data.ini");
    }

    public static File getSortConfigFile() {
        File file = FileUtils.ensureDirExists(new File(systemDir, "sort"));
        return new File(file, "main.cfg");
    }

    public static File getBadgeFile() {
        return new File(systemDir, "badge.dat");
    }

    public static File getLockConfigFile() {
        File file = FileUtils.ensureDirExists(new File(systemDir, "lock"));
        return new File(file, "config.cfg");
    }

    public static File getNotificationConfigFile() {
        File fi = FileUtils.ensureDirExists(new File(systemDir, "notification"));
        return new File(fi, "forbid.cfg");
    }

    public static File getPlugsConfigFile() {
        return new File(systemDir, "plugs.ini");
    }

    public static File getUnabledConfigFile() {
        return new File(systemDir, "unabled.ini");
    }

    public static File getPersistentConfigFile() {
        File fi = FileUtils.ensureDirExists(new File(systemDir, "persistent"));
        return new File(fi, "config.ini");
    }

    public static File getSyncConfigFile() {
        File fi = FileUtils.ensureDirExists(new File(systemDir, "sync"));
        return new File(fi, "config.ini");
    }

    public static File getDownloadConfigFile() {
        File fi = FileUtils.ensureDirExists(new File(systemDir, "download"));
        return new File(fi, "config.ini");
    }

    /**
     * Each user id gets its own file, for example system/session/0.
     */
    public static File getSessionFile(int userId) {
        File file = FileUtils.ensureDirExists(new File(systemDir, "session"));
        return new File(file, String.valueOf(userId));
    }

    /**
     * The path is system/<userId>/dex/<package>, kept under system rather than under data/user.
     */
    public static File getPackageDexDir(String packageName, int userId) {
        return FileUtils.ensureDirExists(
                new File(new File(systemDir, userId + File.separator + "dex"), packageName));
    }

    public static File getIndLibDir(String packageName, boolean external) {
        return new File(getIndLibRoot(external), packageName);
    }

    public static File getIndLibRoot(boolean external) {
        return external ? FileUtils.ensureDir(new File(getAppDir(true), "ind" + File.separator + "lib")) : new File(getAppDir(false), "ind" + File.separator + "lib");
    }

    public static File getIndApkDir(String packageName, boolean external) {
        return new File(getIndApkRoot(external), packageName);
    }

    public static File getIndApkRoot(boolean external) {
        return external ? FileUtils.ensureDir(new File(getAppDir(true), "ind" + File.separator + "apk")) : new File(getAppDir(false), "ind" + File.separator + "apk");
    }

    public static File getBaseApkFile(String packageName, boolean external) {
        if (external) {
            return new File(FileUtils.ensureDir(getIndApkDir(packageName, true)), "base.apk");
        }
        return new File(getIndApkDir(packageName, false), "base.apk");
    }

    public static File getDataDir() {
        return dataDir;
    }

    /**
     * Example: userId 0 and package p give chaos/data/app/0/icon/p.png for either flag value.
     */
    public static File getPackageIconFile(int userId, String packageName, boolean external) {
        if (external) {
            File fi = FileUtils.ensureDirExists(new File(getAppDir(true), userId + File.separator + "icon"));
            return new File(fi, packageName + ".png");
        }
        File fi = new File(getAppDir(false), userId + File.separator + "icon");
        return new File(fi, packageName + ".png");
    }

    public static File getExternalRoot() {
        return externalRoot;
    }

    public static File getExternalMediaDir() {
        return externalMediaDir;
    }

    /**
     * Returns the same path as getExternalPackageDir: External/<userId>/<package> under the
     * external files directory.
     */
    public static File getExternalUserPackageDir(int userId, String packageName) {
        return FileUtils.ensureDir(new File(getExternalRoot(), userId + File.separator + packageName));
    }


    public static File getExternalPackageDir(int userId, String packageName) {
        return FileUtils.ensureDir(new File(getExternalRoot(), userId + File.separator + packageName));
    }

    public static File getExternalMediaPackageDir(int userId, String packageName) {
        return FileUtils.ensureDir(new File(getExternalMediaDir(), userId + File.separator + packageName));
    }


    /**
     * Keyed by appId rather than user id: DELTA/<appId> under the external files directory.
     */
    public static File getDeltaDir(int appId) {
        return FileUtils.ensureDir(new File(externalFilesDir, "DELTA" + File.separator + appId));
    }

    /**
     * Gives ExternalSdcard/<userId>/<package> under the external files directory, separate from
     * the External tree used by getExternalPackageDir.
     */
    public static File getExternalSdcardDir(int userId, String packageName) {
        return FileUtils.ensureDir(new File(new File(externalFilesDir, "ExternalSdcard" + File.separator + userId), packageName));
    }

}
