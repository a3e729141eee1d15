package ref.android.app.servertransaction;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.app.servertransaction.ClientTransaction, bound by name at run time (see ref.RefClass). */
public class ClientTransaction {
    public static Class<?> TYPE = RefClass.load(ClientTransaction.class, "android.app.servertransaction.ClientTransaction");
    public static RefField<java.util.List> mActivityCallbacks;
    public static RefField<android.os.IBinder> mActivityToken;
}
