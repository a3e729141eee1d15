package unnamed;

/** Reflective handles on android.content.pm.PackageParser$Package, bound by name when this class loads (ReflectionLoader). */
public class PackageFieldsReflect {
    public static FieldAccessor packageName;
    public static FieldAccessor mSharedUserId;
    public static Class<?> TYPE = ReflectionLoader.load(PackageFieldsReflect.class, "android.content.pm.PackageParser$Package");
}
