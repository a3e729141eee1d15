package unnamed;

/** Reflective handles on android.app.time.TimeZoneConfiguration$Builder (API 31+), bound by name when this class loads (ReflectionLoader). */
public class TimeZoneConfigurationBuilderRef {
    public static ConstructorRef ctor;
    public static MethodInvoker setAutoDetectionEnabled;
    public static MethodInvoker setGeoDetectionEnabled;
    public static MethodInvoker build;
    public static Class<?> TYPE = ReflectionLoader.load(TimeZoneConfigurationBuilderRef.class, "android.app.time.TimeZoneConfiguration$Builder");
}
