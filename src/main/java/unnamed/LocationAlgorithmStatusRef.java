package unnamed;

/** Reflective handles on android.app.time.LocationTimeZoneAlgorithmStatus (API 34+), bound by name when this class loads (ReflectionLoader). */
public class LocationAlgorithmStatusRef {
    public static ConstructorRef ctor;
    public static Class<?> TYPE = ReflectionLoader.load(LocationAlgorithmStatusRef.class, "android.app.time.LocationTimeZoneAlgorithmStatus");
}
