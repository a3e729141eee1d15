package unnamed;

/** Reflective handles on android.app.time.TimeZoneDetectorStatus (API 34+), bound by name when this class loads (ReflectionLoader). */
public class TimeZoneDetectorStatusRef {
    public static ConstructorRef ctor;
    public static Class<?> TYPE = ReflectionLoader.load(TimeZoneDetectorStatusRef.class, "android.app.time.TimeZoneDetectorStatus");
}
