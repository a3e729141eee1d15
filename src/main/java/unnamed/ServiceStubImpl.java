package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The client side of ServiceApi: each call is a binder transaction (show is code 1, one-way). */
public final class ServiceStubImpl extends BinderProxyBase implements ServiceApi {
    public ServiceStubImpl(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    @Override
    public void show(String packageName, String first, String second, Bundle options, IInterface callback) throws RemoteException {
        Parcel data = obtainData();
        try {
            data.writeString(packageName);
            data.writeString(first);
            data.writeString(second);
            data.writeBundle(options);
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
