package unnamed;

/** Told when a JavaScript engine is ready. */
public interface EngineLoadCallback {
    void onEngineLoaded(EngineRef ref);
}
