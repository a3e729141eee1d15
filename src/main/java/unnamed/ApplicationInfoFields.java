package unnamed;

/** Reflective handles on android.content.pm.ApplicationInfo, bound by name when this class loads (ReflectionLoader). */
public class ApplicationInfoFields {
    public static FieldAccessor deviceEncryptedDataDir;
    public static Class<?> TYPE = ReflectionLoader.load(ApplicationInfoFields.class, "android.content.pm.ApplicationInfo");
}
