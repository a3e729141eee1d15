package unnamed;

/** Reflective handles on android.app.LoadedApk, bound by name when this class loads (ReflectionLoader). */
public class LoadedApkFields {
    public static FieldAccessor mApplication;
    public static FieldAccessor mApplicationInfo;
    public static FieldAccessor mDisplayAdjustments;
    public static FieldAccessor mSecurityViolation;
    public static MethodInvoker makeApplication;
    public static Class<?> TYPE = ReflectionLoader.load(LoadedApkFields.class, "android.app.LoadedApk");
}
