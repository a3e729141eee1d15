package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

/**
 * Default-network callback. Kind 1: tells NetworkStateManager (manager) to re-read the state.
 * Kind 3: the network watch of ActivityRouter (router): posts whether a network is up to
 * DeferredTask2 kind 3 on the main thread.
 */
public final class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {
    public final byte kind;
    public final Object manager;
    public final Object router;

    public NetworkCallbackImpl(Object owner, byte kind) {
        this.kind = kind;
        this.manager = owner;
        this.router = owner;
    }

    private void changed(boolean available) {
        if (kind == 1) {
            ((NetworkStateManager) manager).onNetworkEvent();
        } else {
            new Handler(Looper.getMainLooper()).post(new DeferredTask2(this, available, (byte) 3));
        }
    }

    @Override
    public void onAvailable(Network network) {
        changed(true);
    }

    @Override
    public void onLost(Network network) {
        changed(false);
    }
}
