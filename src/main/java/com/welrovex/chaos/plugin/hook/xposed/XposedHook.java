package com.welrovex.chaos.plugin.hook.xposed;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Modules that hook a clone once its Application exists, before its providers and onCreate run.
 * Each registered module is attached in order; a failing module does not stop the others.
 */
public class XposedHook {

    public interface Module {
        void onApplicationCreated(Application app);
    }

    private static final List<Module> MODULES = new ArrayList<>();

    public static void register(Module module) {
        synchronized (MODULES) {
            if (module != null && !MODULES.contains(module)) {
                MODULES.add(module);
            }
        }
    }

    public static void attachHooks(Application app) {
        List<Module> modules;
        synchronized (MODULES) {
            modules = new ArrayList<>(MODULES);
        }
        for (Module module : modules) {
            try {
                module.onApplicationCreated(app);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
