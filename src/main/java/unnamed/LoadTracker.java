package unnamed;

/** Told when an ad load has finished, with its final state. */
public interface LoadTracker {
    void finish(AdLoadState state);
}
