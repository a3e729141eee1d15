/*
 * Client-side package-manager facade for a per-user plugin environment. Most query methods forward
 * to the remote service from CManagerBase, filling in CRuntime.userId and CRuntime.packageName,
 * and turn any exception into null, an empty list or a fixed default. Beside that it keeps a local
 * cache of plugin packages, keyed by user id and then package name, which it rebuilds from
 * CPluginManager.queryPackages whenever the returned snapshot version changes. The adjust methods
 * rewrite ApplicationInfo, PackageInfo and component objects, but only for packages found in that
 * cache. getInstalledApps also records the earliest install time per package key, which
 * applyUpdateState and getPackageInstallState read afterwards.
 */
package com.welrovex.chaos.plugin.ipc;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.RemoteException;

import com.welrovex.chaos.host.ICPackageManager;
import com.welrovex.chaos.host.provider.ServiceProvider;
import com.welrovex.chaos.os.CBlockSettings;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.parcel.CPackageLite;
import com.welrovex.chaos.parcel.PlugBadge;
import com.welrovex.chaos.plugin.hook.thridparty.GmsSupport;
import com.welrovex.chaos.tools.compat.ApplicationCompat;
import com.welrovex.chaos.tools.compat.ComponentCompat;
import com.daldato.cloneapp.entity.CPlugApp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CPackageManager extends CManagerBase<ICPackageManager> {

    /**
     * Lazily created singleton, set only inside getPackageManager under the class lock.
     */
    static CPackageManager instance;
    /**
     * Snapshot version of the current cache, or -1 when nothing has been loaded or after reset. It
     * is handed to queryPackages, so an unchanged version leaves the cache alone.
     */
    private int version = -1;

    // user id -> (package name -> package)
    private Map<Integer, Map<String, CPackageLite>> userPackages = new HashMap<>();
    /**
     * Wall-clock time of the last refreshPackages attempt, used to throttle refreshes; 0 lets the
     * next call through at once.
     */
    long lastRefreshTime = 0;

    // package key -> earliest install time
    Map<String, Long> installTimes = new HashMap<>();

    public CPackageManager() {
        super(ServiceProvider.PACKAGE_MANAGER);
    }

    /**
     * Cheap, throttled refresh used before cache reads. With calls at 1000 ms and 1300 ms, the
     * second returns at once because 300 < 500. The timestamp is stored before the query, so a
     * failed query still blocks retries for 500 ms.
     */
    private void refreshPackages() {
        // limit refresh interval to 500ms
        if (System.currentTimeMillis() - lastRefreshTime < 500) {
            return;
        }
        lastRefreshTime = System.currentTimeMillis();
        synchronized (userPackages) {
            ArrayList<CPackageLite> queryResult = new ArrayList<>();
            // The service fills queryResult and returns its version. -1, or the version already
            // held, means the cache stays as it is.
            int queryVersion = CPluginManager.getInstance().queryPackages(version, queryResult);
            if (queryVersion != -1 && queryVersion != version) {
                version = queryVersion;
                synchronized (userPackages) {
                    // The cache is cleared first, so packages missing from the new snapshot
                    // disappear for every user.
                    userPackages.clear();
                    for (CPackageLite aQueryResult : queryResult) {
                        if (!CBlockSettings.isBlockedPackage(aQueryResult.packageName)) {
                            // Blocked packages are dropped, and the rest are grouped by user id. A
                            // second entry with the same package name in the same user replaces
                            // the first.
                            Map<String, CPackageLite> packages = userPackages.get(aQueryResult.userId);
                            if (packages == null) {
                                packages = new HashMap<>();
                                userPackages.put(aQueryResult.userId, packages);
                            }
                            packages.put(aQueryResult.packageName, aQueryResult);
                        }
                    }
                }
            }
        }
    }

    /** The cached packages of one user, read under the cache's lock. */
    private Map<String, CPackageLite> packagesOf(int userId) {
        synchronized (userPackages) {
            return userPackages.get(userId);
        }
    }

    /**
     * Forced rebuild with no throttle. It sends -1 instead of the held version and accepts any
     * returned version except -1, even one equal to the current version. Unlike refreshPackages,
     * it skips null entries.
     */
    private void reloadPackages() {
        synchronized (userPackages) {
            ArrayList<CPackageLite> queryResult = new ArrayList<>();
            int queryVersion = CPluginManager.getInstance().queryPackages(-1, queryResult);
            if (queryVersion != -1) {
                version = queryVersion;
                synchronized (userPackages) {
                    userPackages.clear();
                    for (CPackageLite aQueryResult : queryResult) {
                        if (aQueryResult != null && !CBlockSettings.isBlockedPackage(aQueryResult.packageName)) {
                            Map<String, CPackageLite> packages = userPackages.get(aQueryResult.userId);
                            if (packages == null) {
                                packages = new HashMap<>();
                                userPackages.put(aQueryResult.userId, packages);
                            }
                            packages.put(aQueryResult.packageName, aQueryResult);
                        }
                    }
                }
            }
        }
    }

    /**
     * Mutates info in place for the package's user. It fixes the application and all four
     * component arrays, drops instrumentation, and sets both install and update times to the
     * lite's time.
     */
    public static void fillPackageInfo(PackageInfo info, CPackageLite packageLite) {
        ApplicationCompat.fixApplicationInfo(packageLite.userId, info.applicationInfo);
        ComponentCompat.fixComponentInfos(packageLite, info.activities);
        ComponentCompat.fixComponentInfos(packageLite, info.receivers);
        ComponentCompat.fixComponentInfos(packageLite, info.services);
        ComponentCompat.fixComponentInfos(packageLite, info.providers);
        info.instrumentation = null;
        info.firstInstallTime = packageLite.time;
        info.lastUpdateTime = packageLite.time;
    }

    public static CPackageManager getInstance() {
        return getPackageManager();
    }

    /**
     * Both getInstance and this method return the one shared instance; the class lock keeps two
     * threads from creating two.
     */
    public static CPackageManager getPackageManager() {
        synchronized (CPackageManager.class) {
            if (instance == null)
                instance = new CPackageManager();
            return instance;
        }
    }

    public PackageInfo getPackageInfo(String packageName, int flag) {
        return getPackageInfoForUser(CRuntime.userId, packageName, flag);
    }

    /**
     * Returns null when the service call throws, the same as when the service finds no such
     * package.
     */
    public PackageInfo getPackageInfoForUser(int userId, String pkg, int flags) {
        try {
            return getService().getPackageInfo(userId, pkg, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Packages the service reports as null are left out. Any exception, including one from a null
     * names array, discards results already gathered and returns an empty list.
     */
    public List<PackageInfo> getPackageInfos(String[] names, int flag) {
        try {
            List<PackageInfo> infos = new ArrayList<>();
            for (String name : names) {
                PackageInfo info = getService().getPackageInfo(CRuntime.userId, name, flag);
                if (info != null) {
                    infos.add(info);
                }
            }
            return infos;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public PermissionGroupInfo getPermissionGroupInfo(String name) {
        try {
            return getService().getPermissionGroupInfo(CRuntime.userId, CRuntime.packageName, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ProviderInfo getProviderInfo(ComponentName cn, int flag) {
        try {
            return getService().getProviderInfo(CRuntime.userId, CRuntime.packageName, cn, flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ActivityInfo getActivityInfo(ComponentName component, int flags) {
        try {
            return getService().getActivityInfo(CRuntime.userId, CRuntime.packageName, component, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ServiceInfo getServiceInfo(ComponentName component, int flags) {
        try {
            return getService().getServiceInfo(CRuntime.userId, CRuntime.packageName, component, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ApplicationInfo getApplicationInfoForUser(int userId, String packageName, int flags) {
        try {
            return getService().getApplicationInfo(userId, packageName, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags) {
        return getApplicationInfoForUser(CRuntime.userId, packageName, flags);
    }

    /**
     * Forces a reload, then rebuilds installTimes from scratch, keeping for each key the smallest
     * time across all users. A cWeb entry's key gets its byteState appended: package "a" with
     * byteState 3 becomes "a_3". Packages for which GmsSupport.hasPackageLabel is true are neither
     * listed nor recorded. Example: "a" in user 0 at time 100 and in user 1 at time 200 records
     * a→100.
     */
    public List<CPlugApp> getInstalledApps(boolean updateState) {
        reloadPackages();
        List<CPlugApp> apps = new ArrayList<>();
        synchronized (userPackages) {
            installTimes.clear();
            for (Map<String, CPackageLite> packages : userPackages.values())
                for (CPackageLite aQueryResult : packages.values()) {
                    if (GmsSupport.hasPackageLabel(aQueryResult.packageName))
                        continue;
                    String pkg = aQueryResult.packageName;
                    if (aQueryResult.cWeb) {
                        pkg = aQueryResult.packageName + "_" + (int) aQueryResult.byteState;
                    }
                    Long firstInstallTime = installTimes.get(pkg);
                    if (firstInstallTime == null) {
                        installTimes.put(pkg, aQueryResult.time);
                    } else if (firstInstallTime > aQueryResult.time) {
                        installTimes.put(pkg, aQueryResult.time);
                    }
                    apps.add(new CPlugApp(aQueryResult));
                }
        }
        // This must run after installTimes is rebuilt above, because applyUpdateState compares
        // each app against those minima.
        applyUpdateState(updateState, apps);
        if (apps.size() > 1)
            Collections.sort(apps, new Comparator<CPlugApp>() {
                @Override
                public int compare(CPlugApp app1, CPlugApp app2) {
                    // Ascending by install time; Collections.sort is stable, so equal times keep
                    // their cache order.
                    return Long.valueOf(app1.installTime).compareTo(app2.installTime);
                }
            });
        return apps;
    }

    /**
     * Process badges are fetched only when updateState is true, so with false the badges stay as
     * they are and only the isMuti marking runs. A null or empty list returns at once.
     */
    public void applyUpdateState(boolean updateState, List<CPlugApp> plugApps) {
        if (plugApps != null && !plugApps.isEmpty()) {
            List<PlugBadge> badges = null;
            if (updateState) {
                badges = CActivityManager.getInstance().getProcessList();
            }

            Map<String, Integer> badgeMap = new HashMap<>();
            if (badges != null && badges.size() > 0) {
                for (PlugBadge badge : badges) {
                    // Key "userId@packageName", e.g. "1@a". If two badges share a key, the later
                    // count wins.
                    badgeMap.put(badge.userId + "@" + badge.packageName, badge.count);
                }
            }

            for (CPlugApp plugApp : plugApps) {

                if (updateState) {
                    Integer badge = badgeMap.get(plugApp.userId + "@" + plugApp.packageName);
                    if (badge != null) {
                        plugApp.badge = badge;
                    }
                }

                // installTimes holds whatever the last getInstalledApps recorded; before any such
                // call it is empty, and no app is marked.
                if (installTimes != null) {
                    String pkg = plugApp.packageName;
                    if (plugApp.isCWeb) {
                        pkg = plugApp.packageName + "_" + (int) plugApp.webType;
                    }
                    Long time = installTimes.get(pkg);
                    // not the earliest install of this package key
                    if (time != null && time != plugApp.installTime) {
                        plugApp.isMuti = 1;
                    }
                }
            }
        }
    }

    /**
     * Counts from the cache as it stands, without refreshing. A package present in two users
     * counts twice.
     */
    public int getPackageCount() {
        int count = 0;
        synchronized (userPackages) {
            for (Map<String, CPackageLite> packages : userPackages.values()) {
                if (packages != null) {
                    count += packages.size();
                }
            }
        }
        return count;
    }

    /**
     * After a throttled refresh, the names come from the user keyed by block. If
     * GmsSupport.hasPackageLabel is true for the running package, the result is instead the union
     * of names across all users, with duplicates merged. An unknown user gives an empty array.
     */
    public String[] getInstalledPackageNames(int block) {
        refreshPackages();

        if (GmsSupport.hasPackageLabel(CRuntime.packageName)) {
            Set<String> names = new HashSet<>();
            synchronized (userPackages) {
                for (Map<String, CPackageLite> packages : userPackages.values())
                    for (CPackageLite aQueryResult : packages.values()) {
                        names.add(aQueryResult.packageName);
                    }
                return names.toArray(new String[0]);
            }
        }

        synchronized (userPackages) {
            Map<String, CPackageLite> packages = userPackages.get(block);
            if (packages != null) {
                Set<String> names = packages.keySet();
                return names.toArray(new String[0]);
            }
        }
        return new String[0];
    }

    public List<ApplicationInfo> getInstalledApplications(int flags) {
        try {
            return getService().getInstalledApplications(CRuntime.userId, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * GET_SERVICES is ORed in so each PackageInfo carries its services array. Those arrays are
     * flattened into one list, and packages without services add nothing.
     */
    public List<ServiceInfo> getInstalledServices(int flags) {
        try {
            List<ServiceInfo> services = new ArrayList<>();
            List<PackageInfo> packages = getService().getInstalledPackages(CRuntime.userId, flags | PackageManager.GET_SERVICES);
            if (packages != null) {
                for (PackageInfo info : packages) {
                    if (info.services != null) {
                        Collections.addAll(services, info.services);
                    }
                }
            }
            return services;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public List<PackageInfo> getInstalledPackages() {
        return getInstalledPackages(0);
    }

    public List<PackageInfo> getInstalledPackages(int flags) {
        try {
            return getService().getInstalledPackages(CRuntime.userId, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Returns the same fixed installer name for every argument.
     */
    public String getInstallerPackageName(String packageName) {
        return "com.android.vending";
    }

    /**
     * Forces a reload and inverts the cache into package name → set of the user ids that hold it.
     * Example: "a" in users 0 and 2 gives a→{0, 2}.
     */
    public Map<String, Set<Integer>> getPackageUidMap() {
        reloadPackages();

        Map<String, Set<Integer>> uidMap = new HashMap<>();
        synchronized (userPackages) {
            for (Map<String, CPackageLite> packages : userPackages.values())
                for (CPackageLite aQueryResult : packages.values()) {
                    String pkg = aQueryResult.packageName;
                    int uid = aQueryResult.userId;
                    Set<Integer> uids = uidMap.get(pkg);
                    if (uids == null) {
                        uids = new HashSet<>();
                        uidMap.put(pkg, uids);
                    }
                    uids.add(uid);
                }
        }
        return uidMap;
    }

    public void getPackageSizeInfo(int userId, String packageName, IPackageStatsObserver observer) {
        try {
            getService().getPackageSizeInfo(userId, packageName, observer);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first argument is used as the user-id key into the cache, with no refresh. The result is
     * false when the user or package is absent and otherwise the inverse of the hidden flag.
     */
    public boolean isPackageEnabled(int flags, String packageName) {
        Map<String, CPackageLite> packages = packagesOf(flags);
        if (packages != null) {
            CPackageLite lite = packages.get(packageName);
            if (lite != null) {
                return !lite.hidden;
            }
        }
        return false;
    }

    /**
     * Reads installTimes as left by the last getInstalledApps and does not refresh. With userId -1
     * the key is the bare name; otherwise "_" and the id are appended, so ("x", 2) looks up "x_2".
     * The result is 1 when the key is present and 0 otherwise.
     */
    public int getPackageInstallState(String packageName, int userId) {
        String key = packageName;
        if (userId != -1) {
            key += "_" + userId;
        }

        Long time = installTimes.get(key);
        if (time != null) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Reads the cache without refreshing. Callers such as getMissingPackages refresh first. A null
     * name is never installed.
     */
    public boolean isInstalledForAnyUser(String packageName) {
        if (packageName == null) return false;
        synchronized (userPackages) {
            Collection<Map<String, CPackageLite>> packages = userPackages.values();
            if (packages != null) {
                for (Map<String, CPackageLite> cPackageLite : packages) {
                    if (cPackageLite.containsKey(packageName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isInstalled(int userId, String packageName) {
        return isInstalledInUser(userId, packageName, true);
    }

    public boolean isPackageInstalled(int userId, String packageName) {
        return isInstalled(userId, packageName);
    }

    /**
     * Packages for which GmsSupport.hasPackageLabel is true are always looked up in user 0,
     * whatever userId is passed.
     */
    public boolean isInstalledInUser(int userId, String packageName, boolean refresh) {
        if (packageName == null) return false;
        if (refresh) {
            refreshPackages();
        }
        int u = userId;
        if (GmsSupport.hasPackageLabel(packageName)) {
            u = 0;
        }
        synchronized (userPackages) {
            Map<String, CPackageLite> packages = userPackages.get(u);
            if (packages != null) {
                return packages.containsKey(packageName);
            }
        }
        return false;
    }

    /**
     * Failure yields null here, while queryIntentReceivers and the other intent queries below
     * yield an empty list.
     */
    public List queryContentProviders(String processName, int flag) {
        try {
            return getService().queryContentProviders(CRuntime.userId, CRuntime.packageName, processName, flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public List queryIntentActivities(Intent intent, String resolvedType, int flags) {
        try {
            return getService().queryIntentActivities(CRuntime.userId, CRuntime.packageName, intent, resolvedType, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public List queryIntentReceivers(Intent intent, String resolvedType, int flags) {
        try {
            return getService().queryIntentReceivers(CRuntime.userId, CRuntime.packageName, intent, resolvedType, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public List queryIntentServices(Intent intent, String resolvedType, int flags) {
        try {
            return getService().queryIntentServices(CRuntime.userId, CRuntime.packageName, intent, resolvedType, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public List queryIntentProviders(Intent intent, String resolvedType, int flags) {
        try {
            return getService().queryIntentProviders(CRuntime.userId, CRuntime.packageName, intent, resolvedType, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * Same call as queryIntentProviders.
     */
    public List queryIntentContentProviders(Intent intent, String resolvedType, int flags) {
        return queryIntentProviders(intent, resolvedType, flags);
    }

    public List queryPermissionsByGroup(String group) {
        try {
            return getService().queryPermissionsByGroup(CRuntime.userId, group, CRuntime.packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public List getAllPermissionGroups() {
        try {
            return getService().getPermissionGroups(CRuntime.userId, CRuntime.packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /** The service has no call for it: the clone's cache directories are emptied from here. */
    public void deleteApplicationCacheFiles(int userId, String packageName) {
        try {
            com.welrovex.chaos.os.CEnvironment.clearPackageCache(userId, packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes processName in the slot where queryContentProviders passes CRuntime.packageName, with
     * a null third argument and flags 0.
     */
    public List getProvidersForProcess(String processName) {
        try {
            return getService().queryContentProviders(CRuntime.userId, processName, null, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Unlike the other lookups, no user id or calling package is passed; only the intent and flags
     * reach the service.
     */
    public ResolveInfo resolveIntent(Intent intent, int flags) {
        try {
            return getService().resolveIntent(intent, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ProviderInfo resolveContentProvider(String name, int flags) {
        try {
            return getService().resolveContentProvider(CRuntime.userId, CRuntime.packageName, name, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Zeroing the throttle and version makes the next refreshPackages query at once and accept any
     * returned version except -1. The cached maps stay until that query replaces them.
     */
    @Override
    public void reset() {
        super.reset();
        lastRefreshTime = 0;
        version = -1;
    }

    public void setComponentEnabledSetting(ComponentName cn, int newState, int flags) {
        try {
            getService().setComponentEnabledSetting(CRuntime.userId, cn, newState, flags);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first argument goes straight through as the service's first argument. On failure it
     * returns 0, the value of PackageManager.COMPONENT_ENABLED_STATE_DEFAULT.
     */
    public int getComponentEnabledSetting(int flags, ComponentName cn) {
        try {
            return getService().getComponentEnabledSetting(flags, cn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public ActivityInfo getReceiverInfo(ComponentName component, int flags) {
        try {
            return getService().getReceiverInfo(CRuntime.userId, CRuntime.packageName, component, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Granted when the package's requested permissions include permName, e.g. asking for "p" when
     * the package requests "p". It is denied when the package is unknown, requests nothing or the
     * call fails.
     */
    public int checkPermission(String permName, String packageName) {
        try {
            PackageInfo info = getService().getPackageInfo(CRuntime.userId, packageName, PackageManager.GET_PERMISSIONS);
            if (info != null && info.requestedPermissions != null) {
                for (String requested : info.requestedPermissions) {
                    if (requested.equals(permName)) {
                        return PackageManager.PERMISSION_GRANTED;
                    }
                }
            }
            return PackageManager.PERMISSION_DENIED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return PackageManager.PERMISSION_DENIED;
    }

    /**
     * Only RemoteException maps to SIGNATURE_NO_MATCH; other exceptions reach the caller.
     */
    public int checkSignatures(int uid1, String pgk2) {
        try {
            return getService().comparePackageSignatures(uid1, CRuntime.packageName, pgk2, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return PackageManager.SIGNATURE_NO_MATCH;
    }

    /**
     * One refresh up front, then a cache check per name, which does not refresh. p must not be
     * null. Repeated names collapse, and the output order is that of the HashSet, not of p.
     */
    public String[] getMissingPackages(String[] p) {
        refreshPackages();
        Set<String> missing = new HashSet<>();
        for (String pkg : p) {
            if (!isInstalledForAnyUser(pkg)) {
                missing.add(pkg);
            }
        }
        return missing.toArray(new String[0]);
    }

    /****
     * adjust methods
     */

    public void adjustApplicationInfos(int userId, List<ApplicationInfo> infos) {
        // After a refresh, only infos whose package is cached for this user are fixed, using the
        // userId argument. Every element must be non-null.
        if (infos == null) {
            return;
        }
        refreshPackages();
        Map<String, CPackageLite> packages = packagesOf(userId);
        if (packages != null) {
            for (ApplicationInfo info : infos) {
                CPackageLite packageLite = packages.get(info.packageName);
                if (packageLite != null) {
                    ApplicationCompat.fixApplicationInfo(userId, info);
                }
            }
        }
    }

    /**
     * Null elements are skipped. The fix uses the lite's own user id, which equals userId because
     * the cache is grouped by it.
     */
    public void adjustApplicationInfo(int userId, ApplicationInfo... infos) {
        if (infos == null || infos.length <= 0)
            return;
        refreshPackages();

        Map<String, CPackageLite> packages = packagesOf(userId);
        if (packages != null) {
            for (ApplicationInfo info : infos) {
                if (info != null) {
                    CPackageLite packageLite = packages.get(info.packageName);
                    if (packageLite != null) {
                        ApplicationCompat.fixApplicationInfo(packageLite.userId, info);
                    }
                }
            }
        }
    }

    /**
     * Null-safe variant of findPackage, with the same user-0 lookup for packages where
     * GmsSupport.hasPackageLabel is true.
     */
    public CPackageLite getPackageLite(int userId, String packageName) {
        if (packageName == null) return null;
        refreshPackages();
        int u = userId;
        if (GmsSupport.hasPackageLabel(packageName)) {
            u = 0;
        }
        Map<String, CPackageLite> packages = packagesOf(u);
        if (packages != null) {
            return packages.get(packageName);
        }
        return null;
    }

    /**
     * Returns the first non-hidden copy found across users. HashMap iteration order is
     * unspecified, so when several users hold an enabled copy, which one is returned is not fixed.
     */
    public CPackageLite findEnabledPackage(String packageName) {
        if (packageName == null) {
            return null;
        }
        refreshPackages();
        synchronized (userPackages) {
            for (Map<String, CPackageLite> packages : userPackages.values()) {
                CPackageLite lite = packages.get(packageName);
                if (lite != null && !lite.hidden) {
                    return lite;
                }
            }
        }
        return null;
    }

    /**
     * Refreshes, then applies the same user-0 lookup as getPackageLite, without its null check on
     * packageName.
     */
    public CPackageLite findPackage(int userId, String packageName) {
        refreshPackages();

        int u = userId;
        if (GmsSupport.hasPackageLabel(packageName)) {
            u = 0;
        }
        Map<String, CPackageLite> packages = packagesOf(u);
        if (packages != null) {
            return packages.get(packageName);
        }
        return null;
    }

    /**
     * Unlike the other adjust methods, fixComponentInfo is called even when the package is not
     * cached for this user, with a null lite.
     */
    public void adjustComponentInfos(int userId, ComponentInfo... infos) {
        if (infos == null) {
            return;
        }
        refreshPackages();
        Map<String, CPackageLite> packages = packagesOf(userId);
        if (packages != null) {
            for (ComponentInfo info : infos) {
                if (info != null) {
                    CPackageLite packageLite = packages.get(info.packageName);
                    ComponentCompat.fixComponentInfo(packageLite, info);
                }
            }
        }
    }

    /**
     * Only packages cached for this user are filled in; elements must be non-null.
     * adjustPackageInfoArray below does the same for an array.
     */
    public void adjustPackageInfos(int userId, Collection<PackageInfo> infos) {
        if (infos == null) {
            return;
        }
        refreshPackages();
        Map<String, CPackageLite> packages = packagesOf(userId);
        if (packages != null) {
            for (PackageInfo info : infos) {
                CPackageLite packageLite = packages.get(info.packageName);
                if (packageLite != null) {
                    fillPackageInfo(info, packageLite);
                }
            }
        }
    }

    public void adjustPackageInfoArray(int userId, PackageInfo... infos) {
        if (infos == null) {
            return;
        }
        refreshPackages();
        Map<String, CPackageLite> packages = packagesOf(userId);
        if (packages != null) {
            for (PackageInfo info : infos) {
                CPackageLite packageLite = packages.get(info.packageName);
                if (packageLite != null) {
                    fillPackageInfo(info, packageLite);
                }
            }
        }
    }

    /**
     * Providers whose package is not cached for this user are left unchanged.
     */
    public void adjustProviderInfos(int userId, Collection<ProviderInfo> infos) {
        if (infos == null) {
            return;
        }
        refreshPackages();
        Map<String, CPackageLite> packages = packagesOf(userId);
        if (packages != null) {
            for (ProviderInfo info : infos) {
                CPackageLite packageLite = packages.get(info.packageName);
                if (packageLite != null) {
                    ComponentCompat.fixComponentInfo(packageLite, info);
                }
            }
        }
    }

    /**
     * Activity, provider and service parts are each resolved and fixed on their own. The
     * findPackage calls refresh again, but the 500 ms throttle makes those repeats return at once.
     * The lite may be null when a package is not cached.
     */
    public void adjustResolveInfos(int userId, Collection<ResolveInfo> infos) {
        if (infos == null) {
            return;
        }
        refreshPackages();
        for (ResolveInfo info : infos) {
            if (info.activityInfo != null) {
                CPackageLite packageLite = findPackage(userId, info.activityInfo.packageName);
                ComponentCompat.fixComponentInfo(packageLite, info.activityInfo);
            }
            if (info.providerInfo != null) {
                CPackageLite packageLite = findPackage(userId, info.providerInfo.packageName);
                ComponentCompat.fixComponentInfo(packageLite, info.providerInfo);
            }
            if (info.serviceInfo != null) {
                CPackageLite packageLite = findPackage(userId, info.serviceInfo.packageName);
                ComponentCompat.fixComponentInfo(packageLite, info.serviceInfo);
            }
        }
    }

}
