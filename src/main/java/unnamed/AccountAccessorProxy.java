/*
 * Client side of AccountAccessor: getAccount writes the interface token, sends the parcel through
 * the remote binder under the code held in kind, and reads back an Account or null.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls an AccountAccessor living in another process through its binder (transaction 2).
 */
public final class AccountAccessorProxy implements AccountAccessor {
    private final IBinder remote;
    private final String descriptor;
    private final byte kind;

    public AccountAccessorProxy(IBinder remote, String descriptor, byte kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() { return remote; }

    @Override
    public Account getAccount() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            remote.transact(kind, data, reply, 0);
            // Rethrows an exception the remote side wrote, before any of the reply is read as an
            // account.
            reply.readException();
            return reply.readInt() != 0 ? Account.CREATOR.createFromParcel(reply) : null;
        } finally {
            // Both parcels go back to the pool even when transact or a read throws.
            reply.recycle();
            data.recycle();
        }
    }
}
