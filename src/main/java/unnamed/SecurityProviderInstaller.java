package unnamed;

/** Reflective handles on android.security.net.config.NetworkSecurityConfigProvider, bound by name when this class loads (ReflectionLoader). */
public class SecurityProviderInstaller {
    public static HookContext install;
    public static Class<?> TYPE = ReflectionLoader.load(SecurityProviderInstaller.class, "android.security.net.config.NetworkSecurityConfigProvider");
}
