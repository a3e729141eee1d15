package unnamed;

/** Reflective handles on android.content.pm.PackageManager, bound by name when this class loads (ReflectionLoader). */
public class PackageCacheHolder {
    public static CompatCallbacks sPackageInfoCache;
    public static Class<?> TYPE = ReflectionLoader.load(PackageCacheHolder.class, "android.content.pm.PackageManager");
}
