package unnamed;

/** Reflective handles on com.android.internal.net.VpnConfig, bound by name when this class loads (ReflectionLoader). */
public class VpnConfigRefs {
    public static FieldAccessor user;
    public static Class<?> TYPE = ReflectionLoader.load(VpnConfigRefs.class, "com.android.internal.net.VpnConfig");
}
