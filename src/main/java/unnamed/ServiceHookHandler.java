package unnamed;

import android.content.Context;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.IInterface;
import android.os.UserHandle;
import android.os.WorkSource;
import android.provider.Settings;
import android.view.WindowManager;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.stub.VpnServiceStub;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Behaviour depends only on the mode set at construction. Each method handles a few modes and
 * passes every other mode to BaseMethodHook.
 */
public final class ServiceHookHandler extends BaseMethodHook {
    public final byte mode;

    /**
     * The PowerServiceHook argument is not kept. It only selects mode 1, which clears work sources
     * in beforeInvoke.
     */
    public ServiceHookHandler(PowerServiceHook powerServiceHook) {
        this.mode = 1;
    }

    public ServiceHookHandler(byte b) {
        this.mode = b;
    }

    @Override
    public Object invoke(Object obj, Method method, Object[] objArr) {
        // Modes 5 to 13 skip the real call and return a fixed value only when the arguments match
        // the expected shape: enough entries and a String at the checked index. A null argument
        // array always reaches the real service. Each mode runs under this instance's lock.
        switch (this.mode) {
            case 5:
                synchronized (this) {
                    if (objArr != null) {
                        if (objArr.length > 1 && (objArr[0] instanceof String)) {
                            return null;
                        }
                    }
                    return super.invoke(obj, method, objArr);
                }
            case 6:
                synchronized (this) {
                    if (objArr != null) {
                        if (objArr.length > 1 && (objArr[0] instanceof String)) {
                            return null;
                        }
                    }
                    return super.invoke(obj, method, objArr);
                }
            case 7:
                synchronized (this) {
                    if (objArr != null) {
                        if (objArr.length > 0 && (objArr[0] instanceof String)) {
                            return Boolean.FALSE;
                        }
                    }
                    return super.invoke(obj, method, objArr);
                }
            case 8:
                synchronized (this) {
                    if (objArr != null) {
                        // The String here is the second argument, not the first as in the
                        // neighbouring modes.
                        if (objArr.length > 1 && (objArr[1] instanceof String)) {
                            try {
                                // Builds a one-element SliceSpec array by reflection, using the
                                // second argument as the type and 0 as the revision. Any
                                // reflection failure returns null instead of throwing.
                                Class<?> cls = Class.forName("android.app.slice.SliceSpec");
                                Constructor<?> declaredConstructor = cls.getDeclaredConstructor(String.class, Integer.TYPE);
                                declaredConstructor.setAccessible(true);
                                Object newInstance = declaredConstructor.newInstance((String) objArr[1], 0);
                                Object newInstance2 = Array.newInstance(cls, 1);
                                Array.set(newInstance2, 0, newInstance);
                                return newInstance2;
                            } catch (Exception e2) {
                                return null;
                            }
                        }
                    }
                    return super.invoke(obj, method, objArr);
                }
            case 9:
                synchronized (this) {
                    if (objArr != null) {
                        if (objArr.length > 0 && (objArr[0] instanceof String)) {
                            // An empty array rather than null, so callers that loop over the
                            // result see no entries.
                            return new Uri[0];
                        }
                    }
                    return super.invoke(obj, method, objArr);
                }
            case 10:
                synchronized (this) {
                    if (objArr != null) {
                        if (objArr.length > 1 && (objArr[0] instanceof String)) {
                            return null;
                        }
                    }
                    return super.invoke(obj, method, objArr);
                }
            case 11:
                synchronized (this) {
                    if (objArr != null) {
                        if (objArr.length > 1 && (objArr[0] instanceof String)) {
                            return null;
                        }
                    }
                    return super.invoke(obj, method, objArr);
                }
            case 12:
                synchronized (this) {
                    if (objArr != null) {
                        // This needs at least three arguments, one more than the other String
                        // checks.
                        if (objArr.length > 2 && (objArr[1] instanceof String)) {
                            return 0;
                        }
                    }
                    return super.invoke(obj, method, objArr);
                }
            case 13:
                synchronized (this) {
                    if (objArr != null) {
                        if (objArr.length > 2 && (objArr[1] instanceof String)) {
                            return null;
                        }
                    }
                    return super.invoke(obj, method, objArr);
                }
            case 25:
                synchronized (this) {
                    try {
                        // Returns the host's first configured network if there is one. Otherwise
                        // it builds a new configuration. Any exception is printed and gives null.
                        List<WifiConfiguration> configuredNetworks = ((WifiManager) CRuntime.appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConfiguredNetworks();
                        if (!configuredNetworks.isEmpty()) {
                            return configuredNetworks.get(0);
                        }
                        WifiConfiguration wifiConfiguration = new WifiConfiguration();
                        // The "2000" is appended as text, not added: nextInt returning 123 gives
                        // "AndroidAP_1232000".
                        wifiConfiguration.SSID = "AndroidAP_" + new Random().nextInt(8000) + "2000";
                        wifiConfiguration.allowedKeyManagement.set(4);
                        String uuid = UUID.randomUUID().toString();
                        // Joins the first 8 and the next 4 hex characters of the UUID and skips
                        // the hyphen at index 8. For example, "1b4e28ba-2fa1-..." gives
                        // "1b4e28ba2fa1".
                        wifiConfiguration.preSharedKey = uuid.substring(0, 8) + uuid.substring(9, 13);
                        return wifiConfiguration;
                    } catch (Exception e5) {
                        e5.printStackTrace();
                        return null;
                    }
                }
            case 29:
                synchronized (this) {
                    try {
                        // Mode 29 makes the real call but turns any exception into a null result.
                        return super.invoke(obj, method, objArr);
                    } catch (Exception e6) {
                        e6.printStackTrace();
                        return null;
                    }
                }
            default:
                return super.invoke(obj, method, objArr);
        }
    }

    @Override
    public boolean beforeInvoke(Object obj, Method method, Object[] objArr) {
        // Every mode that returns true has already called setResult, so the real call is skipped.
        // Returning false lets the call go ahead with objArr as changed in place.
        switch (this.mode) {
            case 0:
                if (objArr != null && objArr.length > 0) {
                    Object obj2 = objArr[0];
                    if ((obj2 instanceof String) && BaseMethodHook.isAllowedComponent((String) obj2)) {
                        objArr[0] = CRuntime.packageName;
                    }
                }
                return false;
            case 1:
                PowerServiceHook.clearWorkSource(objArr);
                return false;
            case 14:
                // Needs a non-null objArr with a path String at index 1. The reported result is 0
                // or -1 from the directory's existence after mkdirs, or null on the newest API.
                File file = new File((String) objArr[1]);
                if (!file.exists()) {
                    file.mkdirs();
                }
                setResult(!VersionUtils.isNewestApi() ? Integer.valueOf(file.exists() ? 0 : -1) : null);
                return true;
            case 15:
                if (objArr.length >= 2 && (objArr[0] instanceof Integer) && (objArr[1] instanceof String)) {
                    // The package is always replaced. The uid is replaced only where the caller's
                    // uid is not kept.
                    if (!VersionUtils.keepsCallerUid()) {
                        objArr[0] = CRuntime.uid;
                    }
                    objArr[1] = CRuntime.packageName;
                }
                return false;
            case 16:
                if (VersionUtils.blocksQuery()) {
                    setResult(Boolean.FALSE);
                    return true;
                }
                return false;
            case 17:
                // The last argument receives a no-error result, and only when the reflective
                // onResult exists. The real call is skipped in every case, even when the arguments
                // do not match.
                if (objArr != null && objArr.length >= 2 && (objArr[0] instanceof String) && objArr[objArr.length - 1] != null) {
                    MethodInvoker onResult = TetheringCallbackRef.onResult;
                    if (onResult != null) {
                        onResult.invoke(objArr[objArr.length - 1], TetheringManagerRef.TETHER_ERROR_NO_ERROR.get());
                    }
                }
                setResult(null);
                return true;
            case 18:
                try {
                    // Both time objects are built for the current process's user. A reflection
                    // failure gives a null result, and the real call is still skipped.
                    Object newInstance = TimeCapabilitiesBuilderRef.ctor.newInstance(UserHandle.getUserHandleForUid(android.os.Process.myUid()));
                    TimeCapabilitiesBuilderRef.mConfigureAutoDetectionEnabledCapability.set(newInstance, 1);
                    TimeCapabilitiesBuilderRef.mSetManualTimeCapability.set(newInstance, 1);
                    Object build = TimeCapabilitiesBuilderRef.build.invoke(newInstance);
                    Object newInstance2 = TimeConfigurationBuilderRef.ctor.newInstance(new Object[0]);
                    TimeConfigurationBuilderRef.setAutoDetectionEnabled.invoke(newInstance2, false);
                    setResult(TimeCapabilitiesAndConfigRef.ctor.newInstance(build, TimeConfigurationBuilderRef.build.invoke(newInstance2)));
                } catch (Exception e) {
                    setResult(null);
                }
                return true;
            case 19:
                try {
                    Object build2 = TimeZoneCapabilitiesBuilderRef.ctor.newInstance(UserHandle.getUserHandleForUid(android.os.Process.myUid()));
                    TimeZoneCapabilitiesBuilderRef.mConfigureAutoDetectionEnabledCapability.set(build2, 1);
                    TimeZoneCapabilitiesBuilderRef.mConfigureGeoDetectionEnabledCapability.set(build2, 1);
                    TimeZoneCapabilitiesBuilderRef.mSetManualTimeZoneCapability.set(build2, 1);
                    TimeZoneCapabilitiesBuilderRef.setUseLocationEnabled.invoke(build2, false);
                    Object build3 = TimeZoneCapabilitiesBuilderRef.build.invoke(build2);
                    Object newInstance3 = TimeZoneConfigurationBuilderRef.ctor.newInstance(new Object[0]);
                    TimeZoneConfigurationBuilderRef.setAutoDetectionEnabled.invoke(newInstance3, false);
                    TimeZoneConfigurationBuilderRef.setGeoDetectionEnabled.invoke(newInstance3, false);
                    Object build4 = TimeZoneConfigurationBuilderRef.build.invoke(newInstance3);
                    // These status values are passed as raw ints and must keep the order the
                    // constructors expect.
                    Object detectorStatus = TimeZoneDetectorStatusRef.ctor.newInstance(3, TimeZoneAlgorithmStatusRef.ctor.newInstance(3), LocationAlgorithmStatusRef.ctor.newInstance(3, 2, null, 1, null));
                    setResult(TimeZoneCapabilitiesAndConfigRef.ctor.newInstance(detectorStatus, build3, build4));
                } catch (Exception e2) {
                    setResult(null);
                }
                return true;
            case 20:
                ArrayList arrayList = new ArrayList();
                // Reports a single user with id 0 and the primary flag. Modes 20 and 21 behave the
                // same.
                arrayList.add(UserInfoReflect.ctor.newInstance(0, "user", UserInfoReflect.FLAG_PRIMARY.get()));
                setResult(arrayList);
                return true;
            case 21:
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(UserInfoReflect.ctor.newInstance(0, "user", UserInfoReflect.FLAG_PRIMARY.get()));
                setResult(arrayList2);
                return true;
            case 22:
                if (objArr != null) {
                    // The (Integer, String) layout is checked first. If it matches, the
                    // three-argument layout is never tried, even when the package is not allowed.
                    if (objArr.length > 1 && (objArr[0] instanceof Integer) && (objArr[1] instanceof String)) {
                        if (BaseMethodHook.isAllowedPackage((String) objArr[1])) {
                            objArr[0] = Integer.valueOf(android.os.Process.myUid());
                            objArr[1] = CRuntime.packageName;
                        }
                        return false;
                    } else if (objArr.length > 2 && (objArr[0] instanceof Integer) && (objArr[2] instanceof String) && BaseMethodHook.isAllowedPackage((String) objArr[2])) {
                        objArr[0] = Integer.valueOf(android.os.Process.myUid());
                        objArr[2] = CRuntime.packageName;
                    }
                }
                return false;
            case 23:
                if (objArr != null && objArr.length > 0 && objArr[0].getClass() == VpnConfigRef.TYPE) {
                    // Sets the config's user to the stub service's canonical class name.
                    VpnConfigRef.user.set(objArr[0], VpnServiceStub.class.getCanonicalName());
                }
                return false;
            case 24:
                // Selects the String argument by API level: index 0 on the newest, -1 on the one
                // before, none on older levels. Work sources are cleared only below the newest
                // level.
                if (VersionUtils.isNewestApi()) {
                    BaseMethodHook.replaceStringArg(0, objArr);
                } else if (VersionUtils.isNewerApi()) {
                    BaseMethodHook.replaceStringArg(-1, objArr);
                }
                if (!VersionUtils.isNewestApi()) {
                    int f = ArgUtils.indexOfType(objArr, WorkSource.class, 0);
                    if (f >= 0) {
                        WorkSource workSource = (WorkSource) objArr[f];
                        if (workSource != null) {
                            workSource.clear();
                            objArr[f] = workSource;
                        }
                    }
                }
                return false;
            case 26:
                if (objArr != null && objArr.length > 0) {
                    int f2 = ArgUtils.indexOfType(objArr, WorkSource.class, 0);
                    if (f2 >= 0) {
                        WorkSource workSource2 = (WorkSource) objArr[f2];
                        if (workSource2 != null) {
                            // The WorkSource is cleared in place, so the caller's object is
                            // changed as well.
                            workSource2.clear();
                            objArr[f2] = workSource2;
                        }
                    }
                }
                return false;
            case 28:
                int f3 = ArgUtils.indexOfType(objArr, WindowManager.LayoutParams.class, 0);
                if (f3 != -1) {
                    WindowManager.LayoutParams layoutParams2 = (WindowManager.LayoutParams) objArr[f3];
                    // privateFlags is reset only for the listed window types and only when both
                    // version checks pass.
                    if (VersionUtils.hasPrivateFlags() && VersionUtils.needsPrivateFlagsReset() && layoutParams2 != null) {
                        int i = layoutParams2.type;
                        if (i == WindowManager.LayoutParams.TYPE_PHONE || i == WindowManager.LayoutParams.TYPE_SYSTEM_ALERT || i == WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY
                                || i == WindowManager.LayoutParams.TYPE_PRIORITY_PHONE || i == WindowManager.LayoutParams.TYPE_SYSTEM_ERROR || i == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                            FieldAccessor privateFlags = LayoutParamsRef.privateFlags;
                            if (privateFlags != null) {
                                privateFlags.set(layoutParams2, 0);
                            }
                        }
                    }
                    layoutParams2.packageName = CRuntime.packageName;
                    int i2 = layoutParams2.type;
                    // Listed types are changed to TYPE_APPLICATION_OVERLAY when overlays are permitted or no
                    // permission is needed. Otherwise the call is skipped with
                    // ADD_STARTING_NOT_NEEDED as its result.
                    if (i2 == WindowManager.LayoutParams.TYPE_PHONE || i2 == WindowManager.LayoutParams.TYPE_SYSTEM_ALERT || i2 == WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY
                            || i2 == WindowManager.LayoutParams.TYPE_PRIORITY_PHONE || i2 == WindowManager.LayoutParams.TYPE_SYSTEM_ERROR || i2 == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                        if (!VersionUtils.needsOverlayPermission() || Settings.canDrawOverlays(CRuntime.appContext)) {
                            layoutParams2.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        } else {
                            setResult(WindowManagerGlobalRef.ADD_STARTING_NOT_NEEDED.get());
                            return true;
                        }
                    }
                }
                return false;
            default:
                return super.beforeInvoke(obj, method, objArr);
        }
    }

    @Override
    public Object afterInvoke(Object obj, Method method, Object[] objArr, Object obj2) {
        // Mode 3 replaces any non-null result with the host package name. Modes 4 and 27 wrap
        // binder interfaces in proxies, and other results pass through unchanged.
        switch (this.mode) {
            case 3:
                return obj2 != null ? CRuntime.packageName : obj2;
            case 4:
                return (obj2 == null || !(obj2 instanceof IInterface)) ? obj2 : new SessionControllerHook((IInterface) obj2, "ISessionController", 0).proxy;
            case 27:
                return (obj2 == null || !(obj2 instanceof IInterface)) ? obj2 : new WindowSessionHook((IInterface) obj2, "IWindowSession", 0).proxy;
            default:
                return obj2;
        }
    }
}
