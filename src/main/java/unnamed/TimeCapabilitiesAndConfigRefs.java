package unnamed;

/** Reflective handles on android.app.time.TimeCapabilitiesAndConfig, bound by name when this class loads (ReflectionLoader). */
public class TimeCapabilitiesAndConfigRefs {
    public static CtorRef ctor;
    public static Class<?> TYPE = ReflectionLoader.load(TimeCapabilitiesAndConfigRefs.class, "android.app.time.TimeCapabilitiesAndConfig");
}
