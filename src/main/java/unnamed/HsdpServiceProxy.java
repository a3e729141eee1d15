package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/** Proxy to a remote binder under the interface descriptor it was made with. */
public final class HsdpServiceProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final byte kind;

    public HsdpServiceProxy(IBinder remote, String descriptor, byte kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
