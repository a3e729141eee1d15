package unnamed;

/** Told when an ad has loaded. */
public interface AdLoadListener {
    void onLoaded();
}
