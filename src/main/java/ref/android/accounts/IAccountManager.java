package ref.android.accounts;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.accounts.IAccountManager. */
public class IAccountManager {
    public static Class<?> TYPE = RefClass.load(IAccountManager.class, "android.accounts.IAccountManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.accounts.IAccountManager$Stub");
        public static RefStaticMethod<android.os.IInterface> asInterface;
    }
}
