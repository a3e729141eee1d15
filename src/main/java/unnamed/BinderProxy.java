/*
 * Binder proxy that passes the remote binder and its interface descriptor to its base class and
 * adds nothing else.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends ProxyBase implements RemoteInterface {
    public BinderProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
