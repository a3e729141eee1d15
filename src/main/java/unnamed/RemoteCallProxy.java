/*
 * Client-side binder proxy with a single send call: the value is written into a request parcel
 * from the base class, and that parcel is sent to the remote binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteCallProxy extends BinderProxyBase implements RemoteCallService {
    public RemoteCallProxy(IBinder binder, String descriptor, byte type) {
        super(binder, descriptor, type);
    }

    @Override  // unnamed.RemoteCallService
    public final void send(ListParcelable value) throws RemoteException {
        Parcel parcel = this.obtainData();
        ParcelUtils.writeParcelable(parcel, value);
        this.transact(parcel);
    }
}
