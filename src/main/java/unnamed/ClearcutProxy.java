package unnamed;

import android.os.IBinder;

/** The client of a remote IClearcut. */
public final class ClearcutProxy extends ProxyBase implements ClearcutService {
    public ClearcutProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
