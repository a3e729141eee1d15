package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.lang.ref.WeakReference;

/**
 * One listener of the network type (DispatchRunnable7 kind 28 runs it on the listener's thread
 * when the type may have changed): listenerRef the listener (a NetworkListener), observer where
 * the current type is read.
 */
public final class NetworkTypeNotifier {
    public final WeakReference listenerRef;
    public final Observer observer;

    public NetworkTypeNotifier(NetworkListener listener, Observer observer) {
        this.listenerRef = new WeakReference(listener);
        this.observer = observer;
    }

    /**
     * Reads the device's network type: 1 offline, 2 wifi, 6 cellular, 7 ethernet, 8 other (0 when
     * it cannot be told).
     */
    public static final class Observer {
        public final Context context;

        public Observer(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public final synchronized int getNetworkType() {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return 0;
            }
            try {
                NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
                if (capabilities == null) {
                    return 1;
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return 2;
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return 6;
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return 7;
                }
                return 8;
            } catch (SecurityException e) {
                return 0;
            }
        }
    }
}
