/*
 * Static holders for reflective access to WifiManager. TYPE is resolved through ReflectionLoader
 * when the class loads.
 */
package unnamed;

import android.net.wifi.WifiManager;

public class WifiServiceHolder {
    public static FieldAccessor mService;
    public static Class<?> TYPE = ReflectionLoader.toClass(WifiServiceHolder.class, WifiManager.class);
    public static CompatCallbacks sService;
}
