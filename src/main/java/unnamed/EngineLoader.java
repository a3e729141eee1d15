package unnamed;

/** Loads JavaScript engines and counts the loads that finished. */
public final class EngineLoader {
    public int loadedCount;

    public synchronized void onLoaded(EngineRef ref) {
        loadedCount++;
    }
}
