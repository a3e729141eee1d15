package ref.android.net.wifi;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.net.wifi.WifiScanner. */
public class WifiScanner {
    public static Class<?> TYPE = RefClass.load(WifiScanner.class, "android.net.wifi.WifiScanner");
    public static RefStaticField<java.lang.String> GET_AVAILABLE_CHANNELS_EXTRA;
}
