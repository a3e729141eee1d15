package unnamed;

/** Reflective handles on android.content.AttributionSource, bound by name when this class loads (ReflectionLoader). */
public class AttributionSourceReflector {
    public static MethodInvoker withPackageName;
    public static FieldAccessor mAttributionSourceState;
    public static Class<?> TYPE = ReflectionLoader.load(AttributionSourceReflector.class, "android.content.AttributionSource");
}
