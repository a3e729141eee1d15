/*
 * Holds SyncInfo's Class loaded through ReflectionLoader, and a constructor factory whose
 * parameter types are declared as int, Account, String and long.
 */
package unnamed;

import android.accounts.Account;
import android.content.SyncInfo;

public class SyncInfoHolder {

    @ParamTypes({int.class, Account.class, String.class, long.class})
    public static InstanceFactory ctor;
    public static Class<?> TYPE = ReflectionLoader.load(SyncInfoHolder.class, SyncInfo.class);
}
