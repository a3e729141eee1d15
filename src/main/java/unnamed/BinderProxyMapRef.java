package unnamed;

/** Reflective handles on android.os.BinderProxy$ProxyMap, bound by name when this class loads (ReflectionLoader). */
public class BinderProxyMapRef {
    public static StaticFieldAccessor CRASH_AT_SIZE;
    public static Class<?> TYPE = ReflectionLoader.load(BinderProxyMapRef.class, "android.os.BinderProxy$ProxyMap");
}
