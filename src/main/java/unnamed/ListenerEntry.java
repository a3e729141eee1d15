/*
 * Immutable holder pairing a payload and a ResultCallback7 listener with a string key.
 */
package unnamed;

public final class ListenerEntry {
    public final ResultCallback7 listener;
    public final Object payload;
    public final String key;

    public ListenerEntry(Object payload, ResultCallback7 listener, String key) {
        this.payload = payload;
        this.listener = listener;
        this.key = key;
    }
}
