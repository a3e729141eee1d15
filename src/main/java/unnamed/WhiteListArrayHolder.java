package unnamed;

/** Reflective handles on android.rms.resource.ReceiverResource, bound by name when this class loads (ReflectionLoader). */
public class WhiteListArrayHolder {
    public static FieldAccessor mWhiteList;
    public static Class<?> TYPE = ReflectionLoader.load(WhiteListArrayHolder.class, "android.rms.resource.ReceiverResource");
}
