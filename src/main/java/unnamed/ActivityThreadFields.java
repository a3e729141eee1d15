package unnamed;

/** Reflective handles on android.app.ContentProviderHolder, bound by name when this class loads (ReflectionLoader). */
public class ActivityThreadFields {
    public static FieldAccessor info;
    public static FieldAccessor provider;
    public static Class<?> TYPE = ReflectionLoader.load(ActivityThreadFields.class, "android.app.ContentProviderHolder");
}
