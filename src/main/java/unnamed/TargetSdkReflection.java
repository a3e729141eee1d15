package unnamed;

/** Reflective handles on android.graphics.Compatibility, bound by name when this class loads (ReflectionLoader). */
public class TargetSdkReflection {
    public static HookContext setTargetSdkVersion;
    public static Class<?> TYPE = ReflectionLoader.load(TargetSdkReflection.class, "android.graphics.Compatibility");
}
