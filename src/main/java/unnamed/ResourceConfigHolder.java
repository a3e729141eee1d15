package unnamed;

/** Reflective handles on android.rms.resource.ReceiverResource, bound by name when this class loads (ReflectionLoader). */
public class ResourceConfigHolder {
    public static FieldAccessor mResourceConfig;
    public static Class<?> TYPE = ReflectionLoader.load(ResourceConfigHolder.class, "android.rms.resource.ReceiverResource");
}
