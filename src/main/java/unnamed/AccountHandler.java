package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.welrovex.chaos.plugin.ipc.CServiceFetcherManager;

/**
 * A handler by kind: 0 runs on the account service's own thread, 2 on the main thread for a screen's
 * delayed work. waitUntilReady blocks until the engine's host side answers (its service fetcher).
 */
public final class AccountHandler extends Handler {
    public final int kind;

    public AccountHandler(byte kind) {
        super(Looper.getMainLooper());
        this.kind = kind;
    }

    public AccountHandler(Looper looper, byte kind, boolean unused) {
        super(looper);
        this.kind = kind;
    }

    public static void waitUntilReady() {
        CServiceFetcherManager.waitForFetcher();
    }
}
