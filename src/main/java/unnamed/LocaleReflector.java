package unnamed;

/** Reflective handles on android.location.GeocoderParams, bound by name when this class loads (ReflectionLoader). */
public class LocaleReflector {
    public static ConstructorRef ctor;
    public static MethodInvoker getLocale;
    public static Class<?> TYPE = ReflectionLoader.load(LocaleReflector.class, "android.location.GeocoderParams");
}
