package unnamed;

/** Reflective handles on android.view.WindowManager$LayoutParams, bound by name when this class loads (ReflectionLoader). */
public class LayoutParamsRef {
    public static FieldAccessor privateFlags;
    public static Class<?> TYPE = ReflectionLoader.load(LayoutParamsRef.class, "android.view.WindowManager$LayoutParams");
}
