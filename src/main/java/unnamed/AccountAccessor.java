package unnamed;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface (com.google.android.gms.common.internal.IAccountAccessor) that yields the
 * signed-in account.
 */
public interface AccountAccessor extends IInterface {
    Account getAccount() throws RemoteException;
}
