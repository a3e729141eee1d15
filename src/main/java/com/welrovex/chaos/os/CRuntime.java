package com.welrovex.chaos.os;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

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
    // Fields the engine's callers read: the clone's user id and contexts, set as the process starts.
    public static int userId;
    public static int G;
    public static int uid;
    public static int hostUid;
    public static int vuid;
    public static int sdkInt = android.os.Build.VERSION.SDK_INT;
    public static int targetSdkVersion;
    public static int processIndex;
    public static int[] gids;
    public static Context context;
    public static Context hostContext;
    public static Application application;
    public static Object mainThread;
    public static String hostPackageName;
    public static String PACKAGE_NAME;
    public static String processName;
    public static String appPackage;
    public static String pluginPackageName;
    public static String currentPackageName;
    public static String sharedUserId;
    public static String appLabel;
    public static String manufacturer = android.os.Build.MANUFACTURER;
    public static Bitmap appIcon;
    public static Handler handler = mainHandler;
    public static boolean virtualMode;
    public static boolean is64Bit;
    public static boolean isPluginProcess;
    public static boolean servicesAvailable;
    public static boolean isHarmonyOs;

    public static int userSpace;
    public static String idPrefix;
    public static boolean standalone;
    public static boolean independent;
    public static boolean cloneCheckDisabled;
    public static boolean cloneCheckConfigured;

    /** The ":hs" helper process (processType 1) is where the host services run. */
    public static boolean isServerProcess() {
        return processType == 1;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isHostPackage(String pkg) {
        return pkg != null && pkg.equals(hostPackageName);
    }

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
}
