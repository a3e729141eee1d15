package unnamed;

/** Reflective handles on android.provider.Settings$Secure, bound by name when this class loads (ReflectionLoader). */
public class SettingsSecureHelper {
    public static CompatCallbacks sNameValueCache;
    public static HookContext clearProviderForTest;
    public static Class<?> TYPE = ReflectionLoader.load(SettingsSecureHelper.class, "android.provider.Settings$Secure");
}
