/*
 * Wraps a remote binder as an EventHandler, passing the interface descriptor to the base proxy.
 */
package unnamed;

import android.os.IBinder;

public final class EventHandlerProxy extends BinderProxyBase implements EventHandler {
    public EventHandlerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy", (byte) 4);
    }
}
