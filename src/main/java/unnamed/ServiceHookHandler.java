/*
 * Hooks proxied service methods, and the byte mode picks what each of the three hook points does.
 * invoke handles modes 5 to 13, 25 and 29 by answering some calls itself or passing them on.
 * beforeInvoke handles modes 0, 1, 14 to 24, 26 and 28, either rewriting args in place or setting
 * a result and returning true. afterInvoke handles modes 3, 4 and 27 by replacing the result. At
 * each point, any mode not listed falls through to BaseMethodHook, and replacement package names,
 * uids and the context come from CRuntime.
 */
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

public final class ServiceHookHandler extends BaseMethodHook {
    /**
     * Final, so one instance keeps its role; all three hook methods switch on this same value.
     */
    public final byte mode;

    /**
     * Always takes mode 1, which clears WorkSource data through PowerServiceHook in beforeInvoke;
     * the argument itself is not kept.
     */
    public ServiceHookHandler(PowerServiceHook powerServiceHook) {
        this.mode = 1;
    }

    public ServiceHookHandler(byte mode) {
        this.mode = mode;
    }

    @Override
    public Object invoke(Object who, Method method, Object[] args) {
        // Every listed mode runs inside synchronized (this), so calls through one instance in
        // those modes, including the forwarded super.invoke, run one at a time.
        switch (this.mode) {
            case 5:
                synchronized (this) {
                    if (args != null) {
                        // Modes 5, 6, 10 and 11 answer null without the real call when there are
                        // at least two args and the first is a String. For example, ("name", 3)
                        // gets null, while ("name") or (7, "x") goes through.
                        if (args.length > 1 && (args[0] instanceof String)) {
                            return null;
                        }
                    }
                    return super.invoke(who, method, args);
                }
            case 6:
                synchronized (this) {
                    if (args != null) {
                        if (args.length > 1 && (args[0] instanceof String)) {
                            return null;
                        }
                    }
                    return super.invoke(who, method, args);
                }
            case 7:
                synchronized (this) {
                    if (args != null) {
                        // Needs only one arg: any call whose first arg is a String gets
                        // Boolean.FALSE.
                        if (args.length > 0 && (args[0] instanceof String)) {
                            return Boolean.FALSE;
                        }
                    }
                    return super.invoke(who, method, args);
                }
            case 8:
                synchronized (this) {
                    if (args != null) {
                        // Builds a one-element SliceSpec array named by args[1] with revision 0
                        // through the non-public constructor, so the answer has the real array
                        // type. Any reflection failure answers null, and the real call is still
                        // not made.
                        if (args.length > 1 && (args[1] instanceof String)) {
                            try {
                                Class<?> cls = Class.forName("android.app.slice.SliceSpec");
                                Constructor<?> ctor = cls.getDeclaredConstructor(String.class, Integer.TYPE);
                                ctor.setAccessible(true);
                                Object spec = ctor.newInstance((String) args[1], 0);
                                Object specs = Array.newInstance(cls, 1);
                                Array.set(specs, 0, spec);
                                return specs;
                            } catch (Exception e) {
                                return null;
                            }
                        }
                    }
                    return super.invoke(who, method, args);
                }
            case 9:
                synchronized (this) {
                    if (args != null) {
                        if (args.length > 0 && (args[0] instanceof String)) {
                            // Answers with an empty array rather than null, so callers can iterate
                            // over it without a check.
                            return new Uri[0];
                        }
                    }
                    return super.invoke(who, method, args);
                }
            case 10:
                synchronized (this) {
                    if (args != null) {
                        if (args.length > 1 && (args[0] instanceof String)) {
                            return null;
                        }
                    }
                    return super.invoke(who, method, args);
                }
            case 11:
                synchronized (this) {
                    if (args != null) {
                        if (args.length > 1 && (args[0] instanceof String)) {
                            return null;
                        }
                    }
                    return super.invoke(who, method, args);
                }
            case 12:
                synchronized (this) {
                    if (args != null) {
                        // Modes 12 and 13 test the second arg and need at least three args; mode
                        // 12 answers 0 and mode 13 answers null.
                        if (args.length > 2 && (args[1] instanceof String)) {
                            return 0;
                        }
                    }
                    return super.invoke(who, method, args);
                }
            case 13:
                synchronized (this) {
                    if (args != null) {
                        if (args.length > 2 && (args[1] instanceof String)) {
                            return null;
                        }
                    }
                    return super.invoke(who, method, args);
                }
            case 25:
                synchronized (this) {
                    try {
                        // Returns the first saved network when the list has one. Any exception on
                        // the way, including a null list failing at isEmpty, is printed and yields
                        // null.
                        List<WifiConfiguration> configuredNetworks = ((WifiManager) CRuntime.appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConfiguredNetworks();
                        if (!configuredNetworks.isEmpty()) {
                            return configuredNetworks.get(0);
                        }
                        WifiConfiguration wifiConfiguration = new WifiConfiguration();
                        // This is string concatenation, not addition: nextInt(8000) of 1234 gives
                        // AndroidAP_12342000, so the name always ends in 2000.
                        wifiConfiguration.SSID = "AndroidAP_" + new Random().nextInt(8000) + "2000";
                        wifiConfiguration.allowedKeyManagement.set(4);
                        String uuid = UUID.randomUUID().toString();
                        // A UUID string has dashes at index 8 and 13. This joins the first 8 hex
                        // digits with the 4 after the first dash into a 12-character key, such as
                        // 1b4e28ba2fa1.
                        wifiConfiguration.preSharedKey = uuid.substring(0, 8) + uuid.substring(9, 13);
                        return wifiConfiguration;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            case 29:
                synchronized (this) {
                    try {
                        // Any Exception from the real call is printed and turned into null; Errors
                        // still propagate.
                        return super.invoke(who, method, args);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            default:
                return super.invoke(who, method, args);
        }
    }

    @Override
    public boolean beforeInvoke(Object who, Method method, Object[] args) {
        // Every mode that returns true has already called setResult, so the real call is skipped.
        // Returning false lets the call go ahead with args as changed in place.
        switch (this.mode) {
            case 0:
                // Replaces only a String first arg that BaseMethodHook.isAllowedComponent accepts;
                // every other call goes through unchanged.
                if (args != null && args.length > 0) {
                    Object first = args[0];
                    if ((first instanceof String) && BaseMethodHook.isAllowedComponent((String) first)) {
                        args[0] = CRuntime.packageName;
                    }
                }
                return false;
            case 1:
                PowerServiceHook.clearWorkSource(args);
                return false;
            case 14:
                // Needs a non-null args with a path String at index 1. The reported result is 0
                // or -1 from the directory's existence after mkdirs, or null on the newest API.
                File file = new File((String) args[1]);
                // mkdirs also creates missing parents. Its return value is not used, because
                // exists() is checked again to pick the result.
                if (!file.exists()) {
                    file.mkdirs();
                }
                setResult(!VersionUtils.isNewestApi() ? Integer.valueOf(file.exists() ? 0 : -1) : null);
                return true;
            case 15:
                // args must be non-null here. The uid is replaced unless
                // VersionUtils.keepsCallerUid() holds, while the package is always replaced once
                // both types match.
                if (args.length >= 2 && (args[0] instanceof Integer) && (args[1] instanceof String)) {
                    if (!VersionUtils.keepsCallerUid()) {
                        args[0] = CRuntime.uid;
                    }
                    args[1] = CRuntime.packageName;
                }
                return false;
            case 16:
                // When blocked, the caller sees false; otherwise the real call runs untouched.
                if (VersionUtils.blocksQuery()) {
                    setResult(Boolean.FALSE);
                    return true;
                }
                return false;
            case 17:
                // Reports TETHER_ERROR_NO_ERROR to the callback in the last arg, if that method
                // resolved. The real call is then skipped in every case, even when no callback was
                // told.
                if (args != null && args.length >= 2 && (args[0] instanceof String) && args[args.length - 1] != null) {
                    MethodInvoker onResult = TetheringCallbackRef.onResult;
                    if (onResult != null) {
                        onResult.invoke(args[args.length - 1], TetheringManagerRef.TETHER_ERROR_NO_ERROR.get());
                    }
                }
                setResult(null);
                return true;
            case 18:
                try {
                    // Builds capabilities for this process's user with two capabilities set to 1,
                    // and a configuration with automatic detection off. If any step of the
                    // reflective chain fails, null is reported, and the real call is still
                    // skipped.
                    Object capabilitiesBuilder = TimeCapabilitiesBuilderRef.ctor.newInstance(UserHandle.getUserHandleForUid(android.os.Process.myUid()));
                    TimeCapabilitiesBuilderRef.mConfigureAutoDetectionEnabledCapability.set(capabilitiesBuilder, 1);
                    TimeCapabilitiesBuilderRef.mSetManualTimeCapability.set(capabilitiesBuilder, 1);
                    Object capabilities = TimeCapabilitiesBuilderRef.build.invoke(capabilitiesBuilder);
                    Object configBuilder = TimeConfigurationBuilderRef.ctor.newInstance(new Object[0]);
                    TimeConfigurationBuilderRef.setAutoDetectionEnabled.invoke(configBuilder, false);
                    setResult(TimeCapabilitiesAndConfigRef.ctor.newInstance(capabilities, TimeConfigurationBuilderRef.build.invoke(configBuilder)));
                } catch (Exception e) {
                    setResult(null);
                }
                return true;
            case 19:
                try {
                    // Follows mode 18's pattern for time zones, also setting geo detection and
                    // location use off and adding a detector status; the constants 3, 2 and 1 are
                    // passed as they stand.
                    Object capabilitiesBuilder = TimeZoneCapabilitiesBuilderRef.ctor.newInstance(UserHandle.getUserHandleForUid(android.os.Process.myUid()));
                    TimeZoneCapabilitiesBuilderRef.mConfigureAutoDetectionEnabledCapability.set(capabilitiesBuilder, 1);
                    TimeZoneCapabilitiesBuilderRef.mConfigureGeoDetectionEnabledCapability.set(capabilitiesBuilder, 1);
                    TimeZoneCapabilitiesBuilderRef.mSetManualTimeZoneCapability.set(capabilitiesBuilder, 1);
                    TimeZoneCapabilitiesBuilderRef.setUseLocationEnabled.invoke(capabilitiesBuilder, false);
                    Object capabilities = TimeZoneCapabilitiesBuilderRef.build.invoke(capabilitiesBuilder);
                    Object configBuilder = TimeZoneConfigurationBuilderRef.ctor.newInstance(new Object[0]);
                    TimeZoneConfigurationBuilderRef.setAutoDetectionEnabled.invoke(configBuilder, false);
                    TimeZoneConfigurationBuilderRef.setGeoDetectionEnabled.invoke(configBuilder, false);
                    Object config = TimeZoneConfigurationBuilderRef.build.invoke(configBuilder);
                    Object detectorStatus = TimeZoneDetectorStatusRef.ctor.newInstance(3, TimeZoneAlgorithmStatusRef.ctor.newInstance(3), LocationAlgorithmStatusRef.ctor.newInstance(3, 2, null, 1, null));
                    setResult(TimeZoneCapabilitiesAndConfigRef.ctor.newInstance(detectorStatus, capabilities, config));
                } catch (Exception e) {
                    setResult(null);
                }
                return true;
            case 20:
                ArrayList users = new ArrayList();
                // Reports a single user, id 0, named user, with the primary flag; modes 20 and 21
                // give the same answer. A new list is made per call, so a caller's changes affect
                // only its own copy.
                users.add(UserInfoReflect.ctor.newInstance(0, "user", UserInfoReflect.FLAG_PRIMARY.get()));
                setResult(users);
                return true;
            case 21:
                ArrayList userList = new ArrayList();
                userList.add(UserInfoReflect.ctor.newInstance(0, "user", UserInfoReflect.FLAG_PRIMARY.get()));
                setResult(userList);
                return true;
            case 22:
                if (args != null) {
                    // Handles two layouts: (Integer uid, String package, ...) and (Integer uid, x,
                    // String package, ...). When args[1] is a String, the first layout applies and
                    // the second is never tried, even if the package is not allowed. Both layouts
                    // put this process's uid and CRuntime.packageName in place.
                    if (args.length > 1 && (args[0] instanceof Integer) && (args[1] instanceof String)) {
                        if (BaseMethodHook.isAllowedPackage((String) args[1])) {
                            args[0] = Integer.valueOf(android.os.Process.myUid());
                            args[1] = CRuntime.packageName;
                        }
                        return false;
                    } else if (args.length > 2 && (args[0] instanceof Integer) && (args[2] instanceof String) && BaseMethodHook.isAllowedPackage((String) args[2])) {
                        args[0] = Integer.valueOf(android.os.Process.myUid());
                        args[2] = CRuntime.packageName;
                    }
                }
                return false;
            case 23:
                // Matches the exact class only, not subclasses, and sets the config's user field
                // to VpnServiceStub's canonical name.
                if (args != null && args.length > 0 && args[0].getClass() == VpnConfigRef.TYPE) {
                    VpnConfigRef.user.set(args[0], VpnServiceStub.class.getCanonicalName());
                }
                return false;
            case 24:
                // The index passed to replaceStringArg depends on the API level: 0 when
                // isNewestApi, -1 when only isNewerApi, and no replacement otherwise.
                if (VersionUtils.isNewestApi()) {
                    BaseMethodHook.replaceStringArg(0, args);
                } else if (VersionUtils.isNewerApi()) {
                    BaseMethodHook.replaceStringArg(-1, args);
                }
                if (!VersionUtils.isNewestApi()) {
                    // Finds the first WorkSource from index 0 and clears it in place; storing it
                    // back puts the same object in the same slot.
                    int index = ServiceProxyHook.indexOfType(args, WorkSource.class, 0);
                    if (index >= 0) {
                        WorkSource workSource = (WorkSource) args[index];
                        if (workSource != null) {
                            workSource.clear();
                            args[index] = workSource;
                        }
                    }
                }
                return false;
            case 26:
                if (args != null && args.length > 0) {
                    // Same clearing as mode 24, but on every API level and only for non-empty
                    // args.
                    int index = ServiceProxyHook.indexOfType(args, WorkSource.class, 0);
                    if (index >= 0) {
                        WorkSource workSource = (WorkSource) args[index];
                        if (workSource != null) {
                            workSource.clear();
                            args[index] = workSource;
                        }
                    }
                }
                return false;
            case 28:
                // Finds the first LayoutParams arg; without one, the call goes through untouched.
                int paramsIndex = ServiceProxyHook.indexOfType(args, WindowManager.LayoutParams.class, 0);
                if (paramsIndex != -1) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) args[paramsIndex];
                    // On versions where both checks hold, private flags are zeroed for the listed
                    // window types before the type is rewritten below.
                    if (VersionUtils.hasPrivateFlags() && VersionUtils.needsPrivateFlagsReset() && params != null) {
                        int type = params.type;
                        if (type == WindowManager.LayoutParams.TYPE_PHONE || type == WindowManager.LayoutParams.TYPE_SYSTEM_ALERT || type == WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY
                                || type == WindowManager.LayoutParams.TYPE_PRIORITY_PHONE || type == WindowManager.LayoutParams.TYPE_SYSTEM_ERROR || type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                            FieldAccessor privateFlags = LayoutParamsRef.privateFlags;
                            if (privateFlags != null) {
                                privateFlags.set(params, 0);
                            }
                        }
                    }
                    // Whenever a LayoutParams is found, its package is set to
                    // CRuntime.packageName.
                    params.packageName = CRuntime.packageName;
                    int type = params.type;
                    // Listed types are changed to TYPE_APPLICATION_OVERLAY when overlays are permitted or no
                    // permission is needed. Otherwise the call is skipped with
                    // ADD_STARTING_NOT_NEEDED as its result.
                    if (type == WindowManager.LayoutParams.TYPE_PHONE || type == WindowManager.LayoutParams.TYPE_SYSTEM_ALERT || type == WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY
                            || type == WindowManager.LayoutParams.TYPE_PRIORITY_PHONE || type == WindowManager.LayoutParams.TYPE_SYSTEM_ERROR || type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                        if (!VersionUtils.needsOverlayPermission() || Settings.canDrawOverlays(CRuntime.appContext)) {
                            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        } else {
                            setResult(WindowManagerGlobalRef.ADD_STARTING_NOT_NEEDED.get());
                            return true;
                        }
                    }
                }
                return false;
            default:
                return super.beforeInvoke(who, method, args);
        }
    }

    @Override
    public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
        switch (this.mode) {
            case 3:
                // Any non-null result is replaced by CRuntime.packageName; null passes through.
                return result != null ? CRuntime.packageName : result;
            case 4:
                // A binder interface result is wrapped in a SessionControllerHook and its proxy is
                // returned, so later calls on that result are hooked too; other results pass
                // through.
                return (result == null || !(result instanceof IInterface)) ? result : new SessionControllerHook((IInterface) result, "ISessionController", 0).proxy;
            case 27:
                // Same wrapping as mode 4, with a WindowSessionHook around IWindowSession results.
                return (result == null || !(result instanceof IInterface)) ? result : new WindowSessionHook((IInterface) result, "IWindowSession", 0).proxy;
            default:
                return result;
        }
    }
}
