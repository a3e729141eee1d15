package ref.com.android.internal.net;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of com.android.internal.net.VpnConfig. */
public class VpnConfig {
    public static Class<?> TYPE = RefClass.load(VpnConfig.class, "com.android.internal.net.VpnConfig");
    public static RefField<java.lang.String> user;
}
