package unnamed;

/** Reflective handles on android.net.TetheringManager, bound by name when this class loads (ReflectionLoader). */
public class TetheringManagerRef {
    public static StaticFieldRef TETHER_ERROR_NO_ERROR;
    public static Class<?> TYPE = ReflectionLoader.load(TetheringManagerRef.class, "android.net.TetheringManager");
}
