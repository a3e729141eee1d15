package ref.android.app.servertransaction;

import ref.RefClass;
import ref.RefMethod;

/** Mirror of android.app.ClientTransactionHandler, bound by name at run time (see ref.RefClass). */
public class ClientTransactionHandler {
    public static Class<?> TYPE = RefClass.load(ClientTransactionHandler.class, "android.app.ClientTransactionHandler");
    public static RefMethod<android.app.ActivityThread.ActivityClientRecord> getActivityClient;
}
