package unnamed;

/** Reflective handles on android.app.time.TimeZoneCapabilitiesAndConfig (its constructor takes the detector status from API 34), bound by name when this class loads (ReflectionLoader). */
public class TimeZoneCapabilitiesAndConfigRef {
    public static ConstructorRef ctor;
    public static Class<?> TYPE = ReflectionLoader.load(TimeZoneCapabilitiesAndConfigRef.class, "android.app.time.TimeZoneCapabilitiesAndConfig");
}
