/*
 * Passes this class and a class name to ReflectionLoader.load at class init, keeps the returned
 * Class in TYPE, and declares a static FieldAccessor os.
 */
package unnamed;

public class OsHolder {

    public static FieldAccessor os;
    public static Class<?> TYPE = ReflectionLoader.load(OsHolder.class, "libcore.io.ForwardingOs");
}
