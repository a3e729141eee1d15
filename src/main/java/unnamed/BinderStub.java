/*
 * Base class for Binder services: it registers itself under a descriptor, returns itself as its
 * IBinder, and sends each incoming transaction to the subclass's dispatch, after either the
 * framework's own handling or an interface-token check.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    public BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 0xFFFFFF (Binder.LAST_CALL_TRANSACTION) are framework transactions and go to
        // Binder first; one that Binder does not handle still reaches dispatch, while user codes
        // must carry the matching interface token.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatch(code, data, reply, flags);
    }

    public abstract boolean dispatch(int code, Parcel data, Parcel reply, int flags);
}
