package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the binder proxies that send a parcel to the remote side: obtainParcel starts a call with
 * the interface token; sendTransaction sends it one-way, transactAndReply waits for the reply.
 */
public class ProxyBase extends BinderProxyBase {
    public ProxyBase(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    public final Parcel obtainParcel() {
        return obtainData();
    }

    /** Sends data one-way under code; data is recycled. */
    public final void sendTransaction(int code, Parcel data) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            data.recycle();
        }
    }

    public final Parcel transactAndReply(int code, Parcel data) throws RemoteException {
        return transactWithReply(code, data);
    }
}
