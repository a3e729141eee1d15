/*
 * Connection callback that holds its ConnectionHolder only weakly, so once the holder is collected
 * both callbacks do nothing. On connect it stores the client as the holder's session, asks the
 * service to warm up, then notifies the holder's listener; on disconnect it clears session and
 * client.
 */
package unnamed;

import android.content.ComponentName;
import android.os.RemoteException;

import java.lang.ref.WeakReference;

public final class WeakCustomTabsConnection extends CustomTabsConnectionBase {
    public final WeakReference callbackRef;

    public WeakCustomTabsConnection(ConnectionHolder holder) {
        callbackRef = new WeakReference<>(holder);
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName name, ServiceClient client) {
        ConnectionHolder holder = (ConnectionHolder) callbackRef.get();
        if (holder != null) {
            holder.session = (CustomTabsSessionWrapper) client;
            try {
                // A failed warmup is ignored so the listener is still told of the connection.
                client.service.warmup(0L);
            } catch (RemoteException e) {}
            ConnectionListener listener = holder.listener;
            if (listener != null) {
                listener.onConnected();
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        ConnectionHolder holder = (ConnectionHolder) callbackRef.get();
        if (holder != null) {
            holder.session = null;
            holder.client = null;
        }
    }
}
