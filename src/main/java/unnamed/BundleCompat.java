package unnamed;

/** Reflective handles on android.os.Bundle (before BaseBundle held the parcelled data), bound by name when this class loads (ReflectionLoader). */
public class BundleCompat {
    public static FieldAccessor mParcelledData;
    public static Class<?> TYPE = ReflectionLoader.load(BundleCompat.class, "android.os.Bundle");
}
