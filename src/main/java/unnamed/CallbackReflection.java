package unnamed;

/** Reflective handles on android.content.pm.IPackageDataObserver, bound by name when this class loads (ReflectionLoader). */
public class CallbackReflection {
    public static MethodInvoker onRemoveCompleted;
    public static Class<?> TYPE = ReflectionLoader.load(CallbackReflection.class, "android.content.pm.IPackageDataObserver");
}
