package unnamed;

/** Reflective handles on android.app.ApplicationPackageManager, bound by name when this class loads (ReflectionLoader). */
public class PackageManagerFields {
    public static FieldAccessor mPM;
    public static Class<?> TYPE = ReflectionLoader.load(PackageManagerFields.class, "android.app.ApplicationPackageManager");
}
