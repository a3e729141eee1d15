package unnamed;

/** Reflective handles on android.app.servertransaction.ClientTransaction, bound by name when this class loads (ReflectionLoader). */
public class ClientTransactionFields {
    public static FieldAccessor mActivityCallbacks;
    public static FieldAccessor mActivityToken;
    public static Class<?> TYPE = ReflectionLoader.load(ClientTransactionFields.class, "android.app.servertransaction.ClientTransaction");
}
