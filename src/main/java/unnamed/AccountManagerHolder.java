package unnamed;

import android.accounts.AccountManager;

public class AccountManagerHolder {

    public static Class<?> Class;
    public static FieldAccessor mService;

    static {
        Class = ReflectionLoader.load(AccountManagerHolder.class, AccountManager.class);
    }
}
