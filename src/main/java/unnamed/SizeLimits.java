package unnamed;

/** Reflective handles on android.os.BinderProxy$ProxyMap, bound by name when this class loads (ReflectionLoader). */
public class SizeLimits {
    public static StaticFieldAccessor CRASH_AT_SIZE;
    public static Class<?> TYPE = ReflectionLoader.load(SizeLimits.class, "android.os.BinderProxy$ProxyMap");
}
