package ref.android.app.servertransaction;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.servertransaction.ClientTransactionHandler. */
public class ClientTransactionHandler {
    public static Class<?> TYPE = RefClass.load(ClientTransactionHandler.class, "android.app.servertransaction.ClientTransactionHandler");
    public static RefMethod<Object> getActivityClient;
}
