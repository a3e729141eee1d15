package ref.android.accounts;

import ref.RefClass;
import ref.RefField;
import android.os.IInterface;

/** Mirror of android.accounts.AccountManager, bound by name at run time (see ref.RefClass). */
public class AccountManager {
    public static Class<?> TYPE = RefClass.load(AccountManager.class, "android.accounts.AccountManager");
    public static RefField<IInterface> mService;
}
