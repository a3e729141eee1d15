package unnamed;

/** Reflective handle on com.android.internal.policy.PhoneWindow's ENFORCE_EDGE_TO_EDGE change id, bound by name when this class loads (ReflectionLoader). */
public class WindowReflection {
    public static CompatCallbacks ENFORCE_EDGE_TO_EDGE;
    public static Class<?> TYPE = ReflectionLoader.load(WindowReflection.class, "com.android.internal.policy.PhoneWindow");
}
