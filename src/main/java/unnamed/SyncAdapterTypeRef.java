package unnamed;

/** Reflective handles on android.content.SyncAdapterType, bound by name when this class loads (ReflectionLoader). */
public class SyncAdapterTypeRef {
    public static ConstructorRef ctor;
    public static Class<?> TYPE = ReflectionLoader.load(SyncAdapterTypeRef.class, "android.content.SyncAdapterType");
}
