package unnamed;

/** Reflective handles on android.os.Process, bound by name when this class loads (ReflectionLoader). */
public class ProcessMirror {
    public static HookContext setArgV0;
    public static Class<?> TYPE = ReflectionLoader.load(ProcessMirror.class, "android.os.Process");
}
