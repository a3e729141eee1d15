package unnamed;

/** Reflective handles on android.app.IServiceConnection, bound by name when this class loads (ReflectionLoader). */
public class ExtendedConnectionHook {
    public static MethodInvoker connected;
    public static Class<?> TYPE = ReflectionLoader.load(ExtendedConnectionHook.class, "android.app.IServiceConnection");
}
