package unnamed;

/** Reflective handles on android.graphics.Canvas, bound by name when this class loads (ReflectionLoader). */
public class CanvasReflectionHelper {
    public static CompatCallbacks sCompatiblityVersion;
    public static HookContext setCompatibilityVersion;
    public static Class<?> TYPE = ReflectionLoader.load(CanvasReflectionHelper.class, "android.graphics.Canvas");
}
