package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IInterface;

import com.welrovex.chaos.os.CRuntime;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

/**
 * Replaces the process's package manager binder interface with a proxy and attaches a handler to
 * each listed method name.
 */
public final class PackageManagerHook extends ServiceProxyHook {
    public PackageManagerHook(IInterface base, String name, int flags) {
        super(base, name, flags);
    }

    public static PackageManagerHook instance;

    @Override
    public final String getServiceName() {
        return "package";
    }

    /**
     * Points every reference the process holds at the proxy: the PackageManager wrapper, the
     * activity thread's static copy and the system context's manager. Does nothing when the
     * wrapper holds no interface.
     */
    public static void install() {
        PackageManager packageManager = CRuntime.appContext.getPackageManager();
        IInterface iInterface = (IInterface) PackageManagerFields.mPM.get(packageManager);
        if (iInterface != null) {
            instance = new PackageManagerHook(iInterface, "package", 0);
            // The wrapper and the static copy must both point at the proxy, or calls made through
            // either one reach the original interface.
            PackageManagerFields.mPM.set(packageManager, instance.proxy.getIntf());
            ActivityThreadReflection.sPackageManager.set(instance.proxy.getIntf());
            // The system context is patched on its own, and a failure here is only logged so the
            // cache clearing and the proxy cache step still run.
            try {
                Object activityThread = CRuntime.activityThread;
                Context systemContext = (Context) new FluentReflector(activityThread).call("getSystemContext").target;
                // Patched only when the system context already has a manager object.
                if (new FluentReflector(systemContext).field("mPackageManager").target != null) {
                    FluentReflector packageManagerAccessor = new FluentReflector(systemContext).field("mPackageManager");
                    Object intf = instance.proxy.getIntf();
                    try {
                        Field field = packageManagerAccessor.findField("mPM");
                        field.setAccessible(true);
                        // If the interface is an accessor, its target is stored rather than the
                        // accessor itself.
                        field.set(packageManagerAccessor.target,
                                intf instanceof FluentReflector ? ((FluentReflector) intf).target : intf);
                    } catch (Exception e) {
                        throw new ref.Reflect.ReflectException(e);
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // Clears the package info cache so results cached before the swap are not handed out
            // afterwards.
            CompatCallbacks compatCallbacks = PackageCacheHolder.sPackageInfoCache;
            if (compatCallbacks != null) {
                new FluentReflector(compatCallbacks.get()).call("clear");
            }
            try {
                // Read back after the swap, so the hash compared below belongs to the installed
                // proxy's class.
                IInterface currentPackageManager = (IInterface) ActivityThreadReflection.sPackageManager.get();
                // Best effort: any failure while reaching the proxy class cache is ignored.
                Object proxyClassCache = new FluentReflector(Proxy.class).get("proxyClassCache");
                if (proxyClassCache != null) {
                    // drop the cached proxy class entry that matches the installed package manager
                    Map map = (ConcurrentMap) new FluentReflector(proxyClassCache).field("reverseMap").target;
                    Iterator it = map.keySet().iterator();
                    int packageManagerOriginalHashCode = currentPackageManager.getClass().hashCode();
                    Object next;
                    // Scans the reverse map keys for one whose hashCode equals the proxy class's
                    // hash. Only the first match is removed.
                    do {
                        if (!it.hasNext()) {
                            // No match ends install here, since this is its last step.
                            return;
                        }
                        next = it.next();
                    } while (packageManagerOriginalHashCode != ((Integer) new FluentReflector(next).call("hashCode").target).intValue());
                    map.remove(next);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void registerMethods() {
        // One handler per interface method name. Variants of the same call, such as the Versioned
        // and Etc forms, share a handler type and argument.
        addMethodHook("getPackageInfo", new HookCallback((byte) 0));
        addMethodHook("getPackageInfoVersioned", new HookCallback((byte) 0));
        addMethodHook("isPackageFrozen", new HookCallback((byte) 12));
        addMethodHook("getPackageUid", new HookCallback((byte) 3));
        addMethodHook("getPackageUidEtc", new HookCallback((byte) 3));
        addMethodHook("getPackageGids", new PackageInfoHook((byte) 29));
        addMethodHook("getPackageGidsEtc", new PackageInfoHook((byte) 29));
        addMethodHook("getApplicationInfo", new PackageInfoHook((byte) 22));
        addMethodHook("getActivityInfo", new ActivityInfoHook((byte) 0, false));
        addMethodHook("getReceiverInfo", new ComponentInfoQuery((byte) 1));
        addMethodHook("getServiceInfo", new ComponentInfoQuery((byte) 2));
        addMethodHook("getProviderInfo", new ComponentInfoQuery((byte) 0));
        addMethodHook("getPermissionInfo", new HookCallback((byte) 7));
        addMethodHook("queryPermissionsByGroup", new HookCallback((byte) 14));
        addMethodHook("getAllPermissionGroups", new PackageInfoHook((byte) 20));
        addMethodHook("checkPermission", new PackageInfoHook((byte) 13));
        // These entries take a fixed value: TRUE for the two add calls, null or zero or FALSE for
        // the others.
        addMethodHook("addPermission", new HookInvocationHandler2(Boolean.TRUE));
        addMethodHook("addPermissionAsync", new HookInvocationHandler2(Boolean.TRUE));
        addMethodHook("removePermission", new HookInvocationHandler2(null));
        addMethodHook("grantPermission", new HookInvocationHandler2(null));
        addMethodHook("revokePermission", new HookInvocationHandler2(null));
        addMethodHook("addOnPermissionsChangeListener", new HookInvocationHandler2(null));
        addMethodHook("removeOnPermissionsChangeListener", new HookInvocationHandler2(null));
        addMethodHook("shouldShowRequestPermissionRationale", new BaseHook(1));
        addMethodHook("revokeRuntimePermission", new HookInvocationHandler2(null));
        addMethodHook("getPermissionGroupInfo", new HookCallback((byte) 6));
        addMethodHook("getPermissionFlags", new HookInvocationHandler2(Integer.valueOf(0)));
        addMethodHook("getPackagesHoldingPermissions", new HookCallback((byte) 5));
        addMethodHook("checkSignatures", new PackageInfoHook((byte) 14));
        addMethodHook("checkUidSignatures", new PackageInfoHook((byte) 15));
        addMethodHook("getPackagesForUid", new HookCallback((byte) 4));
        addMethodHook("getNameForUid", new PackageInfoHook((byte) 28));
        addMethodHook("getUidForSharedUser", new HookCallback((byte) 9));
        addMethodHook("resolveIntent", new HookCallback((byte) 15));
        addMethodHook("queryIntentActivities", new PackageInfoHook((byte) -1));
        // This handler is disabled before it is registered, so the name is registered with enabled
        // set to false. The same holds for the two entries below.
        ActivityInfoHook activityInfoHook = new ActivityInfoHook((byte) 1, false);
        activityInfoHook.enabled = false;
        addMethodHook("queryIntentActivityOptions", activityInfoHook);
        addMethodHook("queryIntentReceivers", new PackageInfoHook((byte) -1));
        addMethodHook("resolveService", new HookCallback((byte) 16));
        addMethodHook("queryIntentServices", new ServiceQueryHook());
        activityInfoHook = new ActivityInfoHook((byte) 2, false);
        activityInfoHook.enabled = false;
        addMethodHook("queryIntentContentProviders", activityInfoHook);
        addMethodHook("getInstalledPackages", new PackageInfoHook((byte) 25));
        addMethodHook("getInstalledApplications", new PackageInfoHook((byte) 24));
        addMethodHook("getPersistentApplications", new HookCallback((byte) 8));
        PackageInfoHook contentProviderResolver = new PackageInfoHook((byte) -1);
        contentProviderResolver.enabled = false;
        addMethodHook("resolveContentProvider", contentProviderResolver);
        addMethodHook("queryContentProviders", new PackageInfoHook((byte) -1));
        addMethodHook("getInstrumentationInfo", new PackageInfoHook((byte) 27));
        addMethodHook("queryInstrumentation", new HookCallback((byte) 13));
        addMethodHook("getInstallerPackageName", new PackageInfoHook((byte) 26));
        addMethodHook("removePackageFromPreferred", new HookInvocationHandler2(null));
        addMethodHook("addPackageToPreferred", new HookInvocationHandler2(null));
        addMethodHook("addPreferredActivity", new HookInvocationHandler2(null));
        addMethodHook("replacePreferredActivity", new HookInvocationHandler2(null));
        addMethodHook("clearPackagePreferredActivities", new HookInvocationHandler2(null));
        addMethodHook("setComponentEnabledSetting", new HookCallback((byte) 17));
        addMethodHook("getComponentEnabledSetting", new PackageInfoHook((byte) 11));
        addMethodHook("setApplicationEnabledSetting", new HookInvocationHandler2(null));
        addMethodHook("getApplicationEnabledSetting", new PackageInfoHook((byte) 21));
        addMethodHook("setPackageStoppedState", new HookInvocationHandler2(null));
        addMethodHook("freeStorageAndNotify", new PackageInfoHook((byte) 19));
        addMethodHook("freeStorage", new PackageInfoHook((byte) 18));
        addMethodHook("deleteApplicationCacheFiles", new HookCallback((byte) 18));
        addMethodHook("clearApplicationUserData", new PackageInfoHook((byte) 16));
        addMethodHook("getPackageSizeInfo", new HookCallback((byte) 2));
        addMethodHook("canRequestPackageInstalls", new CanInstallHook((byte) 2, 0));
        addMethodHook("isPackageAvailable", new HookCallback((byte) 11));
        addMethodHook("checkPackageStartable", new PackageInfoHook((byte) 12));
        addMethodHook("getSharedLibraries", new HookCallback((byte) 20));
        addMethodHook("installPackageAsUser", new HookCallback((byte) 10));
        addMethodHook("deletePackageAsUser", new PackageInfoHook((byte) 17));
        addMethodHook("deletePackage", new HookCallback((byte) 19));
        addMethodHook("getPackageInstaller", new HookCallback((byte) 1));
        // These names are registered only when VersionUtils reports instant app support.
        if (VersionUtils.supportsInstantApps()) {
            addMethodHook("notifyDexLoad", new HookInvocationHandler2(null));
            addMethodHook("notifyDexLoadWithStatus", new HookInvocationHandler2(null));
            addMethodHook("notifyPackageUse", new HookInvocationHandler2(null));
            addMethodHook("setInstantAppCookie", new HookInvocationHandler2(Boolean.FALSE));
            addMethodHook("isInstantApp", new HookInvocationHandler2(Boolean.FALSE));
        }
        // These names are registered only when VersionUtils reports mime group support.
        if (VersionUtils.supportsMimeGroups()) {
            addMethodHook("setMimeGroup", new MimeGroupHook((byte) 17, 0));
            addMethodHook("getSplashScreenTheme", new MimeGroupHook((byte) 17, 0));
            addMethodHook("setSplashScreenTheme", new MimeGroupHook((byte) 17, 0));
            addMethodHook("getMimeGroup", new MimeGroupHook((byte) 17, 0));
            addMethodHook("getLaunchIntentSenderForPackage", new BaseHook(1));
        }
        addMethodHook("setApplicationCategoryHint", new HookInvocationHandler2(null));
        addMethodHook("getInstallSourceInfo", new PackageInfoHook((byte) 23));
    }
}
