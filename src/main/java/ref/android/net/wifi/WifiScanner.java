package ref.android.net.wifi;

import ref.RefClass;
import ref.RefStaticField;

/** Mirror of android.net.wifi.WifiScanner, bound by name at run time (see ref.RefClass). */
public class WifiScanner {
    public static Class<?> TYPE = RefClass.load(WifiScanner.class, "android.net.wifi.WifiScanner");
    public static RefStaticField<String> GET_AVAILABLE_CHANNELS_EXTRA;
}
