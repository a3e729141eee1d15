package unnamed;

/** Reflective handles on android.content.pm.IPackageDataObserver, bound by name when this class loads (ReflectionLoader). */
public class IPackageDataObserverReflect {
    public static RefMethod onRemoveCompleted;
    public static Class<?> TYPE = ReflectionLoader.load(IPackageDataObserverReflect.class, "android.content.pm.IPackageDataObserver");
}
