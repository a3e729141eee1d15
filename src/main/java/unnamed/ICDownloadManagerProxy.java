/*
 * Client-side Binder proxy for ICDownloadManager: requestBinder writes the interface token and a
 * binder, runs transaction 5 synchronously on remote, rethrows any remote exception and returns
 * the binder carried in the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ICDownloadManagerProxy implements ICDownloadManager {
    /**
     * Must be set before any call, because asBinder and requestBinder use it without a check.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final IBinder requestBinder(IBinder binder) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICDownloadManager");
            data.writeStrongBinder(binder);
            this.remote.transact(5, data, reply, 0);
            reply.readException();
            return reply.readStrongBinder();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
