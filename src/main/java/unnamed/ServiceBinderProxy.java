/*
 * Connects a ServiceInterface to a remote IBinder and an interface descriptor; all its behavior is
 * inherited from BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends BinderProxyBase implements ServiceInterface
{
    public ServiceBinderProxy(IBinder binder, String descriptor)
    {
        super(binder, descriptor);
    }

}
