package unnamed;

/** A listener on a pending value that is dropped once the value is delivered or fails. */
public interface ValueListener {
    void unregisterListener(Object key);

    void handleListenerError(Throwable error);
}
