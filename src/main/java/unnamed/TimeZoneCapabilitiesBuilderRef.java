package unnamed;

/** Reflective handles on android.app.time.TimeZoneCapabilities$Builder (API 31+), bound by name when this class loads (ReflectionLoader). */
public class TimeZoneCapabilitiesBuilderRef {
    public static ConstructorRef ctor;
    public static FieldAccessor mConfigureAutoDetectionEnabledCapability;
    public static FieldAccessor mConfigureGeoDetectionEnabledCapability;
    public static FieldAccessor mSetManualTimeZoneCapability;
    public static MethodInvoker setUseLocationEnabled;
    public static MethodInvoker build;
    public static Class<?> TYPE = ReflectionLoader.load(TimeZoneCapabilitiesBuilderRef.class, "android.app.time.TimeZoneCapabilities$Builder");
}
