package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The current network type code (0 unknown, 1 offline, 2 wifi, 3 2G, 4 3G, 5 4G, 6 cellular
 * unknown, 7 ethernet, 8 other, 9 5G SA, 10 5G NSA), told to its listeners when it changes; the
 * connectivity work runs on executor.
 */
public final class NetworkTypeMonitor {
    public interface Listener {
        void onNetworkTypeChanged(int networkType);
    }

    public final Executor executor = Executors.newSingleThreadExecutor();
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    public volatile int networkType;

    public final void updateNetworkType(int type) {
        if (networkType == type) return;
        networkType = type;
        for (Listener listener : listeners) {
            listener.onNetworkTypeChanged(type);
        }
    }
}
