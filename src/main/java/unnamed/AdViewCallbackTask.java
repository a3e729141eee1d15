/*
 * Runnable that, when run, passes a stored ad view and callback to one of two static methods of
 * MaxAdViewImpl, chosen by the kind byte fixed at construction.
 */
package unnamed;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;

public final class AdViewCallbackTask implements Runnable {
    public final byte kind;
    public final MaxAdViewImpl adView;
    public final com.applovin.impl.f3 callback;

    public AdViewCallbackTask(MaxAdViewImpl adView, com.applovin.impl.f3 callback, byte kind) {
        this.kind = kind;
        this.adView = adView;
        this.callback = callback;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        com.applovin.impl.f3 callback = this.callback;
        MaxAdViewImpl adView = this.adView;
        // Only kind 0 selects m; every other value, negative bytes included, selects n.
        switch (kind) {
            case 0:
                MaxAdViewImpl.m(adView, callback);
                return;
            default:
                MaxAdViewImpl.n(adView, callback);
                return;
        }
    }
}
