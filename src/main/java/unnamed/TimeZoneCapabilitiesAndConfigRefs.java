package unnamed;

/** Reflective handles on android.app.time.TimeZoneCapabilitiesAndConfig, bound by name when this class loads (ReflectionLoader). */
public class TimeZoneCapabilitiesAndConfigRefs {
    public static CtorRef ctor;
    public static Class<?> TYPE = ReflectionLoader.load(TimeZoneCapabilitiesAndConfigRefs.class, "android.app.time.TimeZoneCapabilitiesAndConfig");
}
