package unnamed;

/** Reflective handles on android.app.time.TimeConfiguration$Builder (API 31+), bound by name when this class loads (ReflectionLoader). */
public class TimeConfigurationBuilderRef {
    public static ConstructorRef ctor;
    public static MethodInvoker setAutoDetectionEnabled;
    public static MethodInvoker build;
    public static Class<?> TYPE = ReflectionLoader.load(TimeConfigurationBuilderRef.class, "android.app.time.TimeConfiguration$Builder");
}
