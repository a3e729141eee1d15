package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * What the platform's IServiceConnection.connected call carries on this device: from O a trailing
 * "dead" flag; on some builds an extra binder and a flag after the service (a connected method
 * with four parameters). Read once.
 */
public final class RuntimeFeatures {

    private static volatile Boolean extraBinder;

    private RuntimeFeatures() {
    }

    public static boolean passesDeadFlag() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean passesExtraBinder() {
        if (extraBinder == null) {
            boolean found = false;
            try {
                Class<?> cls = Class.forName("android.app.IServiceConnection");
                for (Method m : cls.getMethods()) {
                    if ("connected".equals(m.getName()) && m.getParameterTypes().length == 4) {
                        found = true;
                        break;
                    }
                }
            } catch (Throwable ignored) {
            }
            extraBinder = found;
        }
        return extraBinder;
    }
}
