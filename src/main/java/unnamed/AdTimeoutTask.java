package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Ends a game's ad request (kind 0 rewarded, 1 interstitial): run by the timeout when no ad came in
 * time, or by the ad's callback when it closed. Only the first run counts: the loading dialog is
 * closed and the game may ask for an ad again.
 */
public class AdTimeoutTask implements Runnable {
    public final GameJsBridge bridge;
    public final AtomicBoolean done;
    public final String url;
    public final byte kind;

    public AdTimeoutTask(GameJsBridge bridge, AtomicBoolean done, String url, byte kind) {
        this.bridge = bridge;
        this.done = done;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (done.compareAndSet(false, true)) {
            AppLogger.hideLoading();
            bridge.adShowing = false;
        }
    }
}
