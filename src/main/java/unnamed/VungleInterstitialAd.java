/*
 * Interstitial variant of VungleAdapterBase that passes the load callback and ad factory to the
 * base. setAdConfig leaves the config unchanged, and getBidToken returns null. In both, calling
 * getClass on the configuration only makes a null argument throw NullPointerException.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.vungle.ads.AdConfig;

public final class VungleInterstitialAd extends VungleAdapterBase {
    @Override
    public final void setAdConfig(AdConfig adConfig, MediationInterstitialAdConfiguration mediationAdConfiguration) {
        mediationAdConfiguration.getClass();
    }

    @Override
    public final String getBidToken(MediationInterstitialAdConfiguration mediationAdConfiguration) {
        mediationAdConfiguration.getClass();
        return null;
    }

    public VungleInterstitialAd(MediationAdLoadCallback mediationAdLoadCallback, VungleAdFactory vungleAdFactory) {
        super(mediationAdLoadCallback, vungleAdFactory);
    }
}
