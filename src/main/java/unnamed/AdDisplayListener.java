package unnamed;

/** Told when an ad is displayed. */
public interface AdDisplayListener {
    void onDisplayed();
}
