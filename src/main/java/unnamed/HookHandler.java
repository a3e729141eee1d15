/*
 * Method hook whose byte mode, fixed at construction, selects one of many behaviours for
 * intercepted calls. In interceptCall, cases that compute their own answer store it with setResult
 * and return true, while cases that only rewrite arguments in place return false.
 * interceptSynchronized returns a value directly for its own modes while holding this hook's lock,
 * and adjustResult rewrites the value a call returned, for example by wrapping binder interfaces
 * in proxies. Many cases put CRuntime.g in place of package-name arguments, and unhandled modes
 * are passed to the superclass.
 */
package unnamed;

import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.IInterface;
import android.os.Process;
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

public final class HookHandler extends MethodHook2 {

    /**
     * Each of the three overrides handles its own set of mode values, with no value handled by
     * more than one. adjustResult returns other results unchanged, and the other two pass other
     * modes to the superclass.
     */
    public final byte mode;

    public HookHandler(byte mode) {
        this.mode = mode;
    }

    /**
     * The group argument is not stored, so this constructor ends up the same as the
     * single-argument one.
     */
    public HookHandler(ServiceHookGroup group, byte mode) {
        this.mode = mode;
    }

    /**
     * Mode 4 replaces any non-null result with CRuntime.g and keeps null. Modes 5 and 28 replace a
     * returned IInterface with the proxy field of a new proxy built around it. Non-interface
     * results pass through unchanged.
     */
    @Override
    public Object adjustResult(Object obj, Method method, Object[] args, Object result) {
        switch (this.mode) {
            case 4:
                if (result != null) {
                    result = CRuntime.g;
                }
                return result;
            case 5:
                if (result != null) {
                    if (result instanceof IInterface) {
                        result = new SessionControllerProxy((IInterface) result, "ISessionController", 0).proxy;
                    }

                    return result;
                }

                return result;

            case 28:

                if (result != null) {
                    if (result instanceof IInterface) {
                        result = new WindowSessionProxy((IInterface) result, "IWindowSession", 0).proxy;
                    }

                    return result;
                }

                return result;

            default:
                return result;
        }
    }

    /**
     * Returns true in modes 15, 18, 19, 20, 21 and 22, in mode 17 only on a restricted platform,
     * and in mode 29 only when the overlay check refuses the window; every true path first calls
     * setResult, and the other handled modes reach the final false.
     */
    @Override
    public boolean interceptCall(Object obj, Method method, Object[] args) {

        switch (mode) {
            case 0:
                // Mode 0 replaces the fourth argument only when it is null or a String, then
                // applies ServiceHookGroup.replacePackageArgs to the whole array; mode 2 does only
                // the latter.
                if (args != null && 3 < args.length) {
                    Object packageArg = args[3];
                    if (packageArg == null || packageArg instanceof String) {
                        args[3] = CRuntime.g;
                    }
                }

                ServiceHookGroup.replacePackageArgs(args);
                break;

            case 1:
                if (args != null && args.length > 0) {
                    Object firstArg = args[0];
                    // Only the first argument is looked at, and only a String accepted by
                    // shouldReplacePackage is replaced.
                    if (firstArg instanceof String && MethodHook2.shouldReplacePackage((String) firstArg)) {
                        args[0] = CRuntime.g;
                    }
                }
                break;

            case 2:
                ServiceHookGroup.replacePackageArgs(args);
                break;

            case 15:
                Object mkdirResult;
                // Mode 15 expects args[1] to be a directory path string; the directory is created
                // when it does not exist yet.
                File directory = new File((String) args[1]);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                mkdirResult = null;

                // On platforms where isCurrentUserPlatform is false the answer is 0 if the
                // directory exists after mkdirs and -1 if it still does not; otherwise the call is
                // answered with null.
                if (!RuntimeFeatures.isCurrentUserPlatform()) {
                    byte existsCode;
                    if (directory.exists()) {
                        existsCode = 0;
                    } else {
                        existsCode = -1;
                    }

                    mkdirResult = Integer.valueOf(existsCode);
                }

                this.setResult(mkdirResult);
                return true;

            case 16:

                // Mode 16 needs at least two arguments, an Integer then a String: the String
                // becomes CRuntime.g, and the Integer becomes CRuntime.m unless keepsCallingUid
                // holds. The call always returns false.
                if (args.length < 2) {
                    return false;
                }

                if (args[0] instanceof Integer && args[1] instanceof String) {
                    if (!RuntimeFeatures.keepsCallingUid()) {
                        args[0] = CRuntime.m;
                    }

                    args[1] = CRuntime.g;
                    return false;
                }

                return false;

            case 17:

                // Mode 17 answers false only on a restricted platform; elsewhere the call is left
                // alone.
                if (RuntimeFeatures.isRestrictedPlatform()) {
                    this.setResult(false);
                    return true;
                }

                return false;

            case 18:

                // Mode 18 treats the last argument as a callback when the first is a String and
                // there are at least two, reporting TETHER_ERROR_NO_ERROR through onResult if that
                // reference resolved. The call is answered with null even when no callback was
                // invoked.
                if (args != null && args.length >= 2) {
                    Object callback;
                    if (args[0] instanceof String) {
                        callback = args[args.length - 1];
                        if (callback != null) {
                            MethodInvoker onResult = TetheringCallbackRefs.onResult;
                            if (onResult != null) {
                                onResult.invoke(callback, TetheringManagerRefs.TETHER_ERROR_NO_ERROR.get());
                            }
                        }
                    }
                }

                this.setResult(null);
                return true;

            case 19:

                try {
                    // Mode 19 builds, by reflection, capabilities for the user of the current
                    // process with both capability fields set to 1 and a configuration with auto
                    // detection turned off, then combines the two as the answer; any exception on
                    // the way answers null instead.
                    Object timeCapabilitiesBuilder = TimeCapabilitiesBuilderRefs.ctor.newInstance(UserHandle.getUserHandleForUid(Process.myUid()));
                    TimeCapabilitiesBuilderRefs.mConfigureAutoDetectionEnabledCapability.set(timeCapabilitiesBuilder, Integer.valueOf(1));
                    TimeCapabilitiesBuilderRefs.mSetManualTimeCapability.set(timeCapabilitiesBuilder, Integer.valueOf(1));
                    Object timeCapabilities = TimeCapabilitiesBuilderRefs.build.invoke(timeCapabilitiesBuilder);
                    Object timeConfigBuilder = TimeConfigurationBuilderRefs.ctor.newInstance();
                    TimeConfigurationBuilderRefs.setAutoDetectionEnabled.invoke(timeConfigBuilder, false);
                    CtorRef timeStateCtor = TimeCapabilitiesAndConfigRefs.ctor;
                    this.setResult(timeStateCtor.newInstance(timeCapabilities, TimeConfigurationBuilderRefs.build.invoke(timeConfigBuilder)));
                } catch (Exception e) {
                    this.setResult(null);
                }
                return true;

            case 20:

                try {
                    // Mode 20 follows the same pattern for time zones: capabilities with three
                    // fields set to 1 and location use off, a configuration with auto and geo
                    // detection off, and a detector status built from telephony and location
                    // status objects.
                    Object zoneCapabilitiesBuilder = TimeZoneCapabilitiesBuilderRefs.ctor.newInstance(UserHandle.getUserHandleForUid(Process.myUid()));
                    TimeZoneCapabilitiesBuilderRefs.mConfigureAutoDetectionEnabledCapability.set(zoneCapabilitiesBuilder, Integer.valueOf(1));
                    TimeZoneCapabilitiesBuilderRefs.mConfigureGeoDetectionEnabledCapability.set(zoneCapabilitiesBuilder, Integer.valueOf(1));
                    TimeZoneCapabilitiesBuilderRefs.mSetManualTimeZoneCapability.set(zoneCapabilitiesBuilder, Integer.valueOf(1));
                    TimeZoneCapabilitiesBuilderRefs.setUseLocationEnabled.invoke(zoneCapabilitiesBuilder, new Object[]{false});
                    Object zoneCapabilities = TimeZoneCapabilitiesBuilderRefs.build.invoke(zoneCapabilitiesBuilder);
                    Object zoneConfigBuilder = TimeZoneConfigurationBuilderRefs.ctor.newInstance();
                    TimeZoneConfigurationBuilderRefs.setAutoDetectionEnabled.invoke(zoneConfigBuilder, new Object[]{false});
                    TimeZoneConfigurationBuilderRefs.setGeoDetectionEnabled.invoke(zoneConfigBuilder, new Object[]{false});
                    Object zoneConfig = TimeZoneConfigurationBuilderRefs.build.invoke(zoneConfigBuilder);
                    CtorRef zoneStateCtor = TimeZoneCapabilitiesAndConfigRefs.ctor;
                    Object telephonyStatus = TelephonyAlgorithmStatusRefs.ctor.newInstance(new Object[]{3});
                    // These values are passed positionally to the reflected constructor, so their
                    // order must match its parameter list; two positions are filled with null.
                    Object[] locationStatusArgs = new Object[]{3, 2, null, 1, null};
                    Object locationStatus = LocationAlgorithmStatusRefs.ctor.newInstance(locationStatusArgs);
                    Object[] detectorStatusArgs = new Object[]{3, telephonyStatus, locationStatus};
                    Object detectorStatus = TimeZoneDetectorStatusRefs.ctor.newInstance(detectorStatusArgs);
                    this.setResult(zoneStateCtor.newInstance(detectorStatus, zoneCapabilities, zoneConfig));
                } catch (Exception e) {
                    this.setResult(null);
                }
                return true;

            case 21:
                // Modes 21 and 22 both answer with a new list holding a single UserInfo with id 0,
                // name "user" and the FLAG_PRIMARY flag.
                ArrayList users = new ArrayList();
                users.add(UserInfoRefs.ctor.newInstance(0, "user", UserInfoRefs.FLAG_PRIMARY.get()));
                this.setResult(users);
                return true;

            case 22:
                ArrayList primaryUsers = new ArrayList();
                primaryUsers.add(UserInfoRefs.ctor.newInstance(0, "user", UserInfoRefs.FLAG_PRIMARY.get()));
                this.setResult(primaryUsers);
                return true;

            case 23:
                // Mode 23 first checks for an Integer followed by a String. When that matches, it
                // replaces the pair only if shouldReplaceUidPackage accepts the String, and it
                // stops there either way. Only when args[1] is not a String is the third argument
                // checked. For example, {1000, 5, "pkg"} has its uid and third argument replaced
                // if "pkg" is accepted.
                if (args != null) {
                    if (args.length > 1) {
                        if (args[0] instanceof Integer) {
                            Object packageName = args[1];
                            if (packageName instanceof String) {
                                if (MethodHook2.shouldReplaceUidPackage((String) packageName)) {
                                    args[0] = Process.myUid();
                                    args[1] = CRuntime.g;
                                }
                                break;
                            }
                        }
                    }

                    if (args.length > 2) {
                        Object uidArg = args[0];
                        if (uidArg instanceof Integer) {
                            Object secondPackageName = args[2];
                            if (secondPackageName instanceof String && MethodHook2.shouldReplaceUidPackage((String) secondPackageName)) {
                                args[0] = Process.myUid();
                                args[2] = CRuntime.g;
                            }
                        }
                    }
                }
                break;

            case 24:
                // The class must be exactly VpnConfigRefs.TYPE, so a subclass instance is not
                // changed; its user field is set to the canonical name of VpnServiceStub.
                if (args != null && args.length > 0 && args[0].getClass() == VpnConfigRefs.TYPE) {
                    VpnConfigRefs.user.set(args[0], VpnServiceStub.class.getCanonicalName());
                }
                break;

            case 25:
                // Mode 25 applies user id 0 on current-user platforms and -1 on legacy ones, and
                // applies none if neither check holds; on every platform except current-user ones,
                // the first WorkSource argument is then cleared.
                if (RuntimeFeatures.isCurrentUserPlatform()) {
                    MethodHook2.applyUserId(0, args);
                } else if (RuntimeFeatures.isLegacyUserPlatform()) {
                    MethodHook2.applyUserId(-1, args);
                }

                if (!RuntimeFeatures.isCurrentUserPlatform()) {
                    int workSourceIndex = BaseMethodHook.indexOfType(args, WorkSource.class, 0);
                    if (workSourceIndex >= 0) {
                        WorkSource workSource = (WorkSource) args[workSourceIndex];
                        if (workSource != null) {
                            workSource.clear();
                            // clear already changed the object in place, so storing it back leaves
                            // the array holding the same instance.
                            args[workSourceIndex] = workSource;
                        }
                    }
                }
                break;

            case 27:
                if (args != null && args.length > 0) {
                    // Mode 27 clears the first WorkSource argument whatever the platform.
                    int sourceIndex = BaseMethodHook.indexOfType(args, WorkSource.class, 0);
                    if (sourceIndex >= 0) {
                        WorkSource source = (WorkSource) args[sourceIndex];
                        if (source != null) {
                            source.clear();
                            args[sourceIndex] = source;
                        }
                    }
                }
                break;

            case 29:
                // Mode 29 works on the first WindowManager.LayoutParams argument. For the listed
                // window types, it first resets privateFlags to 0 by reflection, but only when the
                // platform both supports and requires that reset and the field reference resolved.
                // It then sets packageName to CRuntime.g.
                int paramsIndex = BaseMethodHook.indexOfType(args, WindowManager.LayoutParams.class, 0);
                if (paramsIndex != -1) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) args[paramsIndex];
                    int windowType;
                    if (RuntimeFeatures.supportsPrivateFlags() && RuntimeFeatures.requiresPrivateFlagsReset() && params != null) {
                        windowType = params.type;
                        if (windowType == 2002 || windowType == 2003 || windowType == 2006 || windowType == 2007 || windowType == 2010 || windowType == 2038) {
                            if (LayoutParamsRefs.privateFlags != null) {
                                LayoutParamsRefs.privateFlags.set(params, 0);
                            }
                        }
                    }

                    params.packageName = CRuntime.g;
                    windowType = params.type;
                    // overlay-like window types are redirected to the application overlay type
                    if (windowType == 2002 || windowType == 2003 || windowType == 2006 || windowType == 2007 || windowType == 2010 || windowType == 2038) {
                        // When the overlay permission is required and Settings.canDrawOverlays is
                        // false for CRuntime.h, the call is answered with ADD_STARTING_NOT_NEEDED
                        // and the window type is left unchanged.
                        if (RuntimeFeatures.isOverlayPermissionRequired() && !Settings.canDrawOverlays(CRuntime.h)) {
                            this.setResult(WindowAddResultRefs.ADD_STARTING_NOT_NEEDED.get());
                            return true;
                        }

                        params.type = 2038;
                    }
                }
                break;

            default:
                return super.interceptCall(obj, method, args);
        }

        return false;
    }

    /**
     * Each mode handled here runs while holding the lock on this hook, so calls through one
     * instance run one at a time, and the value is returned directly rather than through
     * setResult.
     */
    @Override
    public Object interceptSynchronized(Object obj, Method method, Object[] args) {
        Object result = null;

        switch (mode) {
            case 6:
                synchronized (this) {
                    // Modes 6, 7, 11 and 12 answer null when there are at least two arguments and
                    // the first is a String. For example, {"a", 1} gives null, while {"a"} goes to
                    // the superclass.
                    if (args == null || args.length <= 1 || !(args[0] instanceof String)) {
                        return super.interceptSynchronized(obj, method, args);
                    }

                    return result;
                }

            case 7:
                synchronized (this) {
                    if (args == null || args.length <= 1 || !(args[0] instanceof String)) {
                        return super.interceptSynchronized(obj, method, args);
                    }

                    return result;
                }

            case 8:
                synchronized (this) {
                    if (args != null && args.length > 0) {
                        if (args[0] instanceof String) {
                            // Mode 8 answers false for any call whose first argument is a String.
                            result = false;
                            return result;
                        }
                    }

                    return super.interceptSynchronized(obj, method, args);
                }

            case 9:
                synchronized (this) {
                    if (args != null && args.length > 1) {
                        if (args[1] instanceof String) {
                            // Mode 9 builds a one-element SliceSpec array whose spec takes args[1]
                            // as its type and 0 as its revision. setAccessible lets the reflected
                            // constructor be called even if it is not public, and any reflective
                            // failure returns null.
                            Object fallback = null;

                            try {
                                Class sliceSpecClass = Class.forName("android.app.slice.SliceSpec");
                                Constructor sliceSpecCtor = sliceSpecClass.getDeclaredConstructor(new Class[]{String.class, Integer.TYPE});
                                sliceSpecCtor.setAccessible(true);
                                Object sliceSpec = sliceSpecCtor.newInstance(new Object[]{args[1], Integer.valueOf(0)});
                                // result is assigned the new array inside the Array.set call, so
                                // on success the returned value is the array holding the spec.
                                Array.set(result = Array.newInstance(sliceSpecClass, 1), 0, sliceSpec);
                            } catch (Exception e) {
                                result = fallback;
                            }
                            return result;
                        }
                    }

                    return super.interceptSynchronized(obj, method, args);
                }

            case 10:
                synchronized (this) {
                    if (args != null && args.length > 0) {
                        if (args[0] instanceof String) {
                            // Mode 10 answers an empty Uri array. Mode 13 below answers 0, and
                            // mode 14 answers null, when there are at least three arguments and
                            // the second is a String.
                            result = new Uri[0];
                            return result;
                        }
                    }

                    return super.interceptSynchronized(obj, method, args);
                }

            case 11:
                synchronized (this) {
                    if (args == null || args.length <= 1 || !(args[0] instanceof String)) {
                        return super.interceptSynchronized(obj, method, args);
                    }

                    return result;
                }

            case 12:
                synchronized (this) {
                    if (args == null || args.length <= 1 || !(args[0] instanceof String)) {
                        return super.interceptSynchronized(obj, method, args);
                    }

                    return result;
                }

            case 13:
                synchronized (this) {
                    if (args != null && args.length > 2) {
                        if (args[1] instanceof String) {
                            result = 0;
                            return result;
                        }
                    }

                    return super.interceptSynchronized(obj, method, args);
                }

            case 14:
                synchronized (this) {
                    if (args == null || args.length <= 2 || !(args[1] instanceof String)) {
                        return super.interceptSynchronized(obj, method, args);
                    }

                    return result;
                }

            case 26:

                synchronized (this) {
                    Object network = null;

                    try {
                        // Mode 26 returns the first configured Wi-Fi network, or builds a
                        // configuration when the list is empty. Any exception is printed and null
                        // is returned.
                        List networks = ((WifiManager) CRuntime.h.getApplicationContext().getSystemService("wifi")).getConfiguredNetworks();
                        if (networks.isEmpty()) {
                            WifiConfiguration configuration = new WifiConfiguration();
                            StringBuilder builder = new StringBuilder();
                            builder.append("AndroidAP_");
                            // nextInt(8000) yields 0 to 7999, so the suffix runs from 2000 to
                            // 9999, giving names from AndroidAP_2000 to AndroidAP_9999.
                            builder.append((new Random()).nextInt(8000) + 2000);
                            configuration.SSID = builder.toString();
                            configuration.allowedKeyManagement.set(4);
                            // A UUID string has hyphen-separated groups of 8, 4, 4, 4 and 12 hex
                            // digits. Indexes 0 to 8 take the first group and 9 to 13 the second,
                            // skipping the hyphen at index 8, so the key is 12 hex characters.
                            String uuid = UUID.randomUUID().toString();
                            String keyStart = uuid.substring(0, 8);
                            uuid = uuid.substring(9, 13);
                            builder = new StringBuilder();
                            builder.append(keyStart);
                            builder.append(uuid);
                            configuration.preSharedKey = builder.toString();
                            network = configuration;
                            return network;
                        }

                        network = networks.get(0);
                        return network;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return network;
                    }
                }

            default:
                return super.interceptSynchronized(obj, method, args);
        }
    }
}
