package unnamed;

import android.os.IBinder;

/**
 * The account part of a sign-in answer: its own result and the accessor's binder.
 */
public final class AccountResolution {
    public final RemoteException2 result;
    public final IBinder binder;

    public AccountResolution(RemoteException2 result, IBinder binder) {
        this.result = result;
        this.binder = binder;
    }
}
