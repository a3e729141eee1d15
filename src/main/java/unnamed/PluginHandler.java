/*
 * Runs plugin bookkeeping on the Looper it is given, and the kind byte selects which message set
 * applies. With kind 0 it can save package and plugin records to disk, broadcast a connectivity
 * change to plugins, wipe or trim one user's copy of a package, delete a package's shared files
 * once no user still has it, and prune installed packages. With any other kind it handles
 * install-side work: resolving a package name from an APK, installing an APK and notifying
 * observers, and answering package-stats queries. Senders must set what, arg1 and obj as the
 * matching branch expects.
 */
package unnamed;

import android.content.Context;
import com.welrovex.chaos.parcel.CPackageInstallInfo;
import android.content.Intent;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.IPackageInstallObserver2;
import android.content.pm.IPackageStatsObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.text.TextUtils;

import com.welrovex.chaos.os.CRuntime;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PluginHandler extends Handler {
    /**
     * 0 routes every message to handleMainMessage; any other value goes to the install-side
     * branches in handleMessage.
     */
    public final byte kind;
    public final PluginManager pluginManager;

    public PluginHandler(PluginManager pluginManager, Looper looper, byte kind) {
        super(looper);
        this.kind = kind;
        this.pluginManager = pluginManager;
    }

    /**
     * Handles kind-0 messages; unlike handleMessage it has no outer catch, so an unexpected obj
     * type throws out of the handler.
     */
    private final void handleMainMessage(Message message) {
        int what = message.what;
        if (what == 0) {
            // Dropping queued save requests collapses a burst of posts into one write, since each
            // save snapshots the current state anyway.
            removeMessages(0);
            PluginManager pluginManager = this.pluginManager;
            // The version is bumped and shared components refreshed before the snapshot, so the
            // saved state reflects them.
            pluginManager.dataVersion++;
            pluginManager.updateShareComponents();
            System.currentTimeMillis();
            // The main file is not written while dataCorrupted is set, but the package-record file
            // further down is still written.
            if (!pluginManager.dataCorrupted) {
                Parcel parcel = Parcel.obtain();
                FileOutputStream fileOutputStream = null;
                try {
                    // Layout: version 2, installed-package count and entries, then plugin count
                    // and entries; whatever reads the file must follow this order.
                    parcel.writeInt(2);
                    ArrayList records = new ArrayList<>();
                    // Values are copied under the map's lock so the slow serialisation runs
                    // without holding it.
                    synchronized (pluginManager.installedPackages) {
                        records.addAll(pluginManager.installedPackages.values());
                    }
                    parcel.writeInt(records.size());
                    int recordCount = records.size();
                    for (int i = 0; i < recordCount; i++) {
                        ((InstalledPackage) records.get(i)).writeToParcel(parcel, 0);
                    }
                    ArrayList pluginRecords = pluginManager.getAllPlugins();
                    parcel.writeInt(pluginRecords.size());
                    int pluginCount = pluginRecords.size();
                    for (int i = 0; i < pluginCount; i++) {
                        ((PluginInfo) pluginRecords.get(i)).writeToParcel(parcel, 0);
                    }
                    byte[] bytes = parcel.marshall();
                    File iniFile = StoragePaths.getPlugsIniFile();
                    // Data goes to a sibling file ending in ".temp", is synced, the current file
                    // is backed up, and only then is the temp file renamed over it, so a failure
                    // mid-write leaves the previous file in place.
                    File tempFile = new File(iniFile.getAbsolutePath() + ".temp");
                    fileOutputStream = new FileOutputStream(tempFile);
                    fileOutputStream.write(bytes);
                    fileOutputStream.flush();
                    try {
                        // A failed sync is ignored, and the backup and rename still go ahead.
                        fileOutputStream.getFD().sync();
                    } catch (Exception e) {
                        // ignored
                    }
                    IoUtils.closeQuietly(fileOutputStream);
                    // Cleared so the finally block does not close the same stream a second time.
                    fileOutputStream = null;
                    PluginManager.backupFile(iniFile);
                    if (!tempFile.renameTo(iniFile)) {
                        iniFile.getAbsolutePath();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    parcel.recycle();
                    IoUtils.closeQuietly(fileOutputStream);
                    System.currentTimeMillis();
                    StoragePaths.getPlugsIniFile().getAbsolutePath();
                }
            }
            System.currentTimeMillis();
            Parcel parcel = Parcel.obtain();
            FileOutputStream fileOutputStream = null;
            try {
                // A second file with layout version 1, count, then each PackageRecord, written
                // directly with no temp file or sync.
                parcel.writeInt(1);
                ArrayList records = new ArrayList<>();
                synchronized (pluginManager.packageRecords) {
                    records.addAll(pluginManager.packageRecords.values());
                }
                parcel.writeInt(records.size());
                int recordCount = records.size();
                for (int i = 0; i < recordCount; i++) {
                    ((PackageRecord) records.get(i)).writeToParcel(parcel, 0);
                }
                byte[] bytes = parcel.marshall();
                File baseDir = StoragePaths.chaosDir;
                fileOutputStream = new FileOutputStream(new File(StoragePaths.systemDir, "unabled.ini"));
                fileOutputStream.write(bytes);
                fileOutputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                parcel.recycle();
                IoUtils.closeQuietly(fileOutputStream);
                System.currentTimeMillis();
                StoragePaths.getPlugsIniFile().getAbsolutePath();
            }
        } else if (what == 1) {
            // what 1 builds a connectivity-change broadcast; network info and type are added only
            // when an active network exists, otherwise the intent goes out without extras.
            removeMessages(1);
            PluginManager manager = PluginManager.instance;
            ChaosActivityManagerService.getInstance();
            Intent intent = new Intent("android.net.conn.CONNECTIVITY_CHANGE");
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) CRuntime.appContext.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                intent.putExtra("networkInfo", activeNetworkInfo);
                intent.putExtra("networkType", activeNetworkInfo.getType());
            }
            ChaosActivityManagerService.getInstance().sendPluginBroadcast(intent, -1);
        } else if (what == 2) {
            // what 2 wipes one user's copy of a package: three per-user data directories, the
            // package file, and the app lock.
            Object payload = message.obj;
            if (payload != null) {
                PluginManager manager = PluginManager.instance;
                // arg1 carries the user id and payload's string form the package name.
                int userId = message.arg1;
                String packageName = payload.toString();
                FileUtils2.deleteQuietly(StoragePaths.getUserDeAppCacheDir(userId, packageName));
                FileUtils2.deleteQuietly(StoragePaths.getUserAppDataDir(userId, packageName));
                FileUtils2.deleteQuietly(StoragePaths.getUserDataDir(userId, packageName));
                File packageFile = StoragePaths.getUserPackageFile(userId, packageName, false);
                try {
                    if (packageFile.exists()) {
                        packageFile.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ServiceLocator.AppLockConnector client = ServiceLocator.get();
                try {
                    // The clone's app lock goes with its data.
                    client.getService().deleteLock(userId, packageName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (what == 3) {
            // what 3 trims instead of wiping: only the "cache" and "code_cache" subdirectories go,
            // and the rest of the data stays.
            Object payload = message.obj;
            if (payload != null) {
                PluginManager manager = PluginManager.instance;
                int userId = message.arg1;
                String packageName = payload.toString();
                FileUtils2.deleteQuietly(new File(StoragePaths.getUserDeAppCacheDir(userId, packageName), "cache"));
                File dataDir = StoragePaths.getUserAppDataDir(userId, packageName);
                FileUtils2.deleteQuietly(new File(dataDir, "cache"));
                FileUtils2.deleteQuietly(new File(dataDir, "code_cache"));
                FileUtils2.deleteQuietly(new File(StoragePaths.getUserDataDir(userId, packageName), "cache"));
            }
        } else if (what == 4) {
            Object payload = message.obj;
            if (payload != null) {
                // what 4 expects a PluginLiteInfo in obj.
                PluginLiteInfo pluginLiteInfo = (PluginLiteInfo) payload;
                File baseDir = StoragePaths.chaosDir;
                boolean independent = pluginLiteInfo.independent;
                String pkg = pluginLiteInfo.pkg;
                // A non-independent package has only its lib file removed; an independent one
                // loses its APK dir and lib dir, and its split-source cache entry is dropped.
                if (!independent) {
                    FileUtils2.deleteQuietly(StoragePaths.getLibFile(pkg));
                } else {
                    FileUtils2.deleteQuietly(StoragePaths.getPackageApkDir(pkg, false));
                    FileUtils2.deleteQuietly(StoragePaths.getLibDir(pluginLiteInfo.pkg, false));
                    com.welrovex.chaos.host.pm.independ.SplitSourceCache apkRefresher = com.welrovex.chaos.host.pm.independ.SplitSourceCache.getInstance();
                    apkRefresher.removeSplitInfo(pluginLiteInfo.pkg);
                }
                PluginManager manager = this.pluginManager;
                String packageName = pluginLiteInfo.pkg;
                synchronized (manager.userPlugins) {
                    // another user still has this package installed
                    for (Map map : manager.userPlugins.values()) {
                        if (map.containsKey(packageName)) {
                            // Returning here keeps the shared resources, OBB dir, authenticators
                            // and asset pack while any user still has the package.
                            return;
                        }
                    }
                }
                ResUpdateUtil.deleteEntry(CRuntime.appContext, pluginLiteInfo.pkg);
                FileUtils2.deleteQuietly(new File(CRuntime.appContext.getObbDir(), pluginLiteInfo.pkg));
                if (pluginLiteInfo.independent) {
                    // Account authenticators are removed only for independent packages.
                    ChaosAccountManagerService.getInstance().removePackageAuthenticators(pluginLiteInfo.pkg);
                }
                File assetPackDir = StoragePaths.getAssetPackDir(pluginLiteInfo.pkg);
                ResUpdateUtil.deleteEntry(CRuntime.appContext, pluginLiteInfo.pkg);
                FileUtils2.deleteQuietly(assetPackDir);
            }
        } else if (what == 5) {
            // what 5 prunes installed packages, then starts a ContextTask on a new thread so that
            // work stays off this handler's looper.
            this.pluginManager.pruneInstalledPackages();
            File baseDir = StoragePaths.chaosDir;
            Context context = CRuntime.appContext;
            new Thread(new ContextTask(context, (byte) 0)).start();
        }
    }

    @Override
    public final void handleMessage(Message message) {
        // Kind 0 returns after the main handling and never reaches the install-side branches.
        if (this.kind == 0) {
            this.handleMainMessage(message);
            return;
        }
        super.handleMessage(message);
        try {
            int what = message.what;
            if (what == 2) {
                CPackageInstallInfo payload = (CPackageInstallInfo) message.obj;
                // When only an APK path is given and it names an existing file, the package name
                // is filled in by parsing that APK.
                if (TextUtils.isEmpty(payload.packageName) && !TextUtils.isEmpty(payload.apkPath) && new File(payload.apkPath).isFile()) {
                    payload.packageName = PackageParserBase.create(0, -1, payload.apkPath).packageName;
                }
                InstallQueue installQueue = InstallQueue.getInstance();
                ArrayList items = installQueue.items;
                synchronized (items) {
                    Iterator iterator = installQueue.items.iterator();
                    if (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            throw null;
                        }
                        throw new ClassCastException();
                    }
                }
            } else if (what == 3) {
                CPackageInstallInfo payload = (CPackageInstallInfo) message.obj;
                PluginManager manager = PluginManager.instance;
                this.pluginManager.installApk(payload.apkPath);
                // The same code -3 is stored and sent to both observers; each callback is guarded
                // separately so one failing does not skip the other.
                payload.resultCode = -3;
                IPackageInstallObserver2 observer2 = payload.observer2;
                if (observer2 != null) {
                    try {
                        observer2.onPackageInstalled(payload.packageName, -3, "", null);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                IPackageInstallObserver observer = payload.observer;
                if (observer != null) {
                    try {
                        observer.packageInstalled(payload.packageName, payload.resultCode);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            } else if (what == 4) {
                CPackageInstallInfo payload = (CPackageInstallInfo) message.obj;
                InstallQueue installQueue = InstallQueue.getInstance();
                String packageName = payload.packageName;
                ArrayList items = installQueue.items;
                synchronized (items) {
                    Iterator iterator = installQueue.items.iterator();
                    if (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            throw null;
                        }
                        throw new ClassCastException();
                    }
                }
            } else if (what == 5) {
                StatsRequest request = (StatsRequest) message.obj;
                try {
                    String packageName = request.packageName;
                    IPackageStatsObserver observer = request.observer;
                    // A non-null package name reports the collected stats with success true;
                    // otherwise the observer gets null and false.
                    if (packageName != null) {
                        observer.onGetStatsCompleted(request.getStats(), true);
                        return;
                    }
                    observer.onGetStatsCompleted(null, false);
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
