package ref.android.app.servertransaction;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.servertransaction.ClientTransaction. */
public class ClientTransaction {
    public static Class<?> TYPE = RefClass.load(ClientTransaction.class, "android.app.servertransaction.ClientTransaction");
    public static RefField<java.util.List> mActivityCallbacks;
    public static RefField<android.os.IBinder> mActivityToken;
}
