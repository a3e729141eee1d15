/*
 * Keeps a client-side cache of per-user package records fetched from a remote package-settings
 * service, and uses it to patch ApplicationInfo, PackageInfo, ComponentInfo and ResolveInfo
 * objects in place. Most lookups first call syncCacheIfStale, which skips the fetch when the last
 * attempt was under 500 ms ago and otherwise rebuilds packagesByUser from scratch whenever the
 * service replies. loadPackages forces a full reload, then flattens the cache into sorted
 * ChaosPlugInfo entries, optionally adding badge counts and a multiple mark. The remaining calls
 * forward straight to the package service and turn any exception into a denial, a null or an empty
 * list. The cache fields are set in getInstance rather than in the constructor, so the shared
 * instance has to come from there.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.welrovex.chaos.host.ICPackageManager;
import com.welrovex.chaos.host.provider.ServiceProvider;
import com.welrovex.chaos.os.CRuntime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ConfigManager extends ServiceHolder {
    /**
     * Single shared instance, created lazily by getInstance under the class lock.
     */
    public static ConfigManager instance;
    /**
     * Version of the last package settings received; it is passed to getPackageSettings on each
     * sync, and -1 is the value loadPackages uses to ask for a full set.
     */
    public int lastSerial;
    /**
     * Maps user id to a map from package name to PluginLiteInfo. It is also the lock that guards
     * both maps.
     */
    public HashMap packagesByUser;
    /**
     * Wall-clock millis of the last sync attempt; 0 makes the next syncCacheIfStale call fetch at
     * once.
     */
    public long lastSyncTime;
    /**
     * Rebuilt by loadPackages: maps a package key (the name, or name_state when extraFlag is set)
     * to the smallest time seen for that key across all users.
     */
    public HashMap versionByName;

    @Override
    public final void resetService() {
        super.resetService();
        this.lastSyncTime = 0L;
        this.lastSerial = -1;
    }

    /**
     * Rewrites a PackageInfo in place from a cached record, so callers see the record's user in
     * the ApplicationInfo, the record's component states, no instrumentation, and the record's
     * time as both install and update time.
     */
    public static void applyPackageInfo(PackageInfo info, PluginLiteInfo cleanRequest) {
        MiscUtils.prepareApplicationInfo(cleanRequest.userId, info.applicationInfo);
        AppUiHelper.updateComponentStates(cleanRequest, info.activities);
        AppUiHelper.updateComponentStates(cleanRequest, info.receivers);
        AppUiHelper.updateComponentStates(cleanRequest, info.services);
        AppUiHelper.updateComponentStates(cleanRequest, info.providers);
        info.instrumentation = null;
        info.firstInstallTime = cleanRequest.time;
        info.lastUpdateTime = cleanRequest.time;
    }

    public int checkPermission(String permission, String packageName) {
        try {
            // Passes CRuntime.rangeStart and CRuntime.packageName along with the query, and any
            // failure, remote or local, reads as PERMISSION_DENIED.
            return ((ICPackageManager) this.getService()).checkPackagePermission(CRuntime.rangeStart, permission, packageName, CRuntime.packageName);
        } catch (Exception e) {
            e.printStackTrace();
            return PackageManager.PERMISSION_DENIED;
        }
    }


    /**
     * Patches each non-null ApplicationInfo whose package is cached for userId, using the cached
     * record's own user id; an empty array returns before any sync, and nulls or uncached packages
     * are left untouched.
     */
    public void updateApplicationInfo(int userId, ApplicationInfo... applicationInfos) {
        if (applicationInfos.length > 0) {
            syncCacheIfStale();

            // The returned inner map is never changed after a rebuild, because every rebuild
            // clears the outer map and creates fresh inner maps, so reading it outside the lock
            // gives a consistent, if possibly older, snapshot.
            Map innerMap = userPackages(userId);

            // No map means the user has no cached packages, so nothing is changed.
            if (innerMap != null) {
                ApplicationInfo[] copyInfos = applicationInfos;
                int arrayLength = applicationInfos.length;
                int i = 0;

                while (i < arrayLength) {
                    ApplicationInfo applicationInfo = copyInfos[i];

                    if (applicationInfo != null) {
                        PluginLiteInfo storedPkg = (PluginLiteInfo) innerMap.get(applicationInfo.packageName);

                        if (storedPkg != null) {
                            MiscUtils.prepareApplicationInfo(storedPkg.userId, applicationInfo);
                        }
                    }

                    ++i;
                }
            }

        }
    }

    /**
     * List form of updateApplicationInfo, except that it prepares each matching entry with the
     * userId passed in rather than the record's, and it expects non-null entries.
     */
    public void updateApplicationInfos(ArrayList<ApplicationInfo> applicationInfos, int userId) {
        syncCacheIfStale();
        Map innerMap = userPackages(userId);

        if (innerMap != null) {
            int i = 0;
            int len = applicationInfos.size();


            while (i < len) {
                ApplicationInfo info = applicationInfos.get(i);
                PluginLiteInfo pkg = (PluginLiteInfo) innerMap.get(info.packageName);

                if (pkg != null) {
                    MiscUtils.prepareApplicationInfo(userId, info);
                }
                ++i;
            }
            return;
        }
    }

    /**
     * Each non-null component is passed to updateComponentState together with the record cached
     * under its package, and that record is null when the package is not cached for userId.
     */
    public void updateComponentInfo(int userId, ComponentInfo... infos) {
        syncCacheIfStale();

        Map pkgRequests = userPackages(userId);

        if (pkgRequests != null) {
            ComponentInfo[] copyInfos = infos;
            int arrayLength = copyInfos.length;
            int i = 0;


            while (i < arrayLength) {
                ComponentInfo info = copyInfos[i];
                if (info != null) {
                    PluginLiteInfo pkgRequest = (PluginLiteInfo) pkgRequests.get(info.packageName);
                    AppUiHelper.updateComponentState(pkgRequest, info);
                }
                ++i;
            }


            return;
        }
    }

    /**
     * Applies applyPackageInfo to each PackageInfo whose package is cached for userId; entries
     * must be non-null, and a user with no cached packages leaves all of them untouched.
     */
    public void updatePackageInfo(int userId, PackageInfo... packageInfos) {
        this.syncCacheIfStale();

        Map packagesMap = userPackages(userId);

        if (packagesMap != null) {
            int i = 0;

            int length = packageInfos.length;


            while (i < length) {
                PackageInfo packageInfo = packageInfos[i];

                PluginLiteInfo pkg = (PluginLiteInfo) packagesMap.get(packageInfo.packageName);
                if (pkg != null) {
                    applyPackageInfo(packageInfo, pkg);
                }
                ++i;
            }
            return;
        }

    }

    /**
     * Unlike the other update methods, each component is looked up through findPackageForUser, so
     * packages in GoogleServicesFilter.packageLabels resolve under user 0; the syncCacheIfStale
     * calls made there return early, since the 500 ms window has just started here.
     */
    public void updateResolveInfos(ArrayList<ResolveInfo> resolveInfos, int userId) {
        this.syncCacheIfStale();
        Iterator iterator = resolveInfos.iterator();


        while (iterator.hasNext()) {
            ResolveInfo resolveInfo = (ResolveInfo) iterator.next();
            // A ResolveInfo may carry any of the three component kinds, and each one present is
            // updated separately.
            if (resolveInfo.activityInfo != null) {
                PluginLiteInfo pkg = this.findPackageForUser(userId, resolveInfo.activityInfo.packageName);
                AppUiHelper.updateComponentState(pkg, resolveInfo.activityInfo);
            }

            if (resolveInfo.providerInfo != null) {
                PluginLiteInfo pkg2 = this.findPackageForUser(userId, resolveInfo.providerInfo.packageName);
                AppUiHelper.updateComponentState(pkg2, resolveInfo.providerInfo);
            }

            if (resolveInfo.serviceInfo != null) {
                PluginLiteInfo pkg3 = this.findPackageForUser(userId, resolveInfo.serviceInfo.packageName);
                AppUiHelper.updateComponentState(pkg3, resolveInfo.serviceInfo);
            }
        }

    }

    /**
     * Returns the cached record for the package, or null for a null name, a user with no cached
     * packages or an uncached package.
     */
    public PluginLiteInfo findPackageState(int userId, String packageName) {
        if (packageName == null) return null;

        this.syncCacheIfStale();

        // Packages listed in GoogleServicesFilter.packageLabels are always looked up under user 0,
        // whatever user was asked for.
        if (GoogleServicesFilter.packageLabels.containsKey(packageName)) {
            userId = 0;
        }

        // Read under the same lock that the rebuild holds while it clears and refills the outer
        // map, so the lookup cannot catch it half-built.
        synchronized (this.packagesByUser) {
            Map userPackages = (Map) this.packagesByUser.get(userId);

            if (userPackages != null)
                return (PluginLiteInfo) userPackages.get(packageName);
        }

        return null;
    }

    /** One user's map, read under the lock that loading holds while it rebuilds the cache. */
    private Map userPackages(int userId) {
        synchronized (this.packagesByUser) {
            return (Map) this.packagesByUser.get(userId);
        }
    }

    /**
     * Same lookup as findPackageState, but the map is read through userPackages and a null name is
     * not rejected first.
     */
    public PluginLiteInfo findPackageForUser(int userId, String packageName) {

        this.syncCacheIfStale();

        if (GoogleServicesFilter.packageLabels.containsKey(packageName)) {
            userId = 0;
        }

        Map pkgRequests = userPackages(userId);

        if (pkgRequests != null) {
            return (PluginLiteInfo) pkgRequests.get(packageName);
        } else {
            return null;
        }
    }

    public ApplicationInfo getApplicationInfo(int userId, int size, String packageName) {
        try {
            // The size argument goes last in the remote call, and any exception yields null.
            return ((ICPackageManager) this.getService()).getApplicationInfo(userId, packageName, size);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public PackageInfo getPackageInfo(int userId, int size, String packageName) {
        try {
            // The size argument goes last in the remote call, and any exception yields null.
            return ((ICPackageManager) this.getService()).getPackageInfo(userId, packageName, size);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }


    /**
     * Loads the full set by asking for serial -1, then builds one ChaosPlugInfo for each cached
     * record whose package is not in packageLabels, sorted by a SortComparator built with 5 when
     * there are two or more. With flag set, it also fetches badges and copies each count onto the
     * matching user@package entry.
     */
    public ArrayList<ChaosPlugInfo> loadPackages(final boolean flag) {
        // The fetch and rebuild repeat those in syncCacheIfStale, but they send -1 instead of
        // lastSerial, skip the 500 ms check and leave lastSyncTime unchanged.
        synchronized (this.packagesByUser) {
            final ServiceHolder settingsHolder = PluginManagerClient.getInstance();
            StyleTableParcelable packageSettings = null;
            try {
                packageSettings = ((IChaosManager) settingsHolder.getService()).getPackageSettings(-1);
            } catch (Exception ignored) {
            }
            // A failed or null fetch keeps the previous cache and lastSerial.
            if (packageSettings != null) {
                this.lastSerial = packageSettings.version;
                synchronized (this.packagesByUser) {
                    // The cache is rebuilt from scratch, so packages missing from the reply
                    // disappear, and a later record with the same user and package replaces the
                    // earlier one.
                    this.packagesByUser.clear();
                    final Iterator iterator = packageSettings.items.iterator();
                    while (iterator.hasNext()) {
                        final PluginLiteInfo cleanRequest = (PluginLiteInfo) iterator.next();
                        // Null records in the reply are skipped.
                        if (cleanRequest == null) {
                            continue;
                        }
                        Map hashMap = (Map) this.packagesByUser.get(cleanRequest.userId);
                        if (hashMap == null) {
                            hashMap = new HashMap();
                            this.packagesByUser.put(cleanRequest.userId, hashMap);
                        }
                        hashMap.put(cleanRequest.pkg, cleanRequest);
                    }
                }
            }
        }
        final ArrayList<ChaosPlugInfo> list = new ArrayList<ChaosPlugInfo>();
        final HashMap hashMap = new HashMap();
        synchronized (packagesByUser) {
            // Recomputed on every call, keeping the smallest time per key: records of one package
            // with times 200 and 150 under two users leave 150.
            versionByName.clear();
            final Iterator<Map> iterator2 = packagesByUser.values().iterator();
            while (iterator2.hasNext()) {
                for (final PluginLiteInfo cleanRequest2 : (Collection<PluginLiteInfo>) iterator2.next().values()) {
                    if (!GoogleServicesFilter.packageLabels.containsKey(cleanRequest2.pkg)) {
                        String s = cleanRequest2.pkg;
                        // With extraFlag set, the state is appended as an int, so a package with
                        // state 2 is keyed as name_2 and tracked apart from the plain name.
                        if (cleanRequest2.extraFlag) {
                            s = s + "_" + (int) cleanRequest2.state;
                        }
                        final Long n = (Long) versionByName.get(s);
                        if (n == null) {
                            versionByName.put(s, cleanRequest2.time);
                        } else if (n > cleanRequest2.time) {
                            versionByName.put(s, cleanRequest2.time);
                        }
                        list.add(new ChaosPlugInfo(cleanRequest2));
                    }
                }
            }
            // The copy taken under the lock lets the annotation loop below run without holding it.
            hashMap.putAll(versionByName);
        }
        if (!list.isEmpty()) {
            List<BadgeTarget> e = null;
            // Badges are fetched only when flag is set; a failing call falls back to an empty
            // list, so no badge is set.
            if (flag) {
                final ServiceHolder badgeHolder = BadgeManager.getServiceHolder();
                try {
                    e = ((ActivityManagerInterface) badgeHolder.getService()).getPackageBadges();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    e = new ArrayList<>();
                }
            }
            HashMap<String, Integer> hashMap2 = new HashMap<String, Integer>();

            if (e != null && e.size() > 0) {
                for (BadgeTarget bt : e) {
                    hashMap2.put(bt.userId + "@" + bt.packageName, bt.badgeCount);
                }
            }


            for (final ChaosPlugInfo item : list) {
                if (flag) {
                    String b = item.userId + "@" + item.packageName;
                    final Integer i = hashMap2.get(b);
                    if (i != null) {
                        item.badge = i;
                    }
                }
                if (hashMap != null) {
                    String key = item.packageName;
                    if (item.hasType) {
                        key = key + "_" + item.type;
                    }
                    final Long l2 = (Long) hashMap.get(key);
                    // multiple is set to 1 when the smallest time recorded for the entry's key
                    // differs from the entry's installTime.
                    if (l2 != null && l2 != item.installTime) {
                        item.multiple = 1;
                    }
                }
            }
        }
        if (list.size() > 1) {
            // Sorting is skipped for zero or one entry.
            Collections.sort(list, new SortComparator((byte) 5));
        }
        return list;
    }

    /**
     * Counts records across all users without syncing first, so it reflects the cache as last
     * loaded; a package cached for two users counts twice.
     */
    public int getPackageCount() {
        int n = 0;
        synchronized (this.packagesByUser) {
            final Iterator<Map> iterator = this.packagesByUser.values().iterator();
            while (iterator.hasNext()) {
                final Map map = iterator.next();
                if (map != null && map.size() > 0) {
                    n += map.size();
                }
            }
        }
        return n;
    }

    /**
     * Reports whether any user's cache holds the package, without syncing and without the user 0
     * redirect.
     */
    public boolean containsPackage(String s) {
        if (s == null) {
            return false;
        }
        synchronized (this.packagesByUser) {
            final Collection<Map> values = this.packagesByUser.values();
            if (values != null && !values.isEmpty()) {
                final Iterator iterator = values.iterator();
                while (iterator.hasNext()) {
                    if (((Map) iterator.next()).containsKey(s)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
    }

    /**
     * Per-user form: it syncs, redirects packageLabels packages to user 0 as findPackageState
     * does, and returns false for a null name or a user with no cached packages.
     */
    public boolean hasPackage(int userId, String packageName) {
        if (packageName != null) {
            this.syncCacheIfStale();
            if (GoogleServicesFilter.packageLabels.containsKey(packageName)) {
                userId = 0;
            }
            final Map map = userPackages(userId);
            if (map != null) {
                return map.containsKey(packageName);
            }
        }
        return false;
    }

    public List<ResolveInfo> queryIntentActivities(int flags, Intent intent, String resolvedType) {
        try {
            // The three query methods send CRuntime.rangeStart and CRuntime.plugPackage. On
            // failure, activities and services give null but receivers give an empty list, so
            // callers must handle both.
            return ((ICPackageManager) this.getService()).queryIntentActivities(CRuntime.rangeStart, CRuntime.plugPackage, intent, resolvedType, flags);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<ResolveInfo> queryServices(int flags, Intent intent, String resolvedType) {
        try {
            return ((ICPackageManager) this.getService()).queryIntentServices(CRuntime.rangeStart, CRuntime.plugPackage, intent, resolvedType, flags);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<ResolveInfo> queryIntentReceivers(int flags, Intent intent, String resolvedType) {
        try {
            return ((ICPackageManager) this.getService()).queryIntentReceivers(CRuntime.rangeStart, CRuntime.plugPackage, intent, resolvedType, flags);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    public void syncCacheIfStale() {
        final long currentTimeMillis = System.currentTimeMillis();
        // Throttles fetches to one per 500 ms window: with the last attempt at 1000 ms, a call at
        // 1300 ms returns at once and one at 1500 ms fetches.
        if (currentTimeMillis - this.lastSyncTime < 500L) {
            return;
        }
        // The time is recorded before the fetch, so a failing service is not asked again until the
        // window has passed.
        this.lastSyncTime = System.currentTimeMillis();
        synchronized (this.packagesByUser) {
            final ServiceHolder settingsHolder = PluginManagerClient.getInstance();
            final int serial = this.lastSerial;
            StyleTableParcelable packageSettings = null;
            try {
                // A null result or any exception leaves both the cache and lastSerial unchanged.
                packageSettings = ((IChaosManager) settingsHolder.getService()).getPackageSettings(serial);
            } catch (Exception ignored) {
            }
            if (packageSettings != null) {
                this.lastSerial = packageSettings.version;
                // Reentrant lock on the same monitor; the rebuild clears the outer map and creates
                // fresh inner maps rather than editing the old ones.
                synchronized (this.packagesByUser) {
                    this.packagesByUser.clear();
                    final Iterator iterator = packageSettings.items.iterator();
                    while (iterator.hasNext()) {
                        final PluginLiteInfo cleanRequest = (PluginLiteInfo) iterator.next();
                        if (cleanRequest == null) {
                            continue;
                        }
                        Map hashMap = (Map) this.packagesByUser.get(cleanRequest.userId);
                        if (hashMap == null) {
                            hashMap = new HashMap();
                            this.packagesByUser.put(cleanRequest.userId, hashMap);
                        }
                        hashMap.put(cleanRequest.pkg, cleanRequest);
                    }
                }
            }
        }
    }

    public static ConfigManager getInstance() {
        // The lazy creation runs under the class lock, so concurrent first calls still share one
        // instance with its maps already set.
        synchronized (ConfigManager.class) {
            if (ConfigManager.instance == null) {
                // Touches ServiceProvider before the instance is built.
                int providerMode = ServiceProvider.mode;
                ConfigManager.instance = new ConfigManager("chaos.service.package");
                instance.lastSerial = -1;
                instance.packagesByUser = new HashMap();
                instance.lastSyncTime = 0;
                instance.versionByName = new HashMap();
            }
            return ConfigManager.instance;
        }
    }

    public ConfigManager(String path) {
        super(path);
    }
}
