/*
 * Holds reflective handles for android.os.SystemProperties, loaded through ReflectionLoader when
 * the class initializes. MethodParams records the parameter types of get and getInt.
 */
package unnamed;

public class SystemPropertiesReflection {
    public static Class Class;

    @MethodParams({String.class, int.class})
    public static HookContext getInt;

    @MethodParams(String.class)
    public static HookContext get;

    static {
        Class = ReflectionLoader.load(
            SystemPropertiesReflection.class,
            "android.os.SystemProperties"
        );
    }
}
