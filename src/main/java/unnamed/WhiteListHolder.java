package unnamed;

/** Reflective handles on android.rms.resource.ReceiverResource, bound by name when this class loads (ReflectionLoader). */
public class WhiteListHolder {
    public static FieldAccessor mWhiteList;
    public static Class<?> TYPE = ReflectionLoader.load(WhiteListHolder.class, "android.rms.resource.ReceiverResource");
}
