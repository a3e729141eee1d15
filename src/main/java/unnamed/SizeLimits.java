package unnamed;

/** Holder for the binder proxy map size limit (BinderProxy.ProxyMap), bound by ReflectionLoader. */
public class SizeLimits {
    public static Class<?> TYPE = ReflectionLoader.load(SizeLimits.class, "android.os.BinderProxy$ProxyMap");
    public static StaticFieldAccessor CRASH_AT_SIZE;
}
