package ref.android.security.net.config;

import ref.RefClass;
import ref.RefStaticMethod;

/** Mirror of android.security.net.config.NetworkSecurityConfigProvider, bound by name at run time (see ref.RefClass). */
public class NetworkSecurityConfigProvider {
    public static Class<?> TYPE = RefClass.load(NetworkSecurityConfigProvider.class, "android.security.net.config.NetworkSecurityConfigProvider");
    public static RefStaticMethod<Void> install;
}
