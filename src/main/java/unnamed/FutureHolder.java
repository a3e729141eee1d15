package unnamed;

/** Holds the one completer a future list hands its result to. */
public final class FutureHolder {
    public FutureCompleter future;
}
