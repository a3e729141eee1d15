/*
 * Maps a service key from ServiceProvider to a fetcher that returns a typed proxy for that
 * service, and caches the proxies in the shared services map. Each fetcher looks in the cache
 * first; on a miss it asks CServiceFetcherManager for the binder under the same key, wraps it with
 * the matching Stub.asInterface and stores the result. Cached proxies stay until clearCache, which
 * CServiceFetcherManager calls when the fetcher binder dies, so typed proxies are rebuilt after a
 * reconnect.
 */
package com.welrovex.chaos.plugin.ipc;

import android.os.IBinder;
import android.os.IInterface;

import com.welrovex.chaos.host.IAppLock;
import com.welrovex.chaos.host.ICAccountManager;
import com.welrovex.chaos.host.ICActivityManager;
import com.welrovex.chaos.host.ICContentService;
import com.welrovex.chaos.host.ICDownloadManager;
import com.welrovex.chaos.host.ICJobScheduler;
import com.welrovex.chaos.host.ICNotificationManager;
import com.welrovex.chaos.host.ICPackageInstaller;
import com.welrovex.chaos.host.ICPackageManager;
import com.welrovex.chaos.host.ICPersistentStorage;
import com.welrovex.chaos.host.IDkplatManager;
import com.welrovex.chaos.host.IPluginManager;
import com.welrovex.chaos.host.provider.ServiceProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CServiceRegistry {
    /**
     * Table from key to ServiceFetcher, filled once in the static initializer below and only read
     * after that, always under its own lock.
     */
    private static final HashMap fetchers;
    /**
     * Shared cache of typed proxies under the same keys; each fetcher here stores only its own
     * interface type under its own key, which keeps the casts in the fetchers valid. The
     * synchronized wrapper makes a single get or put atomic, but not a get followed by a put.
     */
    public static Map services = Collections.synchronizedMap(new HashMap());

    /**
     * Returns the cached proxy for a key or builds a new one; the result may be null when no
     * binder can be obtained.
     */
    interface ServiceFetcher {
        IInterface fetchService(String name);
    }

    /**
     * An unknown key returns null without touching the cache; the fetcher runs outside the table
     * lock, so a slow remote lookup does not block lookups for other keys.
     */
    public static IInterface getService(String key) {
        ServiceFetcher fetcher;
        synchronized (fetchers) {
            fetcher = (ServiceFetcher) fetchers.get(key);
        }
        if (fetcher != null) {
            return fetcher.fetchService(key);
        }
        return null;
    }

    static {
        // hashMap and fetchers are the same object, so the first put goes through the local
        // variable and the rest through the field.
        HashMap hashMap = new HashMap();
        fetchers = hashMap;
        // Unlike the other entries, this one also fetches again when the cached proxy's binder is
        // no longer alive, and it drops every exception, returning whatever service held at that
        // point.
        hashMap.put(ServiceProvider.packageService, new ServiceFetcher() {
            public ICPackageManager fetchService(String key) {
                ICPackageManager service = null;
                try {
                    service = (ICPackageManager) CServiceRegistry.services.get(key);
                    // Example: if the package service dies before clearCache has run, the cached
                    // proxy fails isBinderAlive, so a new binder is fetched and replaces the proxy
                    // in the cache.
                    if (service == null || !service.asBinder().isBinderAlive()) {
                        IBinder binder = CServiceFetcherManager.getService(key);
                        // If the binder is null, service still holds the stale cached proxy, or
                        // null on a cold miss, and that value is returned.
                        if (binder != null) {
                            service = ICPackageManager.Stub.asInterface(binder);
                            CServiceRegistry.services.put(key, service);
                        }
                    }
                } catch (Exception e) {
                }
                return service;
            }
        });
        // Checks only for null, so a cached proxy is returned even after its binder has died,
        // until clearCache empties the map.
        fetchers.put(ServiceProvider.activityService, new ServiceFetcher() {
            public ICActivityManager fetchService(String key) {
                ICActivityManager service = (ICActivityManager) CServiceRegistry.services.get(key);
                if (service == null) {
                    // Two threads that miss at the same time both fetch and both put; the later
                    // put stays in the cache, while each caller keeps the proxy it built.
                    IBinder binder = CServiceFetcherManager.getService(key);
                    if (binder != null) {
                        service = ICActivityManager.Stub.asInterface(binder);
                        // A null binder is not cached, so the next call asks the provider again.
                        CServiceRegistry.services.put(key, service);
                    }
                }
                return service;
            }
        });
        // Same null-only cache check as the activity entry, producing an ICNotificationManager.
        fetchers.put(ServiceProvider.notificationService, new ServiceFetcher() {
            public ICNotificationManager fetchService(String key) {
                ICNotificationManager service = (ICNotificationManager) CServiceRegistry.services.get(key);
                if (service == null) {
                    IBinder binder = CServiceFetcherManager.getService(key);
                    if (binder != null) {
                        service = ICNotificationManager.Stub.asInterface(binder);
                        CServiceRegistry.services.put(key, service);
                    }
                }
                return service;
            }
        });
        // Same lookup, cached under the package installer key as an ICPackageInstaller.
        fetchers.put(ServiceProvider.packageInstallerService, new ServiceFetcher() {
            public ICPackageInstaller fetchService(String key) {
                ICPackageInstaller service = (ICPackageInstaller) CServiceRegistry.services.get(key);
                if (service == null) {
                    IBinder binder = CServiceFetcherManager.getService(key);
                    if (binder != null) {
                        service = ICPackageInstaller.Stub.asInterface(binder);
                        CServiceRegistry.services.put(key, service);
                    }
                }
                return service;
            }
        });
        // Same null-only check; a dead cached ICJobScheduler stays in use until the cache is
        // cleared.
        fetchers.put(ServiceProvider.jobSchedulerService, new ServiceFetcher() {
            public ICJobScheduler fetchService(String key) {
                ICJobScheduler service = (ICJobScheduler) CServiceRegistry.services.get(key);
                if (service == null) {
                    IBinder binder = CServiceFetcherManager.getService(key);
                    if (binder != null) {
                        service = ICJobScheduler.Stub.asInterface(binder);
                        CServiceRegistry.services.put(key, service);
                    }
                }
                return service;
            }
        });
        // Same lookup for the account key, wrapped as ICAccountManager.
        fetchers.put(ServiceProvider.accountService, new ServiceFetcher() {
            public ICAccountManager fetchService(String key) {
                ICAccountManager service = (ICAccountManager) CServiceRegistry.services.get(key);
                if (service == null) {
                    IBinder binder = CServiceFetcherManager.getService(key);
                    if (binder != null) {
                        service = ICAccountManager.Stub.asInterface(binder);
                        CServiceRegistry.services.put(key, service);
                    }
                }
                return service;
            }
        });
        // Same lookup for the content key, wrapped as ICContentService.
        fetchers.put(ServiceProvider.contentService, new ServiceFetcher() {
            public ICContentService fetchService(String key) {
                ICContentService service = (ICContentService) CServiceRegistry.services.get(key);
                if (service == null) {
                    IBinder binder = CServiceFetcherManager.getService(key);
                    if (binder != null) {
                        service = ICContentService.Stub.asInterface(binder);
                        CServiceRegistry.services.put(key, service);
                    }
                }
                return service;
            }
        });
        // Same lookup for the persistent storage key, wrapped as ICPersistentStorage.
        fetchers.put(ServiceProvider.persistentStorageService, new ServiceFetcher() {
            public ICPersistentStorage fetchService(String key) {
                ICPersistentStorage service = (ICPersistentStorage) CServiceRegistry.services.get(key);
                if (service == null) {
                    IBinder binder = CServiceFetcherManager.getService(key);
                    if (binder != null) {
                        service = ICPersistentStorage.Stub.asInterface(binder);
                        CServiceRegistry.services.put(key, service);
                    }
                }
                return service;
            }
        });
        // Same lookup for the download key, wrapped as ICDownloadManager.
        fetchers.put(ServiceProvider.downloadService, new ServiceFetcher() {
            public ICDownloadManager fetchService(String key) {
                ICDownloadManager service = (ICDownloadManager) CServiceRegistry.services.get(key);
                if (service == null) {
                    IBinder binder = CServiceFetcherManager.getService(key);
                    if (binder != null) {
                        service = ICDownloadManager.Stub.asInterface(binder);
                        CServiceRegistry.services.put(key, service);
                    }
                }
                return service;
            }
        });
        // This key is the one CPluginManager passes to its base class; the binder is wrapped as
        // IPluginManager.
        fetchers.put(ServiceProvider.pluginService, new ServiceFetcher() {
            public IPluginManager fetchService(String key) {
                IPluginManager service = (IPluginManager) CServiceRegistry.services.get(key);
                if (service == null) {
                    IBinder binder = CServiceFetcherManager.getService(key);
                    if (binder != null) {
                        service = IPluginManager.Stub.asInterface(binder);
                        CServiceRegistry.services.put(key, service);
                    }
                }
                return service;
            }
        });
        // Same lookup, wrapped as IDkplatManager.
        fetchers.put(ServiceProvider.dkplatService, new ServiceFetcher() {
            public IDkplatManager fetchService(String key) {
                IDkplatManager service = (IDkplatManager) CServiceRegistry.services.get(key);
                if (service == null) {
                    IBinder binder = CServiceFetcherManager.getService(key);
                    if (binder != null) {
                        service = IDkplatManager.Stub.asInterface(binder);
                        CServiceRegistry.services.put(key, service);
                    }
                }
                return service;
            }
        });
        // Last entry; same null-only cache check, wrapped as IAppLock.
        fetchers.put(ServiceProvider.appLockService, new ServiceFetcher() {
            public IAppLock fetchService(String key) {
                IAppLock service = (IAppLock) CServiceRegistry.services.get(key);
                if (service == null) {
                    IBinder binder = CServiceFetcherManager.getService(key);
                    if (binder != null) {
                        service = IAppLock.Stub.asInterface(binder);
                        CServiceRegistry.services.put(key, service);
                    }
                }
                return service;
            }
        });
    }

    /**
     * Empties only the proxy cache and keeps the fetchers table, so the next getService rebuilds
     * proxies through CServiceFetcherManager.
     */
    public static void clearCache() {
        services.clear();
    }
}
