package ref.android.accounts;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.accounts.AccountManager. */
public class AccountManager {
    public static Class<?> TYPE = RefClass.load(AccountManager.class, "android.accounts.AccountManager");
    public static RefField<android.os.IInterface> mService;
}
