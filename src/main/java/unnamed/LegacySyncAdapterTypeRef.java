package unnamed;

/** Reflective handles on android.content.SyncAdapterType, bound by name when this class loads (ReflectionLoader). */
public class LegacySyncAdapterTypeRef {
    public static ConstructorRef ctor;
    public static Class<?> TYPE = ReflectionLoader.load(LegacySyncAdapterTypeRef.class, "android.content.SyncAdapterType");
}
