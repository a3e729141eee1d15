package com.welrovex.chaos.plugin.hook.android.compat;

import java.lang.reflect.Method;

/**
 * The app-compat callbacks of a clone process: the host process got the host's disabled compat
 * changes at start; a clone gets callbacks with none disabled, so every change applies by its own
 * target SDK. android.app.AppCompatCallbacks.install takes (long[]) up to T and (long[], long[])
 * from U; a process without the class is left as it is.
 */
public class AppCompatCallbacksProxy {

    public static boolean installCallbacksProxy() {
        try {
            Class<?> cls = Class.forName("android.app.AppCompatCallbacks");
            for (Method m : cls.getDeclaredMethods()) {
                if (!"install".equals(m.getName())) {
                    continue;
                }
                m.setAccessible(true);
                Class<?>[] types = m.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    args[i] = new long[0];
                }
                m.invoke(null, args);
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
