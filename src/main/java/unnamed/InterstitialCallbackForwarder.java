/*
 * Relays full-screen interstitial callbacks from the Google Mobile Ads SDK to a mediation
 * listener. A dismissal becomes onAdClosed and a show becomes onAdOpened, and each passes the
 * stored adapter as the source.
 */
package unnamed;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class InterstitialCallbackForwarder extends FullScreenContentCallback {

    /**
     * Passed back as the argument of both listener calls, so the listener can tell which adapter
     * raised the event.
     */
    public final AbstractAdViewAdapter adapter;

    public final MediationInterstitialListener listener;

    public InterstitialCallbackForwarder(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener mediationInterstitialListener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = mediationInterstitialListener;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        this.listener.onAdClosed(this.adapter);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        this.listener.onAdOpened(this.adapter);
    }
}
