package unnamed;

public final class ListenerEntry {
    public final AdapterLoadListener listener;
    public final Object payload;
    public final String key;
    /** Set when the listener is removed; progress is no longer posted to it. */
    public volatile boolean cancelled;
    /** Where the listener is told of progress (the thread that added it). */
    public android.os.Handler handler;

    public ListenerEntry(Object payload, AdapterLoadListener listener, String key) {
        this.payload = payload;
        this.listener = listener;
        this.key = key;
    }
}
