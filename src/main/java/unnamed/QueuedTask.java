package unnamed;

/**
 * A unit of work HttpTaskRunner runs on its queue (okhttp's concurrent Task): execute returns the
 * delay in nanoseconds before it runs again, or -1 for no repeat.
 */
public abstract class QueuedTask {
    public final String name;
    /** The queue it was scheduled on; null until then. */
    public HttpTaskQueue queue;
    /** System.nanoTime() at which it is due; -1 while it is not scheduled. */
    public long scheduledAt = -1L;

    public QueuedTask(String name) {
        this.name = name;
    }

    public abstract long execute();

    @Override
    public String toString() {
        return name;
    }
}
