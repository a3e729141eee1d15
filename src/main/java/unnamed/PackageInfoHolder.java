package unnamed;

/** Reflective handles on android.app.ContextImpl, bound by name when this class loads (ReflectionLoader). */
public class PackageInfoHolder {
    public static FieldAccessor mPackageInfo;
    public static Class<?> TYPE = ReflectionLoader.load(PackageInfoHolder.class, "android.app.ContextImpl");
}
