package ref.android.app.servertransaction;

import ref.RefClass;
import ref.RefMethod;

/** Mirror of android.app.servertransaction.ClientTransactionHandler (absent on Android 15: every member stays null). */
public class ClientTransactionHandler {
    public static Class<?> TYPE = RefClass.load(ClientTransactionHandler.class, "android.app.servertransaction.ClientTransactionHandler");
    public static RefMethod<Object> getActivityClient;
}
