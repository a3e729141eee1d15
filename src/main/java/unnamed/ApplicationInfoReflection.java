package unnamed;

/** Reflective handles on android.content.pm.ApplicationInfo, bound by name when this class loads (ReflectionLoader). */
public class ApplicationInfoReflection {
    public static ReflectField primaryCpuAbi;
    public static Class<?> TYPE = ReflectionLoader.load(ApplicationInfoReflection.class, "android.content.pm.ApplicationInfo");
}
