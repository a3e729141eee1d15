package unnamed;

/** Told when an ad is shown and hidden again. */
public interface AdVisibilityListener {
    void onShown();

    void onHidden();
}
