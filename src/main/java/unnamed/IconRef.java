package unnamed;

/** Reflective handles on android.graphics.drawable.Icon (its type and the package of a resource icon), bound by name when this class loads (ReflectionLoader). */
public class IconRef {
    public static MethodInvoker getType;
    public static FieldAccessor mString1;
    public static Class<?> TYPE = ReflectionLoader.load(IconRef.class, "android.graphics.drawable.Icon");
}
