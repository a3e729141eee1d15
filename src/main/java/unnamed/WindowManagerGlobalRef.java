package unnamed;

/** Reflective handles on android.view.WindowManagerGlobal, bound by name when this class loads (ReflectionLoader). */
public class WindowManagerGlobalRef {
    public static StaticFieldRef ADD_STARTING_NOT_NEEDED;
    public static Class<?> TYPE = ReflectionLoader.load(WindowManagerGlobalRef.class, "android.view.WindowManagerGlobal");
}
