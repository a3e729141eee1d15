package unnamed;

/** Reflective handles on android.content.ContextWrapper, bound by name when this class loads (ReflectionLoader). */
public class ContextWrapperFields {
    public static FieldAccessor mBase;
    public static Class<?> TYPE = ReflectionLoader.load(ContextWrapperFields.class, "android.content.ContextWrapper");
}
