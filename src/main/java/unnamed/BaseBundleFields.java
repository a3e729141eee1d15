package unnamed;

/** Reflective handles on android.os.BaseBundle, bound by name when this class loads (ReflectionLoader). */
public class BaseBundleFields {
    public static FieldAccessor mParcelledData;
    public static Class<?> TYPE = ReflectionLoader.load(BaseBundleFields.class, "android.os.BaseBundle");
}
