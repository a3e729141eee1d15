package unnamed;

/** Reflective handles on android.content.pm.IPackageDataObserver, bound by name when this class loads (ReflectionLoader). */
public class PackageDataObserverRef {
    public static MethodRef onRemoveCompleted;
    public static Class<?> TYPE = ReflectionLoader.load(PackageDataObserverRef.class, "android.content.pm.IPackageDataObserver");
}
