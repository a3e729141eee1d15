package com.welrovex.chaos.host.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.welrovex.chaos.host.ICPackageManager;
import com.welrovex.chaos.host.pm.independ.CIntentResolver;
import com.welrovex.chaos.host.pm.independ.CPackageParserCache;
import com.welrovex.chaos.os.CEnvironment;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.parcel.CPackageInstallInfo;
import com.welrovex.chaos.parcel.CPackageLite;
import com.welrovex.chaos.parcel.CReceiverInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CloneConfig;
import unnamed.PluginInfo;
import unnamed.PluginManager;

/**
 * The engine's package manager: the clones the engine (PluginManager) has installed per user id,
 * parsed from the engine's store (CEnvironment base apk), answering package/component queries and
 * intent resolution.
 */
public class CPackageManagerService extends ICPackageManager.Stub {
    private static CPackageManagerService sInstance;

    private final Map<String, Integer> componentStates = new HashMap<>();
    private final List<CPackageObserver> observers = new ArrayList<>();

    public static synchronized CPackageManagerService getInstance() {
        if (sInstance == null) {
            sInstance = new CPackageManagerService();
        }
        return sInstance;
    }

    public static CPackageManagerService get() {
        return getInstance();
    }

    public void registerObserver(CPackageObserver observer) {
        synchronized (observers) {
            if (!observers.contains(observer)) observers.add(observer);
        }
    }

    private List<CPackageObserver> observers() {
        synchronized (observers) {
            return new ArrayList<>(observers);
        }
    }

    // ---- installed packages ----

    /** The user's clone as the engine (PluginManager, the live store of installed clones) records it. */
    public CPackageLite getPackageLite(int userId, String packageName) {
        return packageName == null ? null : toLite(PluginManager.getInstance().getPlugin(userId, packageName));
    }

    public List<CPackageLite> getPackageLites(int userId) {
        List<CPackageLite> result = new ArrayList<>();
        for (Object plugin : PluginManager.getInstance().getAllPlugins()) {
            if (((PluginInfo) plugin).userId == userId) result.add(toLite((PluginInfo) plugin));
        }
        return result;
    }

    /** The users that have clones. */
    private List<Integer> users() {
        List<Integer> users = new ArrayList<>();
        for (Object plugin : PluginManager.getInstance().getAllPlugins()) {
            if (!users.contains(((PluginInfo) plugin).userId)) users.add(((PluginInfo) plugin).userId);
        }
        return users;
    }

    private static CPackageLite toLite(PluginInfo p) {
        return p == null ? null : new CPackageLite(p.userId, p.pkg, p.name, p.time, p.hidden, p.independent,
                p.extraFlag, p.state, p.realPath, p.locked);
    }

    public boolean isPackageInstalled(int userId, String packageName) {
        return getPackageLite(userId, packageName) != null;
    }

    public boolean isInstalled(int userId, String packageName) {
        return isPackageInstalled(userId, packageName);
    }

    public boolean isSystemPackage(String packageName) {
        try {
            ApplicationInfo ai = CRuntime.hostContext.getPackageManager().getApplicationInfo(packageName, 0);
            return (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** The parsed package of an installed clone, loaded from the engine's store when not cached. */
    private CPackageParser getParser(int userId, String packageName) {
        if (!isPackageInstalled(userId, packageName)) return null;
        CPackageParser parser = CPackageParserCache.getParser(packageName);
        return parser != null ? parser : CPackageParserCache.loadParser(userId, packageName);
    }

    private List<CPackageParser> getParsers(int userId, String packageName) {
        List<CPackageParser> list = new ArrayList<>();
        if (packageName != null) {
            CPackageParser parser = getParser(userId, packageName);
            if (parser != null) list.add(parser);
        } else {
            for (CPackageLite lite : getPackageLites(userId)) {
                CPackageParser parser = getParser(userId, lite.packageName);
                if (parser != null) list.add(parser);
            }
        }
        return list;
    }

    /**
     * Parses the apk and installs it into the engine as an independent clone of the user. The
     * result code goes into installInfo and the observers hear of it.
     */
    public CPackageInstallInfo installPackage(int userId, CPackageInstallInfo installInfo) {
        CPackageParser parser = CPackageParserCache.parsePackage(userId, installInfo.apkPath);
        if (parser == null) {
            installInfo.resultCode = PackageManager.INSTALL_FAILED_INVALID_APK;
            return installInfo;
        }
        String pkg = parser.getPackageName();
        boolean replaced = isPackageInstalled(userId, pkg);
        CloneConfig result = PluginManager.getInstance().installPlugin(userId, pkg, null, true, installInfo.apkPath, false, (byte) 0, (byte) 0);
        if (result.resultCode != 0) {
            installInfo.resultCode = PackageManager.INSTALL_FAILED_INVALID_APK;
            return installInfo;
        }
        CPackageParserCache.removeParser(pkg);
        installInfo.packageName = pkg;
        installInfo.resultCode = PackageManager.INSTALL_SUCCEEDED;
        onPackageInstallResult(installInfo);
        for (CPackageObserver o : observers()) {
            if (replaced) o.onPackageReplaced(pkg);
            else o.onPackageAdded(pkg);
        }
        return installInfo;
    }

    /** Removes the user's clone from the engine. */
    public boolean uninstallPackage(int userId, String packageName) {
        if (!PluginManager.getInstance().uninstallPlugin(userId, packageName)) return false;
        CPackageParserCache.removeParser(packageName);
        for (CPackageObserver o : observers()) o.onPackageRemoved(packageName);
        return true;
    }

    public void onPackageInstallResult(CPackageInstallInfo installInfo) {
        if (installInfo == null || installInfo.packageName == null
                || installInfo.resultCode != PackageManager.INSTALL_SUCCEEDED) return;
        for (CPackageObserver o : observers()) o.onPackageInstalled(installInfo.packageName);
    }

    // ---- permissions ----

    public int checkPermission(String permission, String packageName) {
        return CRuntime.hostContext.getPackageManager().checkPermission(permission, packageName);
    }

    /** A clone holds a permission when it requests it and the host holds it. */
    public int checkPackagePermission(int userId, String permission, String packageName, String hostPackage) {
        PackageInfo pi = getPackageInfo(userId, packageName, PackageManager.GET_PERMISSIONS);
        if (pi == null || pi.requestedPermissions == null
                || !Arrays.asList(pi.requestedPermissions).contains(permission)) {
            return PackageManager.PERMISSION_DENIED;
        }
        return checkPermission(permission, hostPackage);
    }

    /** The permission of the clone running as uid: the user holding callerPkg under that uid decides. */
    public int checkUidPermission(String permission, int uid, String callerPkg) {
        for (int user : users()) {
            if (getPackageUid(user, callerPkg) == uid) {
                return checkPackagePermission(user, permission, callerPkg, CRuntime.hostContext.getPackageName());
            }
        }
        return PackageManager.PERMISSION_DENIED;
    }

    // ---- intents ----

    public Intent getLaunchIntent(int userId, String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_INFO).setPackage(packageName);
        List<ResolveInfo> ris = queryIntentActivities(userId, packageName, intent, null, 0);
        if (ris.isEmpty()) {
            intent.removeCategory(Intent.CATEGORY_INFO);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ris = queryIntentActivities(userId, packageName, intent, null, 0);
        }
        if (ris.isEmpty()) return null;
        Intent launch = new Intent(intent);
        launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launch.setClassName(ris.get(0).activityInfo.packageName, ris.get(0).activityInfo.name);
        return launch;
    }

    public ResolveInfo resolveActivity(int userId, Intent intent, int flags, CPackageLite packageLite) {
        String pkg = packageLite != null ? packageLite.packageName
                : intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        List<ResolveInfo> ris = queryIntentActivities(userId, pkg, intent, null, flags);
        return ris.isEmpty() ? null : ris.get(0);
    }

    public ResolveInfo resolveService(int userId, Intent intent, int flags) {
        String pkg = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        List<ResolveInfo> ris = queryIntentServices(userId, pkg, intent, null, flags);
        return ris.isEmpty() ? null : ris.get(0);
    }

    /** userId -1 asks every user's packages. */
    public List<ResolveInfo> queryIntentServices(int userId, String packageName, Intent intent, String resolvedType, int flags, boolean allUsers) {
        if (!allUsers && userId >= 0) return queryIntentServices(userId, packageName, intent, resolvedType, flags);
        List<ResolveInfo> result = new ArrayList<>();
        for (int user : users()) result.addAll(queryIntentServices(user, packageName, intent, resolvedType, flags));
        return result;
    }

    public List<CReceiverInfo> getReceiverInfos(int userId, String packageName) {
        CPackageParser parser = getParser(userId, packageName);
        return parser == null ? new ArrayList<>() : parser.getReceiverParcels();
    }

    @Override
    public List<ResolveInfo> queryIntentActivities(int userId, String packageName, Intent intent, String resolvedType, int flags) {
        List<ResolveInfo> result = new ArrayList<>();
        for (CPackageParser p : getParsers(userId, packageName)) CIntentResolver.queryActivities(userId, CRuntime.context, p, intent, flags, result);
        return result;
    }

    @Override
    public List<ResolveInfo> queryIntentServices(int userId, String packageName, Intent intent, String resolvedType, int flags) {
        List<ResolveInfo> result = new ArrayList<>();
        for (CPackageParser p : getParsers(userId, packageName)) CIntentResolver.queryServices(userId, CRuntime.context, p, intent, flags, result);
        return result;
    }

    @Override
    public List<ResolveInfo> queryIntentReceivers(int userId, String packageName, Intent intent, String resolvedType, int flags) {
        List<ResolveInfo> result = new ArrayList<>();
        for (CPackageParser p : getParsers(userId, packageName)) CIntentResolver.queryReceivers(userId, CRuntime.context, p, intent, flags, result);
        return result;
    }

    @Override
    public List<ResolveInfo> queryIntentProviders(int userId, String packageName, Intent intent, String resolvedType, int flags) {
        List<ResolveInfo> result = new ArrayList<>();
        for (CPackageParser p : getParsers(userId, packageName)) CIntentResolver.queryProviders(userId, CRuntime.context, p, intent, flags, result);
        return result;
    }

    @Override
    public ResolveInfo resolveIntent(Intent intent, int flags) {
        return resolveActivity(CRuntime.userId, intent, flags, null);
    }

    // ---- package and component info ----

    @Override
    public PackageInfo getPackageInfo(int userId, String packageName, int flags) {
        CPackageParser parser = getParser(userId, packageName);
        return parser == null ? null : parser.getPackageInfo(userId, flags);
    }

    @Override
    public ApplicationInfo getApplicationInfo(int userId, String packageName, int flags) {
        CPackageParser parser = getParser(userId, packageName);
        return parser == null ? null : parser.getApplicationInfo(userId, flags);
    }

    @Override
    public int getPackageUid(int userId, String packageName) {
        ApplicationInfo ai = getApplicationInfo(userId, packageName, 0);
        return ai == null ? -1 : ai.uid;
    }

    @Override
    public ActivityInfo getActivityInfo(int userId, String packageName, ComponentName componentName, int flags) {
        CPackageParser parser = getParser(userId, componentName.getPackageName());
        Object obj = parser == null ? null : parser.getActivityObject(componentName);
        return obj == null ? null : parser.getActivityInfo(userId, obj, flags);
    }

    @Override
    public ActivityInfo getReceiverInfo(int userId, String packageName, ComponentName componentName, int flags) {
        CPackageParser parser = getParser(userId, componentName.getPackageName());
        Object obj = parser == null ? null : parser.getReceiverObject(componentName);
        return obj == null ? null : parser.getReceiverInfo(userId, obj, flags);
    }

    @Override
    public ServiceInfo getServiceInfo(int userId, String packageName, ComponentName componentName, int flags) {
        CPackageParser parser = getParser(userId, componentName.getPackageName());
        Object obj = parser == null ? null : parser.getServiceObject(componentName);
        return obj == null ? null : parser.getServiceInfo(userId, obj, flags);
    }

    @Override
    public ProviderInfo getProviderInfo(int userId, String packageName, ComponentName componentName, int flags) {
        CPackageParser parser = getParser(userId, componentName.getPackageName());
        Object obj = parser == null ? null : parser.getProviderObject(componentName);
        return obj == null ? null : parser.getProviderInfo(userId, obj, flags);
    }

    @Override
    public ProviderInfo resolveContentProvider(int userId, String authority, String metaDataKey, int flags) {
        for (CPackageParser p : getParsers(userId, null)) {
            for (Object o : p.getProviders()) {
                ProviderInfo pi = (ProviderInfo) o;
                if (pi.authority != null && Arrays.asList(pi.authority.split(";")).contains(authority)) return pi;
            }
        }
        return null;
    }

    @Override
    public List<ProviderInfo> queryContentProviders(int userId, String processName, String metaDataKey, int flags) {
        List<ProviderInfo> result = new ArrayList<>();
        for (CPackageParser p : getParsers(userId, null)) {
            for (Object o : p.getProviders()) {
                ProviderInfo pi = (ProviderInfo) o;
                if ((processName == null || processName.equals(pi.processName))
                        && (metaDataKey == null || (pi.metaData != null && pi.metaData.containsKey(metaDataKey)))) result.add(pi);
            }
        }
        return result;
    }

    @Override
    public List<PackageInfo> getInstalledPackages(int userId, int flags) {
        List<PackageInfo> result = new ArrayList<>();
        for (CPackageLite lite : getPackageLites(userId)) {
            PackageInfo pi = getPackageInfo(userId, lite.packageName, flags);
            if (pi != null) result.add(pi);
        }
        return result;
    }

    @Override
    public List<ApplicationInfo> getInstalledApplications(int userId, int flags) {
        List<ApplicationInfo> result = new ArrayList<>();
        for (CPackageLite lite : getPackageLites(userId)) {
            ApplicationInfo ai = getApplicationInfo(userId, lite.packageName, flags);
            if (ai != null) result.add(ai);
        }
        return result;
    }

    @Override
    public List<PackageInfo> getPackagesHoldingPermissions(int userId, String packageName, String[] permissions, int flags) {
        List<PackageInfo> result = new ArrayList<>();
        for (CPackageLite lite : getPackageLites(userId)) {
            PackageInfo pi = getPackageInfo(userId, lite.packageName, flags | PackageManager.GET_PERMISSIONS);
            if (pi == null || pi.requestedPermissions == null) continue;
            List<String> requested = Arrays.asList(pi.requestedPermissions);
            for (String perm : permissions) {
                if (requested.contains(perm)) {
                    result.add(pi);
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public List<PermissionInfo> queryPermissionsByGroup(int userId, String groupName, String packageName) {
        List<PermissionInfo> result = new ArrayList<>();
        for (CPackageParser p : getParsers(userId, packageName)) {
            for (Object o : p.getPermissions().values()) {
                if (o instanceof PermissionInfo && (groupName == null || groupName.equals(((PermissionInfo) o).group))) {
                    result.add((PermissionInfo) o);
                }
            }
        }
        return result;
    }

    @Override
    public List<PermissionGroupInfo> getPermissionGroups(int userId, String packageName) {
        List<PermissionGroupInfo> result = new ArrayList<>();
        for (CPackageParser p : getParsers(userId, packageName)) {
            for (Object o : p.getPermissionGroups().values()) {
                if (o instanceof PermissionGroupInfo) result.add((PermissionGroupInfo) o);
            }
        }
        return result;
    }

    @Override
    public PermissionGroupInfo getPermissionGroupInfo(int userId, String groupName, String packageName) {
        for (PermissionGroupInfo info : getPermissionGroups(userId, packageName)) {
            if (info.name != null && info.name.equals(groupName)) return info;
        }
        return null;
    }

    @Override
    public String getInstallerPackageName(String packageName) {
        return CRuntime.hostContext.getPackageName();
    }

    @Override
    public int comparePackageSignatures(int userId, String pkg1, String pkg2, String permission) {
        PackageInfo p1 = getPackageInfo(userId, pkg1, PackageManager.GET_SIGNATURES);
        PackageInfo p2 = getPackageInfo(userId, pkg2, PackageManager.GET_SIGNATURES);
        if (p1 == null || p2 == null) return PackageManager.SIGNATURE_UNKNOWN_PACKAGE;
        if (p1.signatures == null || p2.signatures == null) return PackageManager.SIGNATURE_NO_MATCH;
        return new java.util.HashSet<>(Arrays.asList(p1.signatures)).equals(new java.util.HashSet<>(Arrays.asList(p2.signatures)))
                ? PackageManager.SIGNATURE_MATCH : PackageManager.SIGNATURE_NO_MATCH;
    }

    @Override
    public void getPackageSizeInfo(int userId, String packageName, IPackageStatsObserver observer) {
        if (observer == null) return;
        android.content.pm.PackageStats stats = new android.content.pm.PackageStats(packageName);
        File apk = CEnvironment.getBaseApkFile(packageName, false);
        stats.codeSize = apk.exists() ? apk.length() : 0;
        stats.dataSize = sizeOf(CEnvironment.getUserPackageDir(userId, packageName));
        try {
            observer.onGetStatsCompleted(stats, isPackageInstalled(userId, packageName));
        } catch (Exception ignored) {
        }
    }

    private static long sizeOf(File f) {
        if (f == null || !f.exists()) return 0;
        if (f.isFile()) return f.length();
        long size = 0;
        File[] children = f.listFiles();
        if (children != null) for (File c : children) size += sizeOf(c);
        return size;
    }

    // ---- enabled states ----

    private static String stateKey(int userId, String name) {
        return userId + "/" + name;
    }

    @Override
    public int getApplicationEnabledSetting(int userId, String packageName) {
        synchronized (componentStates) {
            Integer state = componentStates.get(stateKey(userId, packageName));
            return state == null ? PackageManager.COMPONENT_ENABLED_STATE_DEFAULT : state;
        }
    }

    @Override
    public void setComponentEnabledSetting(int userId, ComponentName componentName, int newState, int flags) {
        synchronized (componentStates) {
            componentStates.put(stateKey(userId, componentName.flattenToString()), newState);
        }
        for (CPackageObserver o : observers()) o.onPackageChanged(componentName.getPackageName());
    }

    @Override
    public int getComponentEnabledSetting(int userId, ComponentName componentName) {
        synchronized (componentStates) {
            Integer state = componentStates.get(stateKey(userId, componentName.flattenToString()));
            return state == null ? PackageManager.COMPONENT_ENABLED_STATE_DEFAULT : state;
        }
    }
}
