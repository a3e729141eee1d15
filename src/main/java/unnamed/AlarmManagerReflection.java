package unnamed;

/** Reflective handles on android.app.AlarmManager, bound by name when this class loads (ReflectionLoader). */
public class AlarmManagerReflection {
    public static FieldAccessor mTargetSdkVersion;
    public static Class<?> TYPE = ReflectionLoader.load(AlarmManagerReflection.class, "android.app.AlarmManager");
}
