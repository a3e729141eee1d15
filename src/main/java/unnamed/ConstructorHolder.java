package unnamed;

/** Reflective handles on android.app.SyncNotedAppOp, bound by name when this class loads (ReflectionLoader). */
public class ConstructorHolder {
    public static ConstructorRef ctor;
    public static Class<?> TYPE = ReflectionLoader.load(ConstructorHolder.class, "android.app.SyncNotedAppOp");
}
