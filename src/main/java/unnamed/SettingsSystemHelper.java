package unnamed;

/** Reflective handles on android.provider.Settings$System, bound by name when this class loads (ReflectionLoader). */
public class SettingsSystemHelper {
    public static CompatCallbacks sNameValueCache;
    public static Class<?> TYPE = ReflectionLoader.load(SettingsSystemHelper.class, "android.provider.Settings$System");
}
