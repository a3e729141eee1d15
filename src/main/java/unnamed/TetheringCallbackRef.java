package unnamed;

/** Reflective handles on android.net.IIntResultListener, bound by name when this class loads (ReflectionLoader). */
public class TetheringCallbackRef {
    public static MethodInvoker onResult;
    public static Class<?> TYPE = ReflectionLoader.load(TetheringCallbackRef.class, "android.net.IIntResultListener");
}
