/*
 * Holds a reflected PowerManager class handle, loaded once at class initialization, plus an
 * mService accessor.
 */
package unnamed;

import android.os.PowerManager;

public class PowerServiceHolder {

    public static Class<?> Class = null;

    public static FieldAccessor mService;

    static {
        Class = ReflectionLoader.load(PowerServiceHolder.class, PowerManager.class);
    }
}
