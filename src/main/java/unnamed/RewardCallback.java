package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The game's rewarded ad callback (kind 7, owner = the EmbraveAdRunnable that asked for it). When
 * the ad opens it is marked shown; when it closes (or failed, which counts as closed) the request
 * ends, and only an ad that was shown opens the game's reward address.
 */
public class RewardCallback implements AdCallback {
    public final Object owner;
    public final byte kind;

    public RewardCallback(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdOpened() {
        EmbraveAdRunnable request = (EmbraveAdRunnable) owner;
        ((AtomicBoolean) request.payload).set(true);
        AppLogger.hideLoading();
    }

    @Override
    public void onAdClosed() {
        EmbraveAdRunnable request = (EmbraveAdRunnable) owner;
        AdTimeoutTask timeout = (AdTimeoutTask) request.headers;
        ((Handler) request.listener).removeCallbacks(timeout);
        boolean shown = ((AtomicBoolean) request.payload).get();
        boolean first = !timeout.done.get();
        timeout.run();
        String url = (String) request.tag;
        if (first && shown && !TextUtils.isEmpty(url) && timeout.bridge.activity.webView != null) {
            timeout.bridge.activity.webView.loadUrl(url);
        }
    }
}
