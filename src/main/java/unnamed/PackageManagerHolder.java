/*
 * Loads the platform's ApplicationPackageManager class by name once, for reflective field access.
 */
package unnamed;

public class PackageManagerHolder {

    public static Class<?> Class = ReflectionLoader.load(
            PackageManagerHolder.class, "android.app.ApplicationPackageManager"
    );

    public static FieldAccessor mPermissionManager;

}
