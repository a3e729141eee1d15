package unnamed;

/** Reflective handles on android.app.ActivityThread, bound by name when this class loads (ReflectionLoader). */
public class ActivityClientGetter {
    public static MethodInvoker getActivityClient;
    public static Class<?> TYPE = ReflectionLoader.load(ActivityClientGetter.class, "android.app.ActivityThread");
}
