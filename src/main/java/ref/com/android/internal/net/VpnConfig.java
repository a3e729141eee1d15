package ref.com.android.internal.net;

import ref.RefClass;
import ref.RefField;

/** Mirror of com.android.internal.net.VpnConfig, bound by name at run time (see ref.RefClass). */
public class VpnConfig {
    public static Class<?> TYPE = RefClass.load(VpnConfig.class, "com.android.internal.net.VpnConfig");
    public static RefField<String> user;
}
