package com.welrovex.chaos.host.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.welrovex.chaos.host.download.CDownloadManagerService;
import com.welrovex.chaos.host.persistent.CPersistentStorageManagerService;
import com.welrovex.chaos.host.service.ForegroundService;

import java.io.File;
import java.util.HashMap;

import unnamed.ActivityManagerCache;
import com.welrovex.chaos.host.pm.independ.SplitSourceCache;
import unnamed.StoragePaths;
import unnamed.AppLockManager;
import unnamed.BadgeManager;
import unnamed.ChaosAccountManagerService;
import unnamed.ChaosActivityManagerService;
import unnamed.ChaosNotificationManager;
import unnamed.DkplatManagerStub;
import unnamed.GoogleServicesFilter;
import com.welrovex.chaos.host.pm.CPackageInstallerService;
import unnamed.JobSchedulerService;
import unnamed.PermissionCompat;
import unnamed.PluginManager;
import unnamed.ProcessConfig;
import unnamed.ReceiverServiceCompat;
import unnamed.ServiceFetcherBinder;
import unnamed.SyncContentService;
import unnamed.VersionUtils;

public final class ServiceProvider extends ContentProvider {
    public static final int defaultFlag  = 0;
    /** The provider's running mode (defaultFlag until set); reading it loads this class. */
    public static int mode = defaultFlag;
    // The names the host services are registered and fetched under.
    public static final String serviceFetcher = "chaos.service.fetcher";
    public static final String pluginService = "chaos.service.plugin";
    public static final String packageService = "chaos.service.package", PACKAGE_MANAGER = packageService;
    public static final String activityService = "chaos.service.activity", ACTIVITY_MANAGER = activityService;
    public static final String jobSchedulerService = "chaos.service.job";
    public static final String notificationService = "chaos.service.notification", NOTIFICATION_SERVICE = notificationService;
    public static final String accountService = "chaos.service.account";
    public static final String dkplatService = "chaos.service.device";
    public static final String downloadService = "chaos.service.download";
    public static final String packageInstallerService = "chaos.service.installer", PACKAGE_INSTALLER_SERVICE = packageInstallerService;
    public static final String persistentStorageService = "plug.service.persistent_storage", PERSISTENT_STORAGE = persistentStorageService;
    public static final String contentService = "chaos.service.content";
    public static final String appLockService = "chaos.service.thridapp_lock";
    public HashMap serviceMap = null;
    public final ServiceFetcherBinder fetcherBinder = new ServiceFetcherBinder(this);

    /**
     * Starts ForegroundService so the host process is kept alive. The permission check runs only
     * on API 26+, where a service started from the background must use startForegroundService. Any
     * failure, including a refused background start, is swallowed.
     */
    public final void startKeepAliveService() {
        try {
            Context context = getContext();
            Intent intent = new Intent(context, ForegroundService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 0 is PackageManager.PERMISSION_GRANTED. Without FOREGROUND_SERVICE it falls back
                // to a plain start.
                if (PermissionCompat.checkSelfPermission(context, "android.permission.FOREGROUND_SERVICE") == 0) {
                    ReceiverServiceCompat.startForegroundService(context, intent);
                } else {
                    context.startService(intent);
                }
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {

        }
    }

    // Registers all host services on first request and hands out the fetcher binder.
    @Override
    public final Bundle call(String method, String arg, Bundle extras) {
        if (serviceFetcher.equals(method)) {
            // Locking on the provider means concurrent first calls build the map only once.
            // serviceMap is set before it is filled, so if a step throws, the map stays partly
            // filled and later calls never retry the setup.
            synchronized (this) {
                if (this.serviceMap == null) {
                    try {
                        this.serviceMap = new HashMap();
                        android.os.Process.myPid();
                        android.os.Process.myUid();
                        System.currentTimeMillis();
                        // Process config is set up first, and every APK under the root dir is
                        // refreshed before any service is registered. listFiles may return null or
                        // an empty array, and then nothing is refreshed.
                        ProcessConfig.getInstance().initialize();
                        SplitSourceCache refresher = SplitSourceCache.getInstance();
                        File[] listFiles = StoragePaths.getApkRootDir(false).listFiles();
                        if (listFiles != null && listFiles.length > 0) {
                            for (File file : listFiles) {
                                refresher.scanSplitDirectory(file);
                            }
                        }

                        this.serviceMap.put("chaos.service.plugin", PluginManager.getInstance());
                        this.serviceMap.put("chaos.service.package", ActivityManagerCache.getInstance());
                        // Runs after the plugin and package entries are registered, and takes the
                        // plugin manager.
                        GoogleServicesFilter.installGmsIfNeeded(PluginManager.getInstance());
                        this.serviceMap.put("chaos.service.activity", ChaosActivityManagerService.getInstance());
                        if (VersionUtils.supportsJobScheduler()) {
                            this.serviceMap.put("chaos.service.job", JobSchedulerService.getInstance());
                        }

                        this.serviceMap.put("chaos.service.notification", ChaosNotificationManager.getInstance());
                        this.serviceMap.put("chaos.service.account", ChaosAccountManagerService.getInstance());
                        // Lazily made, process-wide stub. attachInterface lets queryLocalInterface
                        // for this descriptor return the stub itself in-process.
                        DkplatManagerStub device = DkplatManagerStub.instance;
                        if (device == null) {
                            device = new DkplatManagerStub();
                            device.attachInterface(device, "com.welrovex.chaos.host.IDkplatManager");
                            DkplatManagerStub.instance = device;
                        }
                        this.serviceMap.put("chaos.service.device", device);
                        this.serviceMap.put("chaos.service.download", CDownloadManagerService.getInstance());
                        this.serviceMap.put("chaos.service.installer", CPackageInstallerService.getInstance());
                        this.serviceMap.put("plug.service.persistent_storage", CPersistentStorageManagerService.getInstance());
                        this.serviceMap.put("chaos.service.content", SyncContentService.getInstance());
                        this.serviceMap.put("chaos.service.thridapp_lock", AppLockManager.getInstance());
                        BadgeManager.getInstance();
                        startKeepAliveService();
                        System.currentTimeMillis();
                    } catch (Exception e) {
                    }
                }

                // The fetcher binder is always returned for this method, even if setup above
                // failed.
                Bundle bundle = new Bundle();
                bundle.putBinder(serviceFetcher, fetcherBinder);
                return bundle;
            }
        } else {
            // Any other method name gets null.
            return null;
        }
    }

    /**
     * The table operations are inert; this provider is reached only through call().
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final boolean onCreate() {
        return false;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
