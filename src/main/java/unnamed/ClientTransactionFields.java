package unnamed;

/** Holder for android.app.servertransaction.ClientTransaction, bound by ReflectionLoader. */
public class ClientTransactionFields {
    public static Class<?> TYPE = ReflectionLoader.load(ClientTransactionFields.class, "android.app.servertransaction.ClientTransaction");
    public static FieldAccessor mActivityCallbacks;
    public static FieldAccessor mActivityToken;
}
