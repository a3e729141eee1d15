package unnamed;

/** Reflective handles on android.view.HardwareRenderer, bound by name when this class loads (ReflectionLoader). */
public class DiskCacheHolderFour {
    public static HookContext setupDiskCache;
    public static Class<?> TYPE = ReflectionLoader.load(DiskCacheHolderFour.class, "android.view.HardwareRenderer");
}
