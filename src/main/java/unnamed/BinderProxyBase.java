package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the client-side binder proxies: each call starts with obtainData (the interface token
 * written) and is sent to the remote binder under a transaction code.
 */
public class BinderProxyBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final byte kind;

    public BinderProxyBase(IBinder remote, String descriptor) {
        this(remote, descriptor, (byte) 0);
    }

    public BinderProxyBase(IBinder remote, String descriptor, byte kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends data under code and returns the reply (exception checked); data is recycled. */
    public final Parcel transactWithReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    public final Parcel transactAndReadReply(int code, Parcel data) throws RemoteException {
        return transactWithReply(code, data);
    }

    public final Parcel transact(int code, Parcel data) throws RemoteException {
        return transactWithReply(code, data);
    }

    /** The single call of a one-method interface (code 1); the reply is only checked. */
    public final void transact(Parcel data) throws RemoteException {
        transactAndRecycle(1, data);
    }

    public final void transactAndRecycle(int code, Parcel data) throws RemoteException {
        transactWithReply(code, data).recycle();
    }

    /** Sends data under code without waiting for an answer; data is recycled. A dead binder is an IllegalStateException. */
    public final void transactOneway(int code, Parcel data) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }
}
