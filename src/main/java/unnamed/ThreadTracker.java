/*
 * Forms a chain of threads through next. The no-argument constructor records the calling thread
 * through ResolvableFuture.ATOMIC_HELPER, while the int constructor builds an empty marker such as
 * instance.
 */
package unnamed;

public final class ThreadTracker {

    public static final ThreadTracker instance = new ThreadTracker(0);

    public volatile ThreadTracker next;

    public volatile Thread thread;

    public ThreadTracker() {
        ResolvableFuture.ATOMIC_HELPER.putThread(this, Thread.currentThread());
    }

    public ThreadTracker(int marker) {}
}
