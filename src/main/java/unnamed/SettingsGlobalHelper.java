package unnamed;

/** Reflective handles on android.provider.Settings$Global, bound by name when this class loads (ReflectionLoader). */
public class SettingsGlobalHelper {
    public static CompatCallbacks sNameValueCache;
    public static Class<?> TYPE = ReflectionLoader.load(SettingsGlobalHelper.class, "android.provider.Settings$Global");
}
