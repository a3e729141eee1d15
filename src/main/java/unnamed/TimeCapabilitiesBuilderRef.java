package unnamed;

/** Reflective handles on android.app.time.TimeCapabilities$Builder (API 31+), bound by name when this class loads (ReflectionLoader). */
public class TimeCapabilitiesBuilderRef {
    public static ConstructorRef ctor;
    public static FieldAccessor mConfigureAutoDetectionEnabledCapability;
    public static FieldAccessor mSetManualTimeCapability;
    public static MethodInvoker build;
    public static Class<?> TYPE = ReflectionLoader.load(TimeCapabilitiesBuilderRef.class, "android.app.time.TimeCapabilities$Builder");
}
