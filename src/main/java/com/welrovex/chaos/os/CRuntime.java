package com.welrovex.chaos.os;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import com.welrovex.capp.constants.JIAGUType;

import unnamed.ActivityThreadReflection;
import unnamed.FlagHelper;

public class CRuntime {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static String plugLabel = null;
    public static String plugPackage;
    public static boolean enabled = true;
    public static boolean hostFlag = false;
    public static boolean plugFlag = false;
    public static boolean extraFlag = false;
    public static boolean startFlag = false;
    public static boolean readyFlag = false;
    public static int processType = 4;
    /**
     * The -1 defaults show through describeProcess when unset. With rangeStart still 0 it prints
     * "[0--1]".
     */
    public static int rangeMin = -1;
    public static int rangeEnd = -1;
    public static boolean modeFlag = false;
    public static final HashSet pidSet = new HashSet<Integer>();
    public static String hostLabel;
    public static String hostProcess;
    public static String plugProcess;
    public static String extraInfo = "";
    public static Context appContext;
    /** The app's Application, set by whoever first needs it (UserCache before MMKV starts). */
    public static Application application;
    public static String packageName;
    public static Object activityThread;
    public static Bitmap icon;
    public static boolean stateFlag = false;
    public static int rangeStart;


    public static String hostTag;
    public static int plugIndex;
    public static String plugTag;
    public static int hostIndex;
    public static int hostCode;
    public static int[] extraIds;
    public static int plugCode;
    public static String device;
    public static int plugCount;
    public static String hostInfo;
    public static boolean iconFlag = false;

    // Builds a short bracketed tag describing the current process type.
    public static String describeProcess() {
        StringBuilder builder = new StringBuilder("[");
        int type = processType;
        if (type != 0) {
            int kind = FlagHelper.toIndex(type);
            switch (kind) {
                case 0:
                    builder.append("hs");
                    break;
                case 1:
                    builder.append(rangeStart);
                    builder.append("-");
                    builder.append(rangeEnd);
                    break;
                case 2:
                    builder.append("main");
                    break;
                default:
                    builder.append("other");
                    break;
            }
        }
        if (processType == 2) {
            builder.append(" ");
            if (plugProcess != null) {
                builder.append(plugProcess);
            } else {
                builder.append(hostProcess);
            }
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * activityThread must be set first. The cast fails if the read value is not an Application.
     */
    public static Application getInitialApplication() {
        return (Application) ActivityThreadReflection.mInitialApplication.get(activityThread);
    }

    public static String getDevice() {
        return device;
    }

    public static String getHostProcess() {
        return hostProcess;
    }

    public static String getPlugPkg() {
        return plugPackage;
    }

    public static String getPlugProcess() {
        return plugProcess;
    }

    // Identity of this process and of the app it runs, as the callers across the engine read them.
    public static int userId, uid, pid, hostUid, appUid, vuid, assignedVuid = -1, userSpace, currentUser, cuid, cpid;
    public static int G, m, x, processIndex = -1, targetSdkVersion, hostTargetSdk, versionCode, intE;
    public static final int SDK_INT = Build.VERSION.SDK_INT, PREVIEW_SDK_INT = Build.VERSION.PREVIEW_SDK_INT;
    public static int sdkInt = SDK_INT, apiLevel = SDK_INT, hostSdkVersion = SDK_INT;
    public static Context context, hostContext, h;
    public static Object mainThread, hostService;
    public static Handler handler = mainHandler, sUIHandler = mainHandler;
    public static String hostPackageName, currentPackageName, pluginPackageName, processName, sProcessName, appPackage,
            currentPackage, targetPackage, PACKAGE_NAME, PROXY_HOST_NAME, g, z, pkg, process, pluginName, appName, appLabel,
            stringD, sharedUserId, idPrefix, namespace, hostVersion, os;
    public static String manufacturer = Build.MANUFACTURER, brand = Build.BRAND, model = Build.MODEL, DEVICE = Build.DEVICE,
            deviceName = Build.MODEL, deviceModel = Build.MODEL, deviceInfo, stringR = Build.MANUFACTURER, systemType = "",
            mapsFilterKeyword = "";
    public static Uri CONFIG_Uri;
    public static Bitmap appIcon;
    public static int[] gids, intArray, o;
    public static final Set<String> sharedPackages = new HashSet<>();
    public static boolean virtualMode, is64Bit, is64BitProcess, isHarmonyOs, isHost, isPluginProcess, servicesAvailable,
            SDCARD_VIRTUAL, standalone, independent, emptyPackage, cloneCheckDisabled, cloneCheckConfigured, flagD, flagE,
            flagH, flagO, flagU, supportOaid, oaidStubEnabled, startActivityDisabled, launchBlocked, initFailed,
            hideInternalPackages;
    public static JIAGUType jiaguType = JIAGUType.NONE;

    /** Fills what can be read from the process itself; the identity fields are set before. */
    public static void init() {
        if (activityThread == null) activityThread = ActivityThreadReflection.currentActivityThread.invoke();
        if (mainThread == null) mainThread = activityThread;
        uid = android.os.Process.myUid();
        pid = android.os.Process.myPid();
        is64Bit = is64BitProcess = android.os.Process.is64Bit();
        if (context == null) context = appContext != null ? appContext : getInitialApplication();
        if (appContext == null) appContext = context;
        if (hostContext == null) hostContext = context;
        if (h == null) h = hostContext;
        if (context != null && hostPackageName == null) hostPackageName = context.getPackageName();
        if (packageName == null) packageName = hostPackageName;
        if (PACKAGE_NAME == null) PACKAGE_NAME = hostPackageName;
        if (g == null) g = hostPackageName;
        deviceInfo = model + "," + manufacturer;
    }

    public static boolean isRun64BitProcess() {
        return is64BitProcess;
    }

    public static boolean isArt() {
        String vm = System.getProperty("java.vm.version");
        return vm != null && vm.startsWith("2");
    }

    public static boolean isHostPackage(String pkg) {
        return pkg != null && (pkg.equals(hostPackageName) || pkg.equals(PROXY_HOST_NAME));
    }

    /** The engine's own packages (host and its proxy) that a plugin app must not see. */
    public static boolean isInternalPackage(String pkg) {
        return isHostPackage(pkg) || (pkg != null && hostPackageName != null && pkg.startsWith(hostPackageName + "."));
    }

    public static boolean isServerProcess() {
        return processType == 1;
    }

    public static boolean isPluginProcess() {
        return isPluginProcess || processType == 2;
    }

    public static Context getContext() {
        return context != null ? context : appContext;
    }

    public static Context getAppContext() {
        return appContext != null ? appContext : context;
    }

    public static Application getApplication() {
        Context c = getAppContext();
        return c instanceof Application ? (Application) c : getInitialApplication();
    }

    public static PackageManager getPackageManager() {
        return getContext().getPackageManager();
    }

    public static Context getPackageContext(String pkg) {
        try {
            return getContext().createPackageContext(pkg, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getLogPrefix() {
        return describeProcess();
    }

    /** The running activity whose token is the given binder, or null. */
    public static Activity findActivity(IBinder token) {
        Object record = activityThread == null || token == null ? null : ActivityThreadReflection.mActivities.get(activityThread);
        if (record instanceof java.util.Map) {
            Object r = ((java.util.Map) record).get(token);
            if (r != null) return ActivityThreadReflection.ActivityClientRecord.activity.get(r);
        }
        return null;
    }

    /** Rethrows an unexpected failure; declared to return so callers can write {@code return (T) crash(e)}. */
    public static Object crash(Throwable e) {
        if (e instanceof RuntimeException) throw (RuntimeException) e;
        throw new RuntimeException(e);
    }
}
