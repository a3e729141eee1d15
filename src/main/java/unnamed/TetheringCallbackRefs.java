package unnamed;

/** Reflective handles on android.net.IIntResultListener, bound by name when this class loads (ReflectionLoader). */
public class TetheringCallbackRefs {
    public static MethodInvoker onResult;
    public static Class<?> TYPE = ReflectionLoader.load(TetheringCallbackRefs.class, "android.net.IIntResultListener");
}
