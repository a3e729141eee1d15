package unnamed;

/** Reflective handles on android.view.ThreadedRenderer, bound by name when this class loads (ReflectionLoader). */
public class DiskCacheHolderTwo {
    public static HookContext setupDiskCache;
    public static Class<?> TYPE = ReflectionLoader.load(DiskCacheHolderTwo.class, "android.view.ThreadedRenderer");
}
