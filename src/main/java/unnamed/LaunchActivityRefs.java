package unnamed;

public class LaunchActivityRefs {
    public static Class<?> TYPE;
    public static FieldAccessor mActivityToken;
    public static FieldAccessor mCompatInfo;

    public static FieldAccessor mInfo;

    public static FieldAccessor mIntent;
    static {
        // Runs once when the class initializes; TYPE is whatever ReflectionLoader.load returns for
        // this holder and the framework class name.
        TYPE = ReflectionLoader.load(LaunchActivityRefs.class, "android.app.servertransaction.LaunchActivityItem");
    }
    /**
     * The annotation names the parameter types for preExecute.
     */
    @HookTarget({"android.app.ClientTransactionHandler", "android.os.IBinder"})
    public static MethodInvoker preExecute;
}
