package unnamed;

/**
 * Told when something played or shown to its end, or was stopped before.
 */
public interface CompletionCallback {
    void onCompleted();

    void onCancelled();
}
