package ref.android.accounts;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.accounts.AccountManager. */
public class AccountManager {
    public static Class<?> TYPE = RefClass.load(AccountManager.class, "android.accounts.AccountManager");
    public static RefField<android.os.IInterface> mService;
}
