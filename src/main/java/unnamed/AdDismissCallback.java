package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen ad events to an AdCallback: shown is "opened"; dismissed or failed to show is
 * "closed", so whoever waits on the ad goes on either way.
 */
public final class AdDismissCallback extends FullScreenContentCallback {
    public final AdCallback callback;
    public final byte kind;

    public AdDismissCallback(AdCallback callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        callback.onAdOpened();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        callback.onAdClosed();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        callback.onAdClosed();
    }
}
