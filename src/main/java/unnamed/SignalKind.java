package unnamed;

/** What a timing signal measures. */
public enum SignalKind {
    SIGNALS,
    PRELOADED_LOADER
}
