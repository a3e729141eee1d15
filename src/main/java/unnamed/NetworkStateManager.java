package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

import java.util.ArrayList;

/**
 * Watches the device's network (broadcasts and, from API 28, the default-network callback; the
 * download screen starts it) and tells its listeners (the video download manager) when the kind
 * of network changes: 0 none, 1 Wi-Fi, 2 other (mobile ...).
 */
public final class NetworkStateManager {
    public static final int STATE_NONE = 0;
    public static final int STATE_WIFI = 1;
    public static final int STATE_MOBILE = 2;
    private static NetworkStateManager instance;

    public final Context context;
    public final ConnectivityManager connectivityManager;
    public final ArrayList listeners = new ArrayList<>();
    public boolean isListening;
    public int lastState = -1;
    public BroadcastReceiver receiver;
    public ConnectivityManager.NetworkCallback networkCallback;

    private NetworkStateManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static synchronized NetworkStateManager getInstance(Context context) {
        if (instance == null) instance = new NetworkStateManager(context);
        return instance;
    }

    public int currentState() {
        try {
            Network network = connectivityManager == null ? null : connectivityManager.getActiveNetwork();
            NetworkCapabilities caps = network == null ? null : connectivityManager.getNetworkCapabilities(network);
            if (caps == null) return STATE_NONE;
            return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? STATE_WIFI : STATE_MOBILE;
        } catch (Exception e) {
            return STATE_NONE;
        }
    }

    /** Reads the state and, when it changed, tells every listener. */
    public void updateNetworkState() {
        int state = currentState();
        if (state == lastState) return;
        lastState = state;
        Log.d("NetworkStateManager", "state: " + stateName(state));
        Object[] targets;
        synchronized (listeners) {
            targets = listeners.toArray();
        }
        for (Object listener : targets) dispatchState(listener, state);
    }

    /** A broadcast or network callback arrived. */
    public void onNetworkEvent() {
        updateNetworkState();
    }

    /** Wi-Fi resumes the download manager's tasks kept for Wi-Fi; anything else pauses them. */
    public static void dispatchState(Object listener, int state) {
        if (listener instanceof VideoDownloadManager) {
            if (state == STATE_WIFI) ((VideoDownloadManager) listener).resumeAll();
            else ((VideoDownloadManager) listener).pauseAll();
        }
    }

    public static String stateName(int state) {
        switch (state) {
            case STATE_NONE:
                return "NONE";
            case STATE_WIFI:
                return "WIFI";
            case STATE_MOBILE:
                return "MOBILE";
            default:
                return "UNKNOWN(" + state + ")";
        }
    }
}
