package unnamed;

/** Reflective handles on android.graphics.HardwareRenderer, bound by name when this class loads (ReflectionLoader). */
public class DiskCacheHolderOne {
    public static HookContext setupDiskCache;
    public static Class<?> TYPE = ReflectionLoader.load(DiskCacheHolderOne.class, "android.graphics.HardwareRenderer");
}
