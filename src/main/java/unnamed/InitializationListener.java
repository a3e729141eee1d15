package unnamed;

/**
 * Told when an ad network adapter has finished starting.
 */
public interface InitializationListener {
    void notifySucceeded();
}
