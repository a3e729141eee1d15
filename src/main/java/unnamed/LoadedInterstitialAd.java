package unnamed;

/** An interstitial the mediation network loaded, with the data it came with (its info for logs). */
public final class LoadedInterstitialAd {
    public interface AdData {
        Object getAdInfo();
    }

    public final AdData adData;

    public LoadedInterstitialAd(AdData adData) {
        this.adData = adData;
    }
}
