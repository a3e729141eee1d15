/*
 * Intercepts the app's calls to the system package service and rewrites their arguments or
 * results. The app then sees packages, components, permissions and intent matches from the virtual
 * package manager (CPackageManager), either merged with the system's answers or in place of them,
 * and packages that CBlockSettings marks as blocked are removed. install() wraps the process's
 * current package-manager binder, puts the wrapper everywhere the old binder was held, and then
 * clears caches that may still refer to the old one. addMethodProxies maps each interface method
 * name to a MethodProxy handler, and that handler either answers early in beforeInvoke through
 * setResult or edits the system's answer in afterInvoke.
 */
package com.welrovex.chaos.plugin.hook.android.content.pm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.VersionedPackage;
import android.os.Binder;
import android.os.Build;
import android.os.IInterface;
import android.text.TextUtils;

import com.welrovex.chaos.host.pm.CPackageParserEx;
import com.welrovex.chaos.host.pm.PackageManagerEx;
import com.welrovex.chaos.os.CBlockSettings;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.parcel.CPackageLite;
import com.welrovex.chaos.plugin.hook.android.content.provider.BadgeProviderProxy;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.plugin.hook.thridparty.GmsSupport;
import com.welrovex.chaos.plugin.ipc.CActivityManager;
import com.welrovex.chaos.plugin.ipc.CPackageManager;
import com.welrovex.chaos.tools.compat.BuildCompat;
import com.welrovex.chaos.tools.compat.IntentCompat;
import com.welrovex.chaos.tools.compat.ParceledListSliceCompat;
import com.welrovex.chaos.tools.utils.Reflect;
import com.welrovex.chaos.tools.utils.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

import ref.RefConstructor;
import ref.RefStaticField;
import ref.android.app.ActivityThread;
import ref.android.app.ApplicationPackageManager;
import ref.android.content.pm.IPackageDataObserver;
import ref.android.content.pm.IPackageInstaller;
import ref.android.content.pm.InstallSourceInfo;
import ref.android.content.pm.ParceledListSliceJBMR2;

/**
 * Serves the "package" service. Query handlers keep per-call state in fields, written in
 * beforeInvoke and read back in afterInvoke. Many of them merge results the same way: take the
 * system list, query CPackageManager, drop duplicates, append, then filter by block status and
 * enabled state.
 */
public final class IPackageManagerProxy extends BinderProxy {
    /**
     * Set only by install(), and only when the context's package manager holds an mPM binder. It
     * stays null until then.
     */
    static IPackageManagerProxy instance;

    // Orders intent filters and resolve infos so that higher priority entries come first.
    private static final Comparator priorityComparator = new Comparator() {
        @Override
        public int compare(Object first, Object second) {
            if (first instanceof IntentFilter) {
                int priority = ((IntentFilter) first).getPriority();
                int otherPriority = ((IntentFilter) second).getPriority();
                if (priority > otherPriority) {
                    return -1;
                }
                if (priority < otherPriority) {
                    return 1;
                }
                return 0;
            }
            if (first instanceof ResolveInfo) {
                ResolveInfo info = (ResolveInfo) first;
                ResolveInfo otherInfo = (ResolveInfo) second;
                if (info.priority != otherInfo.priority) {
                    return info.priority > otherInfo.priority ? -1 : 1;
                }
                if (info.preferredOrder != otherInfo.preferredOrder) {
                    return info.preferredOrder > otherInfo.preferredOrder ? -1 : 1;
                }
                if (info.isDefault != otherInfo.isDefault) {
                    return info.isDefault ? -1 : 1;
                }
                if (info.match == otherInfo.match) {
                    return 0;
                }
                return info.match > otherInfo.match ? -1 : 1;
            }
            return 0;
        }
    };

    @Override
    public String getServiceName() {
        // The same name is passed to the BinderProxy constructor, so both places identify the same
        // service.
        return "package";
    }

    public static IPackageManagerProxy getInstance() {
        // Null if install() has not run or found no binder to wrap.
        return instance;
    }

    /** The hooked package manager a clone normally sees. */
    public IInterface getDefaultProxy() {
        // Prefers the interface of the binder wrapper that install() puts in place. It falls back
        // to getProxyInterface when no binder wrapper exists.
        return getBinderImpl() != null ? getBinderImpl().getIntf() : getProxyInterface();
    }

    /** The original package manager, for clones that look for a hooked one (PackageManagerDetect). */
    public IInterface getDetectionProxy() {
        // Returns the interface captured at construction, so calls made through it reach none of
        // the handlers registered in addMethodProxies.
        return getBaseInterface();
    }

    /**
     * The raw interface is the system binder proxy being wrapped. Outside subclasses, install() is
     * the only place that builds one.
     */
    protected IPackageManagerProxy(IInterface rawinterface) {
        super(rawinterface, "package");
    }

    /**
     * Must run before the app first uses its package manager. Any holder that still has the old
     * binder afterwards bypasses every hook in this class.
     */
    public static void install() {
        PackageManager mPM = CRuntime.context.getPackageManager();
        // The binder is read by reflection from the mPM field of CRuntime.context's
        // ApplicationPackageManager. If it is null, nothing is replaced and instance stays null.
        IInterface packageManager = ApplicationPackageManager.mPM.get(mPM);
        if (packageManager != null) {
            instance = new IPackageManagerProxy(packageManager);
            // The wrapper replaces the binder in three places, in this order: the context's own
            // package manager, the static sPackageManager on ActivityThread, and, further down,
            // the system context's package manager.
            ApplicationPackageManager.mPM.set(mPM, instance.getBinderImpl().getIntf());
            ActivityThread.sPackageManager.set(instance.getBinderImpl().getIntf());
            try {
                // The system context is fetched by reflection from the main thread. Any failure
                // here is printed and does not stop the cache clearing that follows.
                Context context = (Context) Reflect.on(CRuntime.mainThread).call("getSystemContext").get();
                if (Reflect.on(context).field("mPackageManager").get() != null) {
                    // Writes the field mPM inside the system context's package manager object, and
                    // only when that object already exists.
                    Reflect.on(context).field("mPackageManager").set("mPM", instance.getBinderImpl().getIntf());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The static sPackageInfoCache ref may be absent on some platform versions, so it is
            // null-checked. Clearing it drops package infos cached before the binder swap.
            RefStaticField sPackageInfoCache = ref.android.content.pm.PackageManager.sPackageInfoCache;
            if (sPackageInfoCache != null) {
                Reflect.on(sPackageInfoCache.get()).call("clear");
            }
            try {
                // Reads back the binder that was just installed, so the class hash computed below
                // belongs to the wrapper and not to the original.
                IInterface packageManagerIntf = ActivityThread.sPackageManager.get();
                // Reaches into the private class cache of java.lang.reflect.Proxy. If the field is
                // absent, the method returns early, and any exception in this block is swallowed,
                // so install never fails at this last step.
                Object proxy_class_cache = Reflect.onClass(Proxy.class).getStatic("proxyClassCache");
                if (proxy_class_cache == null) {
                    return;
                }
                Map map = (ConcurrentMap) Reflect.on(proxy_class_cache).get("reverseMap");
                Iterator it = map.keySet().iterator();
                // A reverseMap key counts as the hooked interface's entry when its own hashCode
                // equals the hash of the installed binder's class object.
                int hashCode = packageManagerIntf.getClass().hashCode();
                // Drop the first cached proxy class entry that matches the hooked interface class
                while (it.hasNext()) {
                    Object item = it.next();
                    if (hashCode == ((Integer) Reflect.on(item).call("hashCode").get()).intValue()) {
                        map.remove(item);
                        break;
                    }
                }
            } catch (Exception e2) {
            }
        }
    }

    @Override
    public void addMethodProxies() {
        // Every name must match the interface method exactly. Names that share a handler type,
        // such as getPackageInfo and getPackageInfoVersioned, get separate instances, so their
        // per-call fields are never shared.
        putMethodProxy("getPackageInfo", new GetPackageInfo());
        putMethodProxy("getPackageInfoVersioned", new GetPackageInfo());
        putMethodProxy("isPackageFrozen", new IsPackageFrozen());
        putMethodProxy("getPackageUid", new GetPackageUid());
        putMethodProxy("getPackageUidEtc", new GetPackageUid());
        putMethodProxy("getPackageGids", new GetPackageGids());
        putMethodProxy("getPackageGidsEtc", new GetPackageGids());
        putMethodProxy("getApplicationInfo", new GetApplicationInfo());
        putMethodProxy("getActivityInfo", new GetActivityInfo());
        putMethodProxy("getReceiverInfo", new GetReceiverInfo());
        putMethodProxy("getServiceInfo", new GetServiceInfo());
        putMethodProxy("getProviderInfo", new GetProviderInfo());
        putMethodProxy("getPermissionInfo", new GetPermissionInfo());
        putMethodProxy("queryPermissionsByGroup", new QueryPermissionsByGroup());
        putMethodProxy("getAllPermissionGroups", new GetAllPermissionGroups());
        putMethodProxy("checkPermission", new CheckPermission());
        // ResultProxy entries answer with the constant they are given. Here, adding a permission
        // reports true, and removing, granting or revoking permissions and changing listeners
        // report null.
        putMethodProxy("addPermission", new ResultProxy(true));
        putMethodProxy("addPermissionAsync", new ResultProxy(true));
        putMethodProxy("removePermission", new ResultProxy(null));
        putMethodProxy("grantPermission", new ResultProxy(null));
        putMethodProxy("revokePermission", new ResultProxy(null));
        putMethodProxy("addOnPermissionsChangeListener", new ResultProxy(null));
        putMethodProxy("removeOnPermissionsChangeListener", new ResultProxy(null));
        // ReplacePosPkgProxy takes the index of the package argument it handles, here 1.
        // ReplaceFirstPkgProxy handles the first argument.
        putMethodProxy("shouldShowRequestPermissionRationale", new ReplacePosPkgProxy(1));
        putMethodProxy("revokeRuntimePermission", new ResultProxy(null));
        putMethodProxy("getPermissionGroupInfo", new GetPermissionGroupInfo());
        // Permission flags are always reported as 0 for every permission and package.
        putMethodProxy("getPermissionFlags", new ResultProxy(0));
        putMethodProxy("getPackagesHoldingPermissions", new GetPackagesHoldingPermissions());
        putMethodProxy("checkSignatures", new CheckSignatures());
        putMethodProxy("checkUidSignatures", new CheckUidSignatures());
        putMethodProxy("getPackagesForUid", new GetPackagesForUid());
        putMethodProxy("getNameForUid", new GetNameForUid());
        putMethodProxy("getUidForSharedUser", new GetUidForSharedUser());
        putMethodProxy("resolveIntent", new ResolveIntent());
        putMethodProxy("queryIntentActivities", new QueryIntentActivities());
        putMethodProxy("queryIntentActivityOptions", new QueryIntentActivityOptions());
        putMethodProxy("queryIntentReceivers", new QueryIntentReceivers());
        putMethodProxy("resolveService", new ResolveService());
        putMethodProxy("queryIntentServices", new QueryIntentServices());
        putMethodProxy("queryIntentContentProviders", new QueryIntentContentProviders());
        putMethodProxy("getInstalledPackages", new GetInstalledPackages());
        putMethodProxy("getInstalledApplications", new GetInstalledApplications());
        putMethodProxy("getPersistentApplications", new GetPersistentApplications());
        putMethodProxy("resolveContentProvider", new ResolveContentProvider());
        putMethodProxy("queryContentProviders", new QueryContentProviders());
        putMethodProxy("getInstrumentationInfo", new GetInstrumentationInfo());
        putMethodProxy("queryInstrumentation", new QueryInstrumentation());
        putMethodProxy("getInstallerPackageName", new GetInstallerPackageName());
        // Preferred-package and preferred-activity writes are all answered with null by the shared
        // ResultProxy.
        putMethodProxy("removePackageFromPreferred", new ResultProxy(null));
        putMethodProxy("addPackageToPreferred", new ResultProxy(null));
        putMethodProxy("addPreferredActivity", new ResultProxy(null));
        putMethodProxy("replacePreferredActivity", new ResultProxy(null));
        putMethodProxy("clearPackagePreferredActivities", new ResultProxy(null));
        putMethodProxy("setComponentEnabledSetting", new SetComponentEnabledSetting());
        // Wraps the GetComponentEnabledSetting handler so that any exception from the hook chain
        // is printed, and the caller receives 0 instead of an error.
        putMethodProxy("getComponentEnabledSetting", new GetComponentEnabledSetting() {
            @Override
            public synchronized Object invokeMethod(Object obj, Method method, Object[] objArr) {
                try {
                    return super.invokeMethod(obj, method, objArr);
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });
        putMethodProxy("setApplicationEnabledSetting", new ResultProxy(null));
        putMethodProxy("getApplicationEnabledSetting", new GetApplicationEnabledSetting());
        putMethodProxy("setPackageStoppedState", new ResultProxy(null));
        putMethodProxy("freeStorageAndNotify", new FreeStorageAndNotify());
        putMethodProxy("freeStorage", new FreeStorage());
        putMethodProxy("deleteApplicationCacheFiles", new deleteApplicationCacheFiles());
        putMethodProxy("clearApplicationUserData", new ClearApplicationUserData());
        putMethodProxy("getPackageSizeInfo", new GetPackageSizeInfo());
        // On Oreo or later, when the host targets an SDK below O and the current app's
        // targetSdkVersion is at least 26, the answer is true. All other cases take the
        // package-argument path, and any exception there yields false.
        putMethodProxy("canRequestPackageInstalls", new ReplaceFirstPkgProxy() {
            @Override
            public boolean beforeInvoke(Object who, Method method, Object[] args) {
                // Example: a host with targetSdk 25 on an Oreo device, running an app with
                // targetSdk 28, gets true without asking the system. The same app under a host
                // with targetSdk 26 falls through to super.
                if (BuildCompat.isOreo() && CRuntime.hostTargetSdk < Build.VERSION_CODES.O && getCurrentApplicationInfo().targetSdkVersion >= 26) {
                    return setResult(true);
                }
                return super.beforeInvoke(who, method, args);
            }

            @Override
            public synchronized Object invokeMethod(Object obj, Method method, Object[] objArr) {
                try {
                    return super.invokeMethod(obj, method, objArr);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
        putMethodProxy("isPackageAvailable", new IsPackageAvailable());
        putMethodProxy("checkPackageStartable", new CheckPackageStartable());
        putMethodProxy("getSharedLibraries", new getSharedLibraries());
        putMethodProxy("installPackageAsUser", new InstallPackageAsUser());
        putMethodProxy("deletePackageAsUser", new DeletePackageAsUser());
        putMethodProxy("deletePackage", new deletePackage());
        putMethodProxy("getPackageInstaller", new GetPackageInstaller());
        // These names are registered only on Oreo or later builds, and each one answers with a
        // fixed value.
        if (BuildCompat.isOreo()) {
            putMethodProxy("notifyDexLoad", new ResultProxy(null));
            putMethodProxy("notifyDexLoadWithStatus", new ResultProxy(null));
            putMethodProxy("notifyPackageUse", new ResultProxy(null));
            putMethodProxy("setInstantAppCookie", new ResultProxy(false));
            putMethodProxy("isInstantApp", new ResultProxy(false));
        }
        // These mime-group, splash-screen and launch-intent-sender methods are registered only on
        // Tiramisu or later builds.
        if (BuildCompat.isTiramisu()) {
            putMethodProxy("setMimeGroup", new ReplaceFirstPkgProxy());
            putMethodProxy("getSplashScreenTheme", new ReplaceFirstPkgProxy());
            putMethodProxy("setSplashScreenTheme", new ReplaceFirstPkgProxy());
            putMethodProxy("getMimeGroup", new ReplaceFirstPkgProxy());
            putMethodProxy("getLaunchIntentSenderForPackage", new ReplacePosPkgProxy(1));
        }
        putMethodProxy("setApplicationCategoryHint", new ResultProxy(null));
        // Registered on every build. The handler relies on the InstallSourceInfo constructor ref,
        // which it null-checks.
        putMethodProxy("getInstallSourceInfo", new GetInstallSourceInfo());
    }

    /**
     * Serves both getPackageInfo and getPackageInfoVersioned. beforeInvoke rewrites the flags and
     * may answer from CPackageManager, and afterInvoke filters and adjusts whatever the system
     * returned.
     */
    class GetPackageInfo extends MethodProxy {
        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
            // A result that is not a PackageInfo, or that belongs to a blocked package, becomes
            // null, so the caller sees the package as absent. Otherwise the info is adjusted in
            // place for CRuntime.userId.
            if (result instanceof PackageInfo) {
                PackageInfo info = (PackageInfo) result;
                if (!CBlockSettings.isBlockedPackage(info.packageName)) {
                    CPackageManager.getPackageManager().adjustPackageInfoArray(CRuntime.userId, info);
                    return info;
                }
            }
            return null;
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            String packageName;
            // The first argument is a plain name or, on Oreo or later, a VersionedPackage. Any
            // other type leaves packageName null, and that null then goes through the block and
            // GMS checks.
            Object packageArg = args[0];
            if (packageArg instanceof String) {
                packageName = (String) packageArg;
            } else if (BuildCompat.isOreo() && (args[0] instanceof VersionedPackage)) {
                packageName = ((VersionedPackage) args[0]).getPackageName();
            } else {
                packageName = null;
            }
            Object flagsArg = args[1];
            int flgs = 0;
            // The block check comes before any flag work, so a call about a blocked package never
            // reaches the system or CPackageManager.
            if (CBlockSettings.isBlockedPackage(packageName)) {
                return setResult(null);
            }
            // Flags arrive as Long on newer signatures and as Integer otherwise, and both branches
            // do the same thing. Masking with -4194305, the complement of 4194304, clears that
            // bit, and then 512 is set. Example: 4194305 becomes 1, then 513.
            if (flagsArg instanceof Long) {
                Long longFlags = (Long) flagsArg;
                if ((longFlags.longValue() & 4194304) != 0) {
                    flagsArg = Long.valueOf(longFlags.longValue() & (-4194305));
                }
                Long newLongFlags = Long.valueOf(((Long) flagsArg).longValue() | 512);
                flagsArg = newLongFlags;
                // intValue keeps only the low 32 bits of a long flag value. This int copy is what
                // CPackageManager receives.
                flgs = newLongFlags.intValue();
            } else {
                Integer intFlags = (Integer) flagsArg;
                if ((intFlags.intValue() & 4194304) != 0) {
                    intFlags = Integer.valueOf(intFlags.intValue() & (-4194305));
                }
                Integer newIntFlags = Integer.valueOf(intFlags.intValue() | 512);
                flagsArg = newIntFlags;
                flgs = newIntFlags.intValue();
            }
            // A GMS package is answered entirely by CPackageManager using the rewritten flags, and
            // a null from there is returned as is.
            if (GmsSupport.isGmsPackage(packageName)) {
                return setResult(CPackageManager.getPackageManager().getPackageInfo(packageName, flgs));
            }
            // The rewritten flags are written back into the arguments only on the paths that can
            // still reach the system.
            args[1] = flagsArg;
            // In virtual mode, a package whose CPackageLite is independent is answered from
            // CPackageManager. If that lookup returns null, the call falls through to the system.
            if (CRuntime.virtualMode) {
                CPackageLite clite = getPackageInfo(CRuntime.userId, packageName);
                if (clite != null && clite.independent) {
                    PackageInfo info = CPackageManager.getPackageManager().getPackageInfo(packageName, flgs);
                    if (info != null) {
                        CPackageManager.getPackageManager().adjustPackageInfoArray(CRuntime.userId, info);
                        return setResult(info);
                    }
                }
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    private class IsPackageFrozen extends MethodProxy {
        private IsPackageFrozen() {
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            // Packages for which isPackageVisible holds are always reported as not frozen.
            if (isPackageVisible((String) args[0])) {
                return setResult(false);
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    static class GetPackageUid extends MethodProxy {
        GetPackageUid() {
        }

        @Override
        public boolean beforeInvoke(Object receiver, Method method, Object[] args) {
            // Without a String first argument the call goes the normal way.
            if (args == null || args.length <= 0 || !(args[0] instanceof String)) {
                return super.beforeInvoke(receiver, method, args);
            }
            String name = (String) args[0];
            // A plugin package reports CRuntime.uid and a blocked package reports -1. For any
            // other name no result is set here.
            if (isPluginPackage(name)) {
                setResult(Integer.valueOf(CRuntime.uid));
            } else if (CBlockSettings.isBlockedPackage(name)) {
                setResult(-1);
            }
            return true;
        }
    }

    static class GetPackageGids extends MethodProxy {
        GetPackageGids() {
        }

        @Override
        public boolean beforeInvoke(Object receiver, Method method, Object[] args) {
            // When CPackageManager reports the package enabled for the current user, the name is
            // swapped for the host package, so the system returns the host's gids.
            if (args != null && args.length > 0 && (args[0] instanceof String) && CPackageManager.getPackageManager().isPackageEnabled(CRuntime.userId, (String) args[0])) {
                args[0] = getHostPackageName();
            }
            return super.beforeInvoke(receiver, method, args);
        }
    }

    static class GetApplicationInfo extends MethodProxy {
        GetApplicationInfo() {
        }

        @Override
        public boolean beforeInvoke(Object receiver, Method method, Object[] args) {
            String pkg = (String) args[0];
            // Blocked packages report null, so the caller sees no such application.
            if (CBlockSettings.isBlockedPackage(pkg)) {
                return setResult(null);
            }
            // GMS packages are answered by CPackageManager. The flag argument may be a Long, which
            // is narrowed to its low 32 bits.
            if (GmsSupport.isGmsPackage(pkg)) {
                Object flgGeneric = args[1];
                int flg = 0;
                if (flgGeneric instanceof Long) {
                    flg = ((Long) flgGeneric).intValue();
                } else {
                    flg = ((Integer) flgGeneric).intValue();
                }
                return setResult(CPackageManager.getPackageManager().getApplicationInfo(pkg, flg));
            }
            return super.beforeInvoke(receiver, method, args);
        }

        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
            // A system result is adjusted through a one-element array, which edits the same object
            // that is then returned.
            if (result != null) {
                ApplicationInfo applicationInfo = (ApplicationInfo) result;
                ApplicationInfo[] applicationInfos = {applicationInfo};
                CPackageManager.getPackageManager().adjustApplicationInfo(CRuntime.userId, applicationInfos);
                result = applicationInfo;
            } else if (CRuntime.virtualMode) {
                String packageName = (String) args[0];
                CPackageLite clite = getPackageInfo(CRuntime.userId, packageName);
                if (clite != null && clite.independent) {
                    Object flgGeneric = args[1];
                    int flg = 0;
                    if (flgGeneric instanceof Long) {
                        flg = ((Long) flgGeneric).intValue();
                    } else {
                        flg = ((Integer) flgGeneric).intValue();
                    }
                    ApplicationInfo info = CPackageManager.getPackageManager().getApplicationInfo(packageName, flg);
                    if (info != null) {
                        Object flgGeneric2 = args[1];
                        CPackageManager.getPackageManager().adjustApplicationInfo(CRuntime.userId, info);
                        result = info;
                    }
                }
            }
            return result;
        }
    }

    /**
     * Shared by the activity, receiver, service and provider lookups. The subclasses override only
     * queryComponent, so flag handling, the GMS and independent-package paths, and the filtering
     * are identical for all four.
     */
    static class GetActivityInfo extends MethodProxy {
        /**
         * Records whether the caller's own flags already contained 512. It is reset and written in
         * beforeInvoke, then read in afterInvoke for the same call.
         */
        private boolean callerFlagSet;

        GetActivityInfo() {
        }

        @Override
        public boolean beforeInvoke(Object receiver, Method method, Object[] args) {
            this.callerFlagSet = false;
            ComponentName component = (ComponentName) args[0];
            Object flgGeneric = args[1];
            // flags keeps the caller's original value, without the 512 this method may add. That
            // original value is what queryComponent receives.
            int flags = 0;
            if (flgGeneric instanceof Long) {
                flags = ((Long) flgGeneric).intValue();
                if ((((Long) flgGeneric).longValue() & 512) != 0) {
                    this.callerFlagSet = true;
                } else {
                    // The system call always carries 512. afterInvoke then drops disabled results
                    // unless the caller had set that bit itself.
                    args[1] = Long.valueOf(((Long) flgGeneric).longValue() | 512);
                }
            } else {
                flags = ((Integer) flgGeneric).intValue();
                if ((((Integer) flgGeneric).intValue() & 512) != 0) {
                    this.callerFlagSet = true;
                } else {
                    args[1] = Integer.valueOf(((Integer) flgGeneric).intValue() | 512);
                }
            }
            // Components of GMS packages come from queryComponent, adjusted when non-null. A null
            // is returned as the answer too.
            if (GmsSupport.isGmsPackage(component.getPackageName())) {
                ComponentInfo ci = queryComponent(component, flags);
                if (ci != null) {
                    CPackageManager.getPackageManager().adjustComponentInfos(CRuntime.userId, ci);
                }
                return setResult(ci);
            } else if (CRuntime.virtualMode) {
                CPackageLite clite = getPackageInfo(CRuntime.userId, component.getPackageName());
                if (clite != null && clite.independent) {
                    ComponentInfo ci2 = queryComponent(component, flags);
                    if (ci2 != null) {
                        CPackageManager.getPackageManager().adjustComponentInfos(CRuntime.userId, ci2);
                        return setResult(ci2);
                    }
                }
            }
            return super.beforeInvoke(receiver, method, args);
        }

        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
            // Nulls and any other result types pass through untouched.
            if (!(result instanceof ComponentInfo)) {
                return result;
            }
            ComponentInfo info = (ComponentInfo) result;
            // Components that CBlockSettings blocks are hidden entirely, whatever flags the caller
            // gave.
            if (CBlockSettings.isBlockedComponent(info)) {
                return null;
            }
            CPackageManager.getPackageManager().adjustComponentInfos(CRuntime.userId, info);
            // A component counts as enabled only if both it and its application are enabled.
            // Example: component enabled, application disabled, caller without 512, gives null.
            // The same call with 512 from the caller returns the info.
            boolean enable = info.enabled && info.applicationInfo.enabled;
            if (this.callerFlagSet || enable) {
                return result;
            }
            return null;
        }

        /**
         * The override point for the subclasses. The int flags are the caller's, without the added
         * 512.
         */
        public ComponentInfo queryComponent(ComponentName cn, int flgs) {
            return CPackageManager.getPackageManager().getActivityInfo(cn, flgs);
        }
    }

    private static class GetReceiverInfo extends GetActivityInfo {
        @Override
        public ComponentInfo queryComponent(ComponentName cn, int flgs) {
            // Same handling as activity lookups, answered from CPackageManager's receiver table.
            return CPackageManager.getPackageManager().getReceiverInfo(cn, flgs);
        }
    }

    private static class GetServiceInfo extends GetActivityInfo {
        @Override
        public ComponentInfo queryComponent(ComponentName cn, int flgs) {
            // Same handling as activity lookups, answered from CPackageManager's service table.
            return CPackageManager.getPackageManager().getServiceInfo(cn, flgs);
        }
    }

    private static class GetProviderInfo extends GetActivityInfo {
        @Override
        public ComponentInfo queryComponent(ComponentName cn, int flgs) {
            // Same handling as activity lookups, answered from CPackageManager's provider table.
            return CPackageManager.getPackageManager().getProviderInfo(cn, flgs);
        }
    }

    protected static class GetPermissionInfo extends MethodProxy {
        GetPermissionInfo() {
        }

        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
            // Passes the system result through unchanged.
            return super.afterInvoke(who, method, args, result);
        }
    }

    protected static class QueryPermissionsByGroup extends MethodProxy {
        QueryPermissionsByGroup() {
        }

        /**
         * Merges by permission name and the system's entries win. The virtual entry is added only
         * when the name is missing. The merged list follows HashMap value order, not the system's
         * order.
         */
        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
            List<PermissionInfo> list = ParceledListSliceJBMR2.getList.invoke(result);
            String group = (String) args[0];
            List<PermissionInfo> tmpList = null;
            if (CRuntime.virtualMode) {
                tmpList = CPackageManager.getPackageManager().queryPermissionsByGroup(group);
            }
            // If the system list is null, the virtual list is used as is, and that may also be
            // null outside virtual mode.
            if (list == null) {
                list = tmpList;
            } else if (tmpList != null && tmpList.size() > 0) {
                HashMap<String, PermissionInfo> alist = new HashMap<>();
                for (PermissionInfo permissionInfo : list) {
                    alist.put(permissionInfo.name, permissionInfo);
                }
                for (PermissionInfo permissionInfo2 : tmpList) {
                    if (!alist.containsKey(permissionInfo2.name)) {
                        alist.put(permissionInfo2.name, permissionInfo2);
                    }
                }
                list = new ArrayList<>(alist.values());
            }
            // The result is always rebuilt as a new ParceledListSlice, even when nothing was
            // merged.
            return ParceledListSliceJBMR2.ctor.newInstance(list);
        }
    }

    protected static class GetAllPermissionGroups extends MethodProxy {
        GetAllPermissionGroups() {
        }

        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
            // Same merge as QueryPermissionsByGroup, keyed by group name, with the system's groups
            // kept when a name exists in both lists.
            List<PermissionGroupInfo> list = ParceledListSliceJBMR2.getList.invoke(result);
            List<PermissionGroupInfo> tmpList = null;
            if (CRuntime.virtualMode) {
                tmpList = CPackageManager.getPackageManager().getAllPermissionGroups();
            }
            if (list == null) {
                list = tmpList;
            } else if (tmpList != null && tmpList.size() > 0) {
                HashMap<String, PermissionGroupInfo> alist = new HashMap<>();
                for (PermissionGroupInfo permissionGroupInfo : list) {
                    alist.put(permissionGroupInfo.name, permissionGroupInfo);
                }
                for (PermissionGroupInfo permissionGroupInfo2 : tmpList) {
                    if (!alist.containsKey(permissionGroupInfo2.name)) {
                        alist.put(permissionGroupInfo2.name, permissionGroupInfo2);
                    }
                }
                list = new ArrayList<>(alist.values());
            }
            return ParceledListSliceJBMR2.ctor.newInstance(list);
        }
    }

    static class CheckPermission extends MethodProxy {
        CheckPermission() {
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            String permissionName = (String) args[0];
            String packageName = (String) args[1];
            // Permission checks for plugin packages are answered by CPackageManager. Other
            // packages go to the system.
            if (isPluginPackage(packageName)) {
                return setResult(Integer.valueOf(CPackageManager.getPackageManager().checkPermission(permissionName, packageName)));
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    static class GetPermissionGroupInfo extends MethodProxy {
        GetPermissionGroupInfo() {
        }

        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
            // Only a null system answer in virtual mode falls back to CPackageManager's group
            // info.
            if (result == null && CRuntime.virtualMode) {
                return CPackageManager.getPackageManager().getPermissionGroupInfo((String) args[0]);
            }
            return super.afterInvoke(who, method, args, result);
        }
    }

    private static class GetPackagesHoldingPermissions extends MethodProxy {
        GetPackagesHoldingPermissions() {
        }

        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
            // The flags may be Long or Integer and are narrowed to an int for CPackageManager.
            String[] permissions = (String[]) args[0];
            Object commonFlgs = args[1];
            int flgs = 0;
            if (commonFlgs instanceof Long) {
                flgs = ((Long) commonFlgs).intValue();
            } else {
                flgs = ((Integer) commonFlgs).intValue();
            }
            if (CRuntime.virtualMode) {
                // In virtual mode the virtual list comes first and the system's entries are
                // appended after it, without removing duplicates. A null virtual list leaves the
                // system result untouched.
                List<PackageInfo> alist = CPackageManager.getPackageManager().getPackageInfos(permissions, flgs);
                if (alist != null) {
                    if (result != null) {
                        List<PackageInfo> list = ParceledListSliceJBMR2.getList.invoke(result);
                        if (list != null) {
                            alist.addAll(list);
                        }
                    }
                    result = ParceledListSliceJBMR2.ctor.newInstance(alist);
                }
            }
            return super.afterInvoke(who, method, args, result);
        }
    }

    private static class CheckSignatures extends MethodProxy {
        CheckSignatures() {
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            try {
                String pkg1 = (String) args[0];
                String pkg2 = (String) args[1];
                // Only the order (host, plugin) is answered, with 0, the platform's
                // signature-match value. The reverse order, or any other pair, goes to the system.
                // Exceptions such as a non-String argument are printed, and the call proceeds
                // normally.
                if (getHostPackageName().equals(pkg1) && isPluginPackage(pkg2)) {
                    return setResult(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    private static class CheckUidSignatures extends MethodProxy {
        CheckUidSignatures() {
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            // Every call from one fixed process name is answered with 0. All other processes go to
            // the system.
            if ("com.facebook.pages.app".equals(getProcessName())) {
                return setResult(0);
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    static class GetPackagesForUid extends MethodProxy {
        GetPackagesForUid() {
        }

        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
            // Any non-null system answer is passed through CPackageManager.getMissingPackages
            // before it is returned.
            String[] pkgs = (String[]) result;
            if (pkgs != null) {
                return CPackageManager.getPackageManager().getMissingPackages(pkgs);
            }
            return pkgs;
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            // Calls for the app's own uid are answered locally. Calls for other uids go to the
            // system.
            int uid = ((Integer) args[0]).intValue();
            if (uid == android.os.Process.myUid()) {
                ArrayList<String> lists = new ArrayList<>();
                // The list starts from every package installed for the current user in
                // CPackageManager.
                String[] pkgs = CPackageManager.getPackageManager().getInstalledPackageNames(CRuntime.userId);
                for (String pkg : pkgs) {
                    lists.add(pkg);
                }
                // Packages running in the calling pid are moved to the front. Because each is
                // inserted at index 0, they end up in reverse order: pid packages [x, y] give [y,
                // x, ...].
                int pid = Binder.getCallingPid();
                if (pid != 0) {
                    String[] pidPackages = CActivityManager.getInstance().getPackagesForPid(pid);
                    if (pidPackages != null) {
                        for (String pkg : pidPackages) {
                            lists.remove(pkg);
                        }
                        for (String pkg : pidPackages) {
                            lists.add(0, pkg);
                        }
                    }
                }
                // Blocked packages are removed before the final reorder, so a blocked process name
                // is not moved back in.
                CBlockSettings.removeBlockedPackages(lists);
                String defaultPkg = getProcessName();
                // The current process name is moved to the very front. Example: installed [a, b,
                // c], pid packages [c], process b. After the pid step the list is [c, a, b], and
                // the final answer is [b, c, a].
                if (lists.contains(defaultPkg)) {
                    lists.remove(defaultPkg);
                    lists.add(0, defaultPkg);
                }
                return setResult(lists.toArray(new String[lists.size()]));
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    private class GetNameForUid extends MethodProxy {
        private GetNameForUid() {
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            int uid = ((Integer) args[0]).intValue();
            // The app's own uid maps to CRuntime.packageName, and other uids go to the system.
            if (uid == CRuntime.uid) {
                return setResult(CRuntime.packageName);
            }
            new StringBuilder().append("getNameForUid 调用系统 ").append(uid).append(" ").append(android.os.Process.myUid());
            return super.beforeInvoke(who, method, args);
        }
    }

    private static class GetUidForSharedUser extends MethodProxy {
        GetUidForSharedUser() {
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            // Passes straight through to the default handling.
            return super.beforeInvoke(who, method, args);
        }
    }

    static class ResolveIntent extends MethodProxy {
        ResolveIntent() {
        }

        /**
         * Answered entirely here by calling queryIntentActivities on CRuntime.context's package
         * manager. That call goes through the mPM swapped in by install, so the
         * QueryIntentActivities handler below shapes the list.
         */
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            Intent intent = (Intent) args[0];
            String resolvedType = (String) args[1];
            Object flagsGeneric = args[2];
            // The local query takes no type argument, so a non-null resolvedType is written onto
            // the caller's Intent itself.
            if (resolvedType != null) {
                intent.setDataAndType(intent.getData(), resolvedType);
            }
            List<ResolveInfo> ris = null;
            // On Tiramisu the flag argument is a Long and is wrapped in ResolveInfoFlags. Earlier
            // builds pass an Integer.
            if (BuildCompat.isTiramisu()) {
                ris = CRuntime.context.getPackageManager().queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(((Long) flagsGeneric).longValue()));
            } else {
                ris = CRuntime.context.getPackageManager().queryIntentActivities(intent, ((Integer) flagsGeneric).intValue());
            }
            if (ris != null && ris.size() > 0) {
                Iterator<ResolveInfo> it = ris.iterator();
                while (it.hasNext()) {
                    ResolveInfo ri = it.next();
                    // Entries are dropped only when the package is not visible and the activity is
                    // not exported. Either condition alone keeps the entry.
                    if (!isPackageVisible(ri.activityInfo.packageName) && !ri.activityInfo.exported) {
                        it.remove();
                    }
                }
            }
            // Returns the first remaining entry, or null, with no ranking beyond the list's order.
            return setResult((ris == null || ris.size() <= 0) ? null : ris.get(0));
        }
    }

    /**
     * Also serves receivers through the subclass QueryIntentReceivers. The four fields carry one
     * call's intent, type, flags and caller flag state from beforeInvoke to afterInvoke.
     */
    public class QueryIntentActivities extends MethodProxy {
        boolean callerFlagSet;
        Intent queryIntent;
        Object queryFlags;
        String queryType;

        public QueryIntentActivities() {
        }

        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
            // The method may return a ParceledListSlice or a plain List. The return type decides
            // both how the result is unwrapped and how it is rewrapped at the end.
            boolean isParcel = ParceledListSliceCompat.returnsParceledListSlice(method);
            List<ResolveInfo> list2 = isParcel ? ParceledListSliceJBMR2.getList.invoke(result) : (List) result;
            // On Tiramisu, an explicit-component query with an empty result gets one synthesized
            // ResolveInfo, built from IntentCompat.resolveActivityInfo when that returns an info.
            if (BuildCompat.isTiramisu() && (list2 == null || list2.isEmpty()) && this.queryIntent.getComponent() != null) {
                ActivityInfo info = IntentCompat.resolveActivityInfo(this.queryIntent.getComponent());
                if (info != null) {
                    if (list2 == null) {
                        list2 = new ArrayList<>();
                    }
                    ResolveInfo ri = new ResolveInfo();
                    ri.resolvePackageName = info.packageName;
                    ri.activityInfo = info;
                    list2.add(ri);
                }
            }
            // A null system list is replaced by an empty one so that mergeResults can add to it.
            // It is turned back into null if nothing was added, so the caller sees null exactly
            // when the system did and the merge found nothing.
            boolean wasNull = list2 == null;
            if (wasNull) {
                list2 = new ArrayList<>();
            }
            mergeResults(list2, this.queryIntent, this.queryType, this.queryFlags);
            if (wasNull && list2.isEmpty()) {
                list2 = null;
            }
            if (list2 != null && list2.size() > 0) {
                Iterator<ResolveInfo> iterator = list2.iterator();
                while (iterator.hasNext()) {
                    ActivityInfo ai = iterator.next().activityInfo;
                    // Entries from blocked packages are removed before adjustResolveInfos runs.
                    // Entries without an activityInfo stay.
                    if (ai != null && CBlockSettings.isBlockedPackage(ai.packageName)) {
                        iterator.remove();
                    }
                }
                CPackageManager.getPackageManager().adjustResolveInfos(CRuntime.userId, list2);
                Iterator<ResolveInfo> iterator2 = list2.iterator();
                while (iterator2.hasNext()) {
                    ActivityInfo ai2 = iterator2.next().activityInfo;
                    // An entry is hidden only when all four hold: not exported, disabled in itself
                    // or in its application, not from a package named like the current process,
                    // and no 512 in the caller's flags. Otherwise it stays.
                    boolean enable = ai2.enabled && ai2.applicationInfo.enabled;
                    if (!ai2.exported && !enable && !TextUtils.equals(ai2.packageName, getProcessName()) && !this.callerFlagSet) {
                        iterator2.remove();
                    }
                }
            }
            if (isParcel) {
                return ParceledListSliceJBMR2.ctor.newInstance(list2);
            }
            return list2;
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            this.callerFlagSet = false;
            Intent intent = (Intent) args[0];
            // The intent is stored as given. Setting the type below also changes the caller's
            // Intent, and mergeResults sees the same object.
            this.queryIntent = intent;
            String resolvedType = (String) args[1];
            this.queryType = resolvedType;
            this.queryFlags = args[2];
            if (resolvedType != null) {
                intent.setDataAndType(intent.getData(), this.queryType);
            }
            // The flag type is chosen by build version here: Long on Tiramisu, Integer before.
            if (BuildCompat.isTiramisu()) {
                if ((((Long) this.queryFlags).longValue() & 512) != 0) {
                    this.callerFlagSet = true;
                }
            } else if ((((Integer) this.queryFlags).intValue() & 512) != 0) {
                this.callerFlagSet = true;
            }
            // 512 is added unless the caller already had it or IntentCompat.keepsQueryFlags
            // returns true for this intent. The stored queryFlags then also feed the virtual query
            // in mergeResults.
            if (!this.callerFlagSet && !IntentCompat.keepsQueryFlags(this.queryIntent)) {
                if (BuildCompat.isTiramisu()) {
                    this.queryFlags = Long.valueOf(((Long) this.queryFlags).longValue() | 512);
                } else {
                    this.queryFlags = Integer.valueOf(((Integer) this.queryFlags).intValue() | 512);
                }
                args[2] = this.queryFlags;
            }
            return super.beforeInvoke(who, method, args);
        }

        /**
         * The override point for the virtual query. QueryIntentReceivers replaces it with the
         * receiver lookup.
         */
        public List queryIntents(Intent intent, String resolvedType, int flgs) {
            return CPackageManager.getPackageManager().queryIntentActivities(intent, resolvedType, flgs);
        }

        /**
         * Edits list in place. The package checked for GMS is the intent's package or, when that
         * is empty, the package of its component.
         */
        private void mergeResults(List<ResolveInfo> list, Intent intent, String resolvedType, Object flgeneric) {
            if (intent == null) {
                return;
            }
            String pkgname = intent.getPackage();
            if (StringUtils.isEmpty(pkgname) && intent.getComponent() != null) {
                pkgname = intent.getComponent().getPackageName();
            }
            boolean isGmsPkg = StringUtils.isNotEmpty(pkgname) && GmsSupport.isGmsPackage(pkgname);
            // The merge runs only in virtual mode or when the target is a GMS package. Otherwise
            // the system list is returned untouched.
            if (CRuntime.virtualMode || isGmsPkg) {
                // Intents with none of component, action, categories, package or extras are
                // skipped. A data-only intent, for example, gets no virtual entries.
                if (intent.getComponent() != null || intent.getAction() != null || intent.getCategories() != null || intent.getPackage() != null || intent.getExtras() != null) {
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    int flags = 0;
                    if (flgeneric instanceof Long) {
                        flags = ((Long) flgeneric).intValue();
                    } else {
                        flags = ((Integer) flgeneric).intValue();
                    }
                    List<ResolveInfo> sa = queryIntents(intent, resolvedType, flags);
                    // For GMS targets the system entries are discarded, and only the virtual
                    // entries remain, if any.
                    if (isGmsPkg) {
                        list.clear();
                        if (sa != null && sa.size() > 0) {
                            list.addAll(sa);
                        }
                    } else if (sa != null) {
                        Set<String> exists = new HashSet<>();
                        if (CRuntime.virtualMode) {
                            for (ResolveInfo resolveInfo : sa) {
                                exists.add(resolveInfo.activityInfo.packageName + "@" + resolveInfo.activityInfo.name);
                            }
                            Iterator<ResolveInfo> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                ResolveInfo ri = iterator.next();
                                if (exists.contains(ri.activityInfo.packageName + "@" + ri.activityInfo.name)) {
                                    iterator.remove();
                                }
                            }
                        } else {
                            for (ResolveInfo resolveInfo2 : list) {
                                exists.add(resolveInfo2.activityInfo.packageName + "@" + resolveInfo2.activityInfo.name);
                            }
                            Iterator<ResolveInfo> iterator2 = sa.iterator();
                            while (iterator2.hasNext()) {
                                ResolveInfo ri2 = iterator2.next();
                                if (exists.contains(ri2.activityInfo.packageName + "@" + ri2.activityInfo.name)) {
                                    iterator2.remove();
                                }
                            }
                        }
                        // The list is sorted with PackageManagerEx.resolveInfoComparator only when
                        // virtual entries were appended. Otherwise the system order is kept.
                        if (!sa.isEmpty()) {
                            list.addAll(sa);
                            Collections.sort(list, PackageManagerEx.resolveInfoComparator);
                        }
                    }
                }
            }
        }
    }

    private static class QueryIntentActivityOptions extends MethodProxy {
        /**
         * Set in beforeInvoke when the caller's own flags had 512. It is read in afterInvoke to
         * keep disabled entries.
         */
        private boolean callerFlagSet = false;

        QueryIntentActivityOptions() {
        }

        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
            // The result is unwrapped as a ParceledListSlice unconditionally. There is no virtual
            // merge here, only adjustment and filtering of the system entries.
            List<ResolveInfo> list = ParceledListSliceJBMR2.getList.invoke(result);
            if (list != null) {
                CPackageManager.getPackageManager().adjustResolveInfos(CRuntime.userId, list);
                Iterator<ResolveInfo> iterator = list.iterator();
                while (iterator.hasNext()) {
                    ActivityInfo ai = iterator.next().activityInfo;
                    boolean enable = ai.enabled && ai.applicationInfo.enabled;
                    // Entries whose activity or application is disabled are removed, unless the
                    // caller had asked with 512.
                    if (!this.callerFlagSet && !enable) {
                        iterator.remove();
                    }
                }
            }
            return super.afterInvoke(who, method, args, result);
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            this.callerFlagSet = false;
            // For this method the intent, type and flags are the fourth, fifth and sixth
            // arguments.
            Intent intent = (Intent) args[3];
            String resolvedType = (String) args[4];
            if (resolvedType != null) {
                intent.setDataAndType(intent.getData(), resolvedType);
            }
            Object flags = args[5];
            // Unlike QueryIntentActivities, 512 is always added here, with no keepsQueryFlags
            // exception.
            if (BuildCompat.isTiramisu()) {
                if ((((Long) flags).longValue() & 512) != 0) {
                    this.callerFlagSet = true;
                }
                args[5] = Long.valueOf(((Long) flags).longValue() | 512);
            } else {
                if ((((Integer) flags).intValue() & 512) != 0) {
                    this.callerFlagSet = true;
                }
                args[5] = Integer.valueOf(((Integer) flags).intValue() | 512);
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * Inherits all flag handling, merging and filtering from QueryIntentActivities. Only the
     * virtual lookup in queryIntents differs.
     */
    public class QueryIntentReceivers extends QueryIntentActivities {
        public QueryIntentReceivers() {
            super();
        }

        @Override
        public List queryIntents(Intent intent, String resolvedType, int flgs) {
            return CPackageManager.getPackageManager().queryIntentReceivers(intent, resolvedType, flgs);
        }
    }

    static class ResolveService extends MethodProxy {
        ResolveService() {
        }

        /**
         * Answered entirely here from the context package manager's queryIntentServices, which
         * runs through the QueryIntentServices handler.
         */
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            Intent intent = (Intent) args[0];
            String resolvedType = (String) args[1];
            Object flagsGeneric = args[2];
            if (resolvedType != null) {
                intent.setDataAndType(intent.getData(), resolvedType);
            }
            // An intent that CBlockSettings blocks by package resolves to null before any query is
            // made.
            if (CBlockSettings.isBlockedIntentPackage(intent)) {
                return setResult(null);
            }
            List<ResolveInfo> ris = null;
            if (BuildCompat.isTiramisu()) {
                ris = CRuntime.context.getPackageManager().queryIntentServices(intent, PackageManager.ResolveInfoFlags.of(((Long) flagsGeneric).longValue()));
            } else {
                ris = CRuntime.context.getPackageManager().queryIntentServices(intent, ((Integer) flagsGeneric).intValue());
            }
            // Returns the first match or null.
            return setResult((ris == null || ris.size() <= 0) ? null : ris.get(0));
        }
    }

    static class QueryIntentServices extends MethodProxy {
        private boolean callerFlagSet;
        /**
         * Unlike the activity handler, this stores the caller's original flags as an int, without
         * the added 512, for the virtual query.
         */
        private int queryFlags;
        private Intent queryIntent;
        String queryType;

        QueryIntentServices() {
        }

        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
            boolean isParcel = ParceledListSliceCompat.returnsParceledListSlice(method);
            List list = isParcel ? ParceledListSliceJBMR2.getList.invoke(result) : (List) result;
            boolean wasNull = list == null;
            if (wasNull) {
                list = new ArrayList<>();
            }
            mergeResults(list, this.queryIntent, this.queryType, this.queryFlags);
            if (wasNull && list.isEmpty()) {
                list = null;
            }
            if (list != null && list.size() > 0) {
                Iterator<ResolveInfo> iterator = list.iterator();
                while (iterator.hasNext()) {
                    // A service is removed when its package is blocked, or when the intent's
                    // action is blocked for that package. Entries without a serviceInfo are kept.
                    ServiceInfo si = iterator.next().serviceInfo;
                    if (si != null) {
                        if (CBlockSettings.isBlockedPackage(si.packageName)) {
                            iterator.remove();
                        } else if (CBlockSettings.isBlockedActionForPackage(si.packageName, this.queryIntent)) {
                            iterator.remove();
                        }
                    }
                }
                CPackageManager.getPackageManager().adjustResolveInfos(CRuntime.userId, list);
                Iterator<ResolveInfo> iterator2 = list.iterator();
                Intent intent = (Intent) args[0];
                while (iterator2.hasNext()) {
                    ServiceInfo si2 = iterator2.next().serviceInfo;
                    if (si2 != null) {
                        // Disabled services are dropped unless the caller had 512 set. A service
                        // counts as disabled when it or its application is disabled.
                        boolean enable = si2.enabled && si2.applicationInfo.enabled;
                        if (!this.callerFlagSet && !enable) {
                            iterator2.remove();
                        }
                    }
                }
            }
            if (isParcel) {
                return ParceledListSliceJBMR2.ctor.newInstance(list);
            }
            return list;
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            this.callerFlagSet = false;
            Intent intent = (Intent) args[0];
            this.queryIntent = intent;
            String resolvedType = (String) args[1];
            this.queryType = resolvedType;
            Object flgGeneric = args[2];
            if (resolvedType != null) {
                intent.setDataAndType(intent.getData(), this.queryType);
            }
            // Here the flag type is chosen by instanceof rather than by build version. 512 is
            // always added to the system call.
            if (flgGeneric instanceof Long) {
                if ((((Long) flgGeneric).longValue() & 512) != 0) {
                    this.callerFlagSet = true;
                }
                args[2] = Long.valueOf(((Long) flgGeneric).longValue() | 512);
                this.queryFlags = ((Long) flgGeneric).intValue();
            } else {
                if ((((Integer) flgGeneric).intValue() & 512) != 0) {
                    this.callerFlagSet = true;
                }
                args[2] = Integer.valueOf(((Integer) flgGeneric).intValue() | 512);
                this.queryFlags = ((Integer) flgGeneric).intValue();
            }
            return super.beforeInvoke(who, method, args);
        }

        /**
         * Same gating as the activity merge: virtual mode or a GMS target, and an intent with at
         * least one of component, action, categories, package or extras.
         */
        private void mergeResults(List<ResolveInfo> list, Intent intent, String resolvedType, int flgs) {
            if (intent == null) {
                return;
            }
            String pkgname = intent.getPackage();
            if (StringUtils.isEmpty(pkgname) && intent.getComponent() != null) {
                pkgname = intent.getComponent().getPackageName();
            }
            boolean isGmsPkg = StringUtils.isNotEmpty(pkgname) && GmsSupport.isGmsPackage(pkgname);
            if (CRuntime.virtualMode || isGmsPkg) {
                if (intent.getComponent() == null && intent.getAction() == null && intent.getCategories() == null && intent.getPackage() == null && intent.getExtras() == null) {
                    return;
                }
                if (list == null) {
                    list = new ArrayList<>();
                }
                List<ResolveInfo> sa = CPackageManager.getPackageManager().queryIntentServices(intent, resolvedType, flgs);
                // For GMS targets the system list is cleared even when the virtual query returns
                // null, which leaves an empty list.
                if (isGmsPkg) {
                    list.clear();
                    if (sa != null) {
                        list.addAll(sa);
                    }
                } else if (sa != null && sa.size() > 0) {
                    Set<String> exists = new HashSet<>();
                    // Services are keyed by package name alone. One virtual service removes every
                    // system service from that package. Example: the system has com.a/S1 and
                    // com.a/S2, the virtual list has com.a/S1, and only the virtual S1 remains.
                    if (CRuntime.virtualMode) {
                        for (ResolveInfo resolveInfo : sa) {
                            exists.add(resolveInfo.serviceInfo.packageName);
                        }
                        Iterator<ResolveInfo> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            if (exists.contains(iterator.next().serviceInfo.packageName)) {
                                iterator.remove();
                            }
                        }
                    } else {
                        for (ResolveInfo resolveInfo2 : list) {
                            exists.add(resolveInfo2.serviceInfo.packageName);
                        }
                        Iterator<ResolveInfo> iterator2 = sa.iterator();
                        while (iterator2.hasNext()) {
                            if (exists.contains(iterator2.next().serviceInfo.packageName)) {
                                iterator2.remove();
                            }
                        }
                    }
                    if (!sa.isEmpty()) {
                        // The virtual services are appended without sorting.
                        list.addAll(sa);
                    }
                }
            }
        }
    }

    static class QueryIntentContentProviders extends MethodProxy {
        private boolean callerFlagSet = false;

        private QueryIntentContentProviders() {
        }

        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
            // Same shape as QueryIntentServices, with the merge reading the intent, type and flags
            // straight from args.
            boolean isParcel = ParceledListSliceCompat.returnsParceledListSlice(method);
            List list = isParcel ? ParceledListSliceJBMR2.getList.invoke(result) : (List) result;
            boolean wasNull = list == null;
            if (wasNull) {
                list = new ArrayList<>();
            }
            mergeResults(list, args);
            if (wasNull && list.isEmpty()) {
                list = null;
            }
            if (list != null && list.size() > 0) {
                Iterator<ResolveInfo> iterator = list.iterator();
                while (iterator.hasNext()) {
                    ProviderInfo pi = iterator.next().providerInfo;
                    if (pi != null) {
                        if (CBlockSettings.isBlockedPackage(pi.packageName)) {
                            iterator.remove();
                        } else if (CBlockSettings.isBlockedProvider(pi.authority)) {
                            iterator.remove();
                        }
                    }
                }
                CPackageManager.getPackageManager().adjustResolveInfos(CRuntime.userId, list);
                Iterator<ResolveInfo> iterator2 = list.iterator();
                while (iterator2.hasNext()) {
                    ProviderInfo pi2 = iterator2.next().providerInfo;
                    if (pi2 != null) {
                        // Disabled providers, or providers of disabled applications, are dropped
                        // unless the caller's flags had 512.
                        boolean enable = pi2.enabled && pi2.applicationInfo.enabled;
                        if (!this.callerFlagSet && !enable) {
                            iterator2.remove();
                        }
                    }
                }
            }
            if (isParcel) {
                return ParceledListSliceJBMR2.ctor.newInstance(list);
            }
            return list;
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            this.callerFlagSet = false;
            Intent intent = (Intent) args[0];
            String resolvedType = (String) args[1];
            Object flgGeneric = args[2];
            if (resolvedType != null) {
                intent.setDataAndType(intent.getData(), resolvedType);
            }
            // On Tiramisu the flags are Long, otherwise Integer. Either way 512 is always added
            // for the system call.
            if (BuildCompat.isTiramisu()) {
                if ((((Long) flgGeneric).longValue() & 512) != 0) {
                    this.callerFlagSet = true;
                }
                args[2] = Long.valueOf(((Long) flgGeneric).longValue() | 512);
            } else {
                if ((((Integer) flgGeneric).intValue() & 512) != 0) {
                    this.callerFlagSet = true;
                }
                args[2] = Integer.valueOf(((Integer) flgGeneric).intValue() | 512);
            }
            return super.beforeInvoke(who, method, args);
        }

        public void mergeResults(List<ResolveInfo> list, Object[] args) {
            if (list == null) {
                list = new ArrayList<>();
            }
            Intent intent = (Intent) args[0];
            // GMS status comes from the intent's package or its component's package. A null intent
            // counts as non-GMS.
            boolean isGmsPkg = false;
            if (intent != null) {
                String pkgname = intent.getPackage();
                if (StringUtils.isEmpty(pkgname) && intent.getComponent() != null) {
                    pkgname = intent.getComponent().getPackageName();
                }
                if (StringUtils.isNotEmpty(pkgname) && GmsSupport.isGmsPackage(pkgname)) {
                    isGmsPkg = true;
                }
            }
            if (!CRuntime.virtualMode && !isGmsPkg) {
                return;
            }
            String resolvedType = (String) args[1];
            Object flgsGeneric = args[2];
            int flgs;
            if (flgsGeneric instanceof Long) {
                flgs = ((Long) flgsGeneric).intValue();
            } else {
                flgs = ((Integer) flgsGeneric).intValue();
            }
            // args[2] already has 512 added by beforeInvoke, so the caller's original state is
            // restored here. With 512 from the caller the bit stays, otherwise it is cleared with
            // -513. Example: caller flags 0, the system got 512, and the virtual query gets 0.
            int flgs2 = this.callerFlagSet ? flgs | 512 : flgs & (-513);
            List<ResolveInfo> sa = CPackageManager.getPackageManager().queryIntentContentProviders(intent, resolvedType, flgs2);
            // For GMS targets only the virtual providers remain.
            if (isGmsPkg) {
                list.clear();
                if (sa != null) {
                    list.addAll(sa);
                }
            } else if (sa != null && sa.size() > 0) {
                Set<String> exists = new HashSet<>();
                // Keyed by package name: a virtual provider removes every system provider of the
                // same package before the virtual list is appended.
                if (CRuntime.virtualMode) {
                    for (ResolveInfo resolveInfo : sa) {
                        exists.add(resolveInfo.providerInfo.packageName);
                    }
                    Iterator<ResolveInfo> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        if (exists.contains(iterator.next().providerInfo.packageName)) {
                            iterator.remove();
                        }
                    }
                } else {
                    for (ResolveInfo resolveInfo2 : list) {
                        exists.add(resolveInfo2.providerInfo.packageName);
                    }
                    Iterator<ResolveInfo> iterator2 = sa.iterator();
                    while (iterator2.hasNext()) {
                        if (exists.contains(iterator2.next().providerInfo.packageName)) {
                            iterator2.remove();
                        }
                    }
                }
                list.addAll(sa);
            }
        }
    }

    static class GetInstalledPackages extends MethodProxy {
        GetInstalledPackages() {
        }

        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
            boolean isParcel = ParceledListSliceCompat.returnsParceledListSlice(method);
            // The list starts empty, so a null system answer still yields a list. A non-null
            // answer is filtered for blocked packages and adjusted before the merge.
            List<PackageInfo> list = new ArrayList<>();
            if (result != null) {
                if (isParcel) {
                    list = ParceledListSliceJBMR2.getList.invoke(result);
                } else {
                    list = (List) result;
                }
                CBlockSettings.removeBlockedPackageInfos(list);
                CPackageManager.getPackageManager().adjustPackageInfos(CRuntime.userId, list);
            }
            // The virtual packages are appended after the block filter and the adjustment have
            // run, so neither step applies to them.
            mergeResults(list, args[0]);
            if (isParcel) {
                // When the method returns a ParceledListSlice, one is always built, even for an
                // empty list.
                return ParceledListSliceCompat.createParceledListSlice(list);
            }
            return list;
        }

        public void mergeResults(List<PackageInfo> list, Object flgeneric) {
            if (!CRuntime.virtualMode) {
                return;
            }
            int flags = 0;
            if (flgeneric instanceof Long) {
                flags = ((Long) flgeneric).intValue();
            } else {
                flags = ((Integer) flgeneric).intValue();
            }
            List<PackageInfo> sa = CPackageManager.getPackageManager().getInstalledPackages(flags);
            if (sa != null && sa.size() > 0) {
                Set<String> exists = new HashSet<>();
                // Keyed by package name. A package present in both lists keeps only the virtual
                // PackageInfo.
                if (CRuntime.virtualMode) {
                    for (PackageInfo packageInfo : sa) {
                        exists.add(packageInfo.packageName);
                    }
                    Iterator<PackageInfo> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        if (exists.contains(iterator.next().packageName)) {
                            iterator.remove();
                        }
                    }
                } else {
                    for (PackageInfo packageInfo2 : list) {
                        exists.add(packageInfo2.packageName);
                    }
                    Iterator<PackageInfo> iterator2 = sa.iterator();
                    while (iterator2.hasNext()) {
                        if (exists.contains(iterator2.next().packageName)) {
                            iterator2.remove();
                        }
                    }
                }
                if (!sa.isEmpty()) {
                    list.addAll(sa);
                }
            }
        }
    }

    static class GetInstalledApplications extends MethodProxy {
        GetInstalledApplications() {
        }

        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
            boolean isParcel = ParceledListSliceCompat.returnsParceledListSlice(method);
            List list = isParcel ? ParceledListSliceJBMR2.getList.invoke(result) : (List) result;
            if (list == null) {
                list = new ArrayList<>();
            }
            Object flgGeneric = args[0];
            int flags = 0;
            if (flgGeneric instanceof Long) {
                flags = ((Long) flgGeneric).intValue();
            } else {
                flags = ((Integer) flgGeneric).intValue();
            }
            // The merge comes first here, so the block filter and adjustApplicationInfos below
            // cover both system and virtual entries. That order is the opposite of
            // GetInstalledPackages.
            mergeResults(list, flags);
            Iterator<ApplicationInfo> iterator = list.iterator();
            while (iterator.hasNext()) {
                ApplicationInfo ai = iterator.next();
                if (CBlockSettings.isBlockedPackage(ai.packageName)) {
                    new StringBuilder().append("getInstalledApplications 屏蔽 ").append(ai.packageName);
                    iterator.remove();
                }
            }
            CPackageManager.getPackageManager().adjustApplicationInfos(CRuntime.userId, list);
            if (isParcel) {
                return ParceledListSliceCompat.createParceledListSlice(list);
            }
            return list;
        }

        private void mergeResults(List<ApplicationInfo> list, int flgs) {
            if (!CRuntime.virtualMode) {
                return;
            }
            List<ApplicationInfo> sa = CPackageManager.getPackageManager().getInstalledApplications(flgs);
            if (sa != null && sa.size() > 0) {
                Set<String> exists = new HashSet<>();
                // Keyed by package name. A virtual ApplicationInfo replaces the system one for the
                // same package.
                if (CRuntime.virtualMode) {
                    for (ApplicationInfo ai : sa) {
                        exists.add(ai.packageName);
                    }
                    Iterator<ApplicationInfo> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        if (exists.contains(iterator.next().packageName)) {
                            iterator.remove();
                        }
                    }
                } else {
                    for (ApplicationInfo ai2 : list) {
                        exists.add(ai2.packageName);
                    }
                    Iterator<ApplicationInfo> iterator2 = sa.iterator();
                    while (iterator2.hasNext()) {
                        if (exists.contains(iterator2.next().packageName)) {
                            iterator2.remove();
                        }
                    }
                }
                if (!sa.isEmpty()) {
                    list.addAll(sa);
                }
            }
        }
    }

    private static class GetPersistentApplications extends MethodProxy {
        GetPersistentApplications() {
        }

        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
            boolean isParcel = ParceledListSliceCompat.returnsParceledListSlice(method);
            List list = isParcel ? ParceledListSliceJBMR2.getList.invoke(result) : (List) result;
            // Only adjusts the system's persistent applications. No virtual entries are added and
            // nothing is filtered.
            CPackageManager.getPackageManager().adjustApplicationInfos(CRuntime.userId, list);
            if (isParcel) {
                return ParceledListSliceJBMR2.ctor.newInstance(list);
            }
            return list;
        }
    }

    class ResolveContentProvider extends MethodProxy {
        /**
         * authority and flags are stored by beforeInvoke for the virtual lookups in afterInvoke.
         */
        String authority;
        int flags;
        private boolean callerFlagSet = false;

        ResolveContentProvider() {
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            this.authority = (String) args[0];
            Object flgGeneric = args[1];
            this.callerFlagSet = false;
            // On Tiramisu the flags are Long, otherwise Integer. When the caller lacks 512 it is
            // added, and callerFlagSet records whether the caller had it.
            if (BuildCompat.isTiramisu()) {
                if ((((Long) flgGeneric).longValue() & 512) != 0) {
                    this.callerFlagSet = true;
                } else {
                    args[1] = Long.valueOf(((Long) flgGeneric).longValue() | 512);
                }
            } else if ((((Integer) flgGeneric).intValue() & 512) != 0) {
                this.callerFlagSet = true;
            } else {
                args[1] = Integer.valueOf(((Integer) flgGeneric).intValue() | 512);
            }
            // A blocked authority resolves to null before the system or CPackageManager is asked.
            if (CBlockSettings.isBlockedProvider(this.authority)) {
                return setResult(null);
            }
            // The flags are read after the rewrite, so the virtual lookups always include 512.
            // Example: caller flags 0 give this.flags 512.
            this.flags = 0;
            Object flgGeneric2 = args[1];
            if (flgGeneric2 instanceof Long) {
                this.flags = ((Long) flgGeneric2).intValue();
            } else {
                this.flags = ((Integer) flgGeneric2).intValue();
            }
            // GMS authorities are answered only by CPackageManager.
            if (GmsSupport.isGmsProvider(this.authority)) {
                return setResult(CPackageManager.getPackageManager().resolveContentProvider(this.authority, this.flags));
            }
            return super.beforeInvoke(who, method, args);
        }

        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
            if (result != null) {
                ProviderInfo info = (ProviderInfo) result;
                CPackageLite clite = getPackageInfo(CRuntime.userId, info.packageName);
                // A system result from a package that is not independent is filtered. A blocked
                // package gives null, and a blocked authority gives null unless the provider
                // belongs to CRuntime.packageName. Disabled providers are hidden unless the caller
                // had set 512.
                if (clite == null || !clite.independent) {
                    if (CBlockSettings.isBlockedPackage(info.packageName)) {
                        return null;
                    }
                    if (!TextUtils.equals(CRuntime.packageName, info.packageName) && CBlockSettings.isBlockedProvider((String) args[0])) {
                        return null;
                    }
                    CPackageManager.getPackageManager().adjustComponentInfos(CRuntime.userId, info);
                    if (!this.callerFlagSet && !info.enabled) {
                        return null;
                    }
                    return result;
                }
            }
            // Reached when the system gave null or an independent package's provider. In virtual
            // mode a non-null virtual answer replaces it, otherwise the earlier result continues.
            if (CRuntime.virtualMode) {
                ProviderInfo info2 = CPackageManager.getPackageManager().resolveContentProvider(this.authority, this.flags);
                if (info2 != null) {
                    CPackageManager.getPackageManager().adjustComponentInfos(CRuntime.userId, info2);
                    return info2;
                }
            }
            // If still null and the authority is BadgeProviderProxy.badgeAuthority, method is
            // called again on who with the stub authority written into args. Exceptions are
            // printed and null is kept.
            if (result == null && TextUtils.equals(this.authority, BadgeProviderProxy.badgeAuthority)) {
                args[0] = "com.example.host.badge.stub";
                try {
                    result = method.invoke(who, args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
    }

    static class QueryContentProviders extends MethodProxy {
        /**
         * processName is stored from the caller's first argument and used for filtering and
         * merging after the system call.
         */
        private String processName;
        private Object queryFlags;

        QueryContentProviders() {
        }

        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
            List list;
            boolean isParcel = ParceledListSliceCompat.returnsParceledListSlice(method);
            if (result != null) {
                if (isParcel) {
                    list = ParceledListSliceJBMR2.getList.invoke(result);
                } else {
                    list = (List) result;
                }
                // System providers are adjusted first. When a process name was given, only
                // providers running in that process and not from blocked packages are kept. A null
                // processName keeps all of them.
                CPackageManager.getPackageManager().adjustProviderInfos(CRuntime.userId, list);
                String processName = this.processName;
                if (processName != null) {
                    Iterator<ProviderInfo> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        ProviderInfo pi = iterator.next();
                        if (!processName.equals(pi.processName) || CBlockSettings.isBlockedPackage(pi.packageName)) {
                            iterator.remove();
                        }
                    }
                }
            } else {
                list = new ArrayList<>();
            }
            // A null system result becomes an empty list for the merge and is turned back into
            // null if nothing was added.
            mergeResults(list, this.processName, this.queryFlags);
            if (result == null && list.isEmpty()) {
                list = null;
            }
            if (isParcel) {
                return ParceledListSliceCompat.createParceledListSlice(list);
            }
            return list;
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            this.processName = (String) args[0];
            // The system is asked with a null process name and 0 as the second argument. Filtering
            // by the stored processName happens in afterInvoke.
            args[0] = null;
            args[1] = 0;
            this.queryFlags = args[2];
            // For a GMS process the answer comes only from CPackageManager, wrapped in a
            // ParceledListSlice when the method returns one.
            if (GmsSupport.isGmsProcessPackage(this.processName)) {
                Object flagsValue = this.queryFlags;
                int flag = 0;
                if (flagsValue instanceof Long) {
                    flag = ((Long) flagsValue).intValue();
                } else {
                    flag = ((Integer) flagsValue).intValue();
                }
                List<ProviderInfo> list = CPackageManager.getPackageManager().queryContentProviders(this.processName, flag);
                if (ParceledListSliceCompat.returnsParceledListSlice(method)) {
                    return setResult(ParceledListSliceCompat.createParceledListSlice(list));
                }
                return setResult(list);
            }
            return super.beforeInvoke(who, method, args);
        }

        private void mergeResults(List<ProviderInfo> list, String processName, Object flgeneric) {
            int flags;
            if (!CRuntime.virtualMode) {
                return;
            }
            if (flgeneric instanceof Long) {
                flags = ((Long) flgeneric).intValue();
            } else {
                flags = ((Integer) flgeneric).intValue();
            }
            List<ProviderInfo> sa = CPackageManager.getPackageManager().queryContentProviders(processName, flags);
            if (sa == null) {
                return;
            }
            Set<String> exists = new HashSet<>();
            // Keyed by packageName@name. Virtual providers replace system ones with the same key,
            // and the combined list is sorted with ProviderInfoComparator only when virtual
            // entries were appended.
            if (CRuntime.virtualMode) {
                for (ProviderInfo providerInfo : sa) {
                    exists.add(providerInfo.packageName + "@" + providerInfo.name);
                }
                Iterator<ProviderInfo> iterator = list.iterator();
                while (iterator.hasNext()) {
                    ProviderInfo pi = iterator.next();
                    if (exists.contains(pi.packageName + "@" + pi.name)) {
                        iterator.remove();
                    }
                }
            } else {
                for (ProviderInfo providerInfo2 : list) {
                    exists.add(providerInfo2.packageName + "@" + providerInfo2.name);
                }
                Iterator<ProviderInfo> iterator2 = sa.iterator();
                while (iterator2.hasNext()) {
                    ProviderInfo pi2 = iterator2.next();
                    if (exists.contains(pi2.packageName + "@" + pi2.name)) {
                        iterator2.remove();
                    }
                }
            }
            if (!sa.isEmpty()) {
                list.addAll(sa);
                Collections.sort(list, new CPackageParserEx.ProviderInfoComparator());
            }
        }
    }

    private static class GetInstrumentationInfo extends MethodProxy {
        GetInstrumentationInfo() {
        }

        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
            // Instrumentation of a visible package is hidden by passing null to super. Other
            // results pass through.
            if ((result instanceof InstrumentationInfo) && isPackageVisible(((InstrumentationInfo) result).packageName)) {
                return super.afterInvoke(who, method, args, null);
            }
            return super.afterInvoke(who, method, args, result);
        }
    }

    private static class QueryInstrumentation extends MethodProxy {
        QueryInstrumentation() {
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            // With a String first argument, at least two arguments and a visible package, the
            // answer is an empty ParceledListSlice.
            if (args != null && args.length > 1 && (args[0] instanceof String) && isPackageVisible((String) args[0])) {
                setResult(ParceledListSliceJBMR2.ctor.newInstance(new ArrayList()));
                return true;
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    static class GetInstallerPackageName extends MethodProxy {
        GetInstallerPackageName() {
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            String packageName = (String) args[0];
            // Visible packages report the installer name kept by CPackageManager.
            if (isPackageVisible(packageName)) {
                return setResult(CPackageManager.getPackageManager().getInstallerPackageName(packageName));
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    static class SetComponentEnabledSetting extends MethodProxy {
        SetComponentEnabledSetting() {
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            ComponentName component = (ComponentName) args[0];
            int newState = ((Integer) args[1]).intValue();
            int flags = ((Integer) args[2]).intValue();
            // Visible packages are updated in CPackageManager. For any other component the change
            // is dropped, and the call still returns null without reaching the system.
            if (isPackageVisible(component.getPackageName())) {
                CPackageManager.getPackageManager().setComponentEnabledSetting(component, newState, flags);
            }
            return setResult(null);
        }
    }

    static class GetComponentEnabledSetting extends MethodProxy {
        GetComponentEnabledSetting() {
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            ComponentName componentName = (ComponentName) args[0];
            // Visible packages read their state from CPackageManager for the current user, and
            // blocked packages report disabled. Only the remaining packages are asked of the
            // system.
            if (isPackageVisible(componentName.getPackageName())) {
                return setResult(CPackageManager.getPackageManager().getComponentEnabledSetting(CRuntime.userId, componentName));
            }
            if (CBlockSettings.isBlockedPackage(componentName.getPackageName())) {
                return setResult(PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    static class GetApplicationEnabledSetting extends MethodProxy {
        GetApplicationEnabledSetting() {
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            String packageName = (String) args[0];
            // Visible packages and one fixed package report the enabled state without asking the
            // system.
            if (!isPackageVisible(packageName) && !"com.android.providers.downloads.ui".equals(packageName)) {
                return super.beforeInvoke(who, method, args);
            }
            // Both kinds of package named in the condition above always report
            // COMPONENT_ENABLED_STATE_ENABLED.
            setResult(PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
            return true;
        }
    }

    static class FreeStorageAndNotify extends MethodProxy {
        FreeStorageAndNotify() {
        }

        @Override
        public synchronized Object invokeMethod(Object proxy, Method method, Object[] args) {
            // Bypasses beforeInvoke and the system entirely. The observer, taken from the last
            // argument, is told that removal succeeded for the host package name, and the call
            // returns null.
            Object iPackageDataObserver = args[args.length - 1];
            if (IPackageDataObserver.onRemoveCompleted != null) {
                IPackageDataObserver.onRemoveCompleted.invoke(iPackageDataObserver, getHostPackageName(), true);
            }
            return null;
        }
    }

    static class FreeStorage extends MethodProxy {
        FreeStorage() {
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            try {
                // The IntentSender is the last argument and is sent with code 0. Any exception is
                // swallowed, and the call returns null without asking the system.
                IntentSender cb = (IntentSender) args[args.length - 1];
                if (cb != null) {
                    cb.sendIntent(CRuntime.context, 0, null, null, null);
                }
            } catch (Exception e) {
            }
            return setResult(null);
        }
    }

    private class deleteApplicationCacheFiles extends MethodProxy {
        private deleteApplicationCacheFiles() {
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            String name = (String) args[0];
            // Cache files are deleted in CPackageManager only for visible packages. The callback
            // is told that removal succeeded in every case.
            if (isPackageVisible(name)) {
                CPackageManager.getPackageManager().deleteApplicationCacheFiles(CRuntime.userId, name);
            }
            Object callback = args[1];
            if (callback != null) {
                IPackageDataObserver.onRemoveCompleted.invoke(callback, name, true);
            }
            return setResult(null);
        }
    }

    private static class ClearApplicationUserData extends MethodProxy {
        ClearApplicationUserData() {
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            String pkgname = (String) args[0];
            Object callback = args[1];
            // The observer is told that removal succeeded, but nothing is cleared in this handler.
            if (callback != null && IPackageDataObserver.onRemoveCompleted != null) {
                IPackageDataObserver.onRemoveCompleted.invoke(callback, pkgname, true);
            }
            return setResult(null);
        }
    }

    private static class GetPackageSizeInfo extends MethodProxy {
        GetPackageSizeInfo() {
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            if (args != null && args.length > 0 && (args[0] instanceof String)) {
                String pkg2 = (String) args[0];
                // The observer is the third argument. Only a visible package with a non-null
                // observer is answered by CPackageManager, and everything else goes to the system.
                IPackageStatsObserver observer = (IPackageStatsObserver) args[2];
                if (isPackageVisible(pkg2) && observer != null) {
                    CPackageManager.getPackageManager().getPackageSizeInfo(CRuntime.userId, pkg2, observer);
                    return setResult(null);
                }
                return super.beforeInvoke(who, method, args);
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    static class IsPackageAvailable extends MethodProxy {
        IsPackageAvailable() {
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            String packageName = (String) args[0];
            // Visible packages are always reported as available.
            if (isPackageVisible(packageName)) {
                return setResult(true);
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    private class CheckPackageStartable extends MethodProxy {
        private CheckPackageStartable() {
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            String pkgname = (String) args[0];
            // Visible packages get null, so the check passes without an exception.
            if (isPackageVisible(pkgname)) {
                return setResult(null);
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    private class getSharedLibraries extends MethodProxy {
        private getSharedLibraries() {
        }

        @Override
        public synchronized Object invokeMethod(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException, URISyntaxException {
            // Clears the 4194304 bit from the second argument, using the Tiramisu Long form or the
            // earlier Integer form, before the normal invocation.
            Object flags = args[1];
            if (BuildCompat.isTiramisu()) {
                if ((((Long) flags).longValue() & 4194304) != 0) {
                    flags = Long.valueOf(((Long) flags).longValue() & (-4194305));
                }
            } else if ((((Integer) flags).intValue() & 4194304) != 0) {
                flags = Integer.valueOf(((Integer) flags).intValue() & (-4194305));
            }
            args[1] = flags;
            // On builds where shared libraries are queried per package, the first argument is
            // replaced with the host package name.
            if (BuildCompat.isSharedLibrariesByPackage()) {
                args[0] = getHostPackageName();
            }
            return super.invokeMethod(proxy, method, args);
        }
    }

    private class InstallPackageAsUser extends MethodProxy {
        private InstallPackageAsUser() {
        }
    }

    private class DeletePackageAsUser extends MethodProxy {
        private DeletePackageAsUser() {
        }
    }

    private class deletePackage extends MethodProxy {
        private deletePackage() {
        }
    }

    private static class GetPackageInstaller extends MethodProxy {
        GetPackageInstaller() {
        }

        @Override
        public Object afterInvoke(Object proxy, Method method, Object[] args, Object result) {
            // A non-interface result passes through unchanged. An installer interface is wrapped
            // in a dynamic IPackageInstaller proxy driven by PackageInstallerProxy, using the
            // result's own class loader.
            if (!(result instanceof IInterface)) {
                return super.afterInvoke(proxy, method, args, result);
            }
            PackageInstallerProxy handler = new PackageInstallerProxy((IInterface) result);
            return Proxy.newProxyInstance(result.getClass().getClassLoader(), new Class[]{IPackageInstaller.TYPE}, handler);
        }
    }

    private class GetInstallSourceInfo extends MethodProxy {
        private GetInstallSourceInfo() {
        }

        @Override
        public Object afterInvoke(Object proxy, Method method, Object[] args, Object result) {
            // Only a null system answer is replaced, and only for a package known to
            // getPackageInfo. The package name then fills the first, third and fourth constructor
            // arguments, and the second is null. Without the constructor ref, the null stands.
            if (result == null) {
                String packageName = (String) args[0];
                if (getPackageInfo(CRuntime.userId, packageName) != null) {
                    RefConstructor<InstallSourceInfo> refConstructor = InstallSourceInfo.ctor;
                    if (refConstructor != null) {
                        return refConstructor.newInstance(packageName, null, packageName, packageName);
                    }
                }
            }
            return super.afterInvoke(proxy, method, args, result);
        }
    }
}
