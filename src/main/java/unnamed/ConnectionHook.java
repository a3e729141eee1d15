package unnamed;

/** Reflective handles on android.app.IServiceConnection, bound by name when this class loads (ReflectionLoader). */
public class ConnectionHook {
    public static MethodInvoker connected;
    public static Class<?> TYPE = ReflectionLoader.load(ConnectionHook.class, "android.app.IServiceConnection");
}
