/*
 * Binder proxy whose onFinish sends the parcel from obtainData through transact; construction
 * passes the binder, string and byte straight to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class RemoteServiceProxy extends BinderProxyBase implements IRemoteCallback {
    public RemoteServiceProxy(final IBinder binder, final String s, final byte b) {
        super(binder, s, b);
    }

    @Override
    public final void onFinish() throws RemoteException {
        this.transact(this.obtainData());
    }
}
