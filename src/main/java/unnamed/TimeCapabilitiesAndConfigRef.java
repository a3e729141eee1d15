package unnamed;

/** Reflective handles on android.app.time.TimeCapabilitiesAndConfig (API 31+), bound by name when this class loads (ReflectionLoader). */
public class TimeCapabilitiesAndConfigRef {
    public static ConstructorRef ctor;
    public static Class<?> TYPE = ReflectionLoader.load(TimeCapabilitiesAndConfigRef.class, "android.app.time.TimeCapabilitiesAndConfig");
}
