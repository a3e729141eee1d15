package unnamed;

/** Told when a full-screen ad opens and when it closes (or fails, which also counts as closed). */
public interface AdCallback {
    void onAdOpened();

    void onAdClosed();

    /** The ad could not be loaded; that counts as closed. */
    default void onLoadFailed() {
        onAdClosed();
    }
}
