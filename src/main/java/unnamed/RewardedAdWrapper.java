package unnamed;

/** A loaded rewarded ad with the callback it reports to; shown through ad. */
public final class RewardedAdWrapper {
    /** The show side of a loaded ad. */
    public interface Showable {
        void show();

        void setImmersiveMode(boolean immersive);
    }

    public final Object callback;
    public Showable ad;
    public boolean immersive;

    public RewardedAdWrapper(Object callback) {
        this.callback = callback;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
        if (ad != null) {
            ad.setImmersiveMode(immersive);
        }
    }
}
