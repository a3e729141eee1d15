package unnamed;

/** Sends ad requests once the ads SDK is initialized. */
public interface AdRequestManager {
    void onInitialized();
}
