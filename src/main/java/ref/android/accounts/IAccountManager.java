package ref.android.accounts;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.accounts.IAccountManager, bound by name at run time (see ref.RefClass). */
public class IAccountManager {
    public static Class<?> TYPE = RefClass.load(IAccountManager.class, "android.accounts.IAccountManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.accounts.IAccountManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
