package com.welrovex.chaos.plugin.hook.dalvik.system;

import com.welrovex.chaos.os.CRuntime;

import java.lang.reflect.Method;

/**
 * Gives the runtime of a clone process the clone's target SDK (the process was started for the
 * host's), so behaviour the runtime picks by target SDK matches the clone.
 */
public class VMRuntimeHook {

    public static boolean hook() {
        if (CRuntime.targetSdkVersion <= 0) {
            return false;
        }
        try {
            Class<?> cls = Class.forName("dalvik.system.VMRuntime");
            Object runtime = cls.getMethod("getRuntime").invoke(null);
            Method set = cls.getMethod("setTargetSdkVersion", int.class);
            set.invoke(runtime, CRuntime.targetSdkVersion);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
