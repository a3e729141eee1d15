package unnamed;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

/**
 * The mediation adapter's side of an IronSource interstitial: the load callback AdMob gave it, the
 * ad once loaded and the callback AdMob handed back for it (ad SDKs are stand-ins: nothing loads).
 */
public final class InterstitialAdapterBridge {
    public MediationAdLoadCallback loadCallback;
    public LoadedInterstitialAd interstitialAd;
    public MediationInterstitialAdCallback interstitialCallback;

    public InterstitialAdapterBridge(MediationAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }
}
