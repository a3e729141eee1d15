package unnamed;

/** Reflective handles on android.app.LoadedApk, bound by name when this class loads (ReflectionLoader). */
public class ReceiverHolder {
    public static FieldAccessor mReceiverResource;
    public static Class<?> TYPE = ReflectionLoader.load(ReceiverHolder.class, "android.app.LoadedApk");
}
