package unnamed;

/** Reflective handles on android.compat.Compatibility, bound by name when this class loads (ReflectionLoader). */
public class CompatibilityHelper {
    public static CompatCallbacks sCallbacks;
    public static Class<?> TYPE = ReflectionLoader.load(CompatibilityHelper.class, "android.compat.Compatibility");
}
