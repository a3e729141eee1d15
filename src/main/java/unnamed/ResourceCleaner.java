package unnamed;

/** Releases what its owner holds once it is done (a session, a pending flag write). */
public interface ResourceCleaner {
    void cleanupResources();
}
