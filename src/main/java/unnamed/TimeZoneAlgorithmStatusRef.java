/*
 * Reflection handle for a platform class loaded by name, plus a factory for its constructor that
 * takes an int.
 */
package unnamed;

public class TimeZoneAlgorithmStatusRef {
    public static Class<?> TYPE = ReflectionLoader.load(TimeZoneAlgorithmStatusRef.class, "android.app.time.TelephonyTimeZoneAlgorithmStatus");

    @MethodParams(int.class)
    public static InstanceFactory ctor;
}
