package unnamed;

/** Tells one listener of progress (posted on the listener's handler), unless it was cancelled. */
public final class ProgressNotifier implements Runnable {
    public interface Listener {
        void onProgress(int type, long current, long total);
    }

    public final ListenerEntry entry;
    public final int type;
    public final long current;
    public final long total;

    public ProgressNotifier(ListenerEntry entry, int type, long current, long total) {
        this.entry = entry;
        this.type = type;
        this.current = current;
        this.total = total;
    }

    @Override
    public void run() {
        if (!entry.cancelled && entry.listener instanceof Listener) {
            ((Listener) entry.listener).onProgress(type, current, total);
        }
    }
}
