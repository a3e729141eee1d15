/*
 * Thread factory that names threads from a shared counter starting at 1, with prefix WM.task- when
 * the flag is set and androidx.work- otherwise.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final AtomicInteger counter;

    public WorkerThreadFactory(boolean isDaemon) {
        this.daemon = isDaemon;
        this.counter = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String prefix = daemon ? "WM.task-" : "androidx.work-";
        // incrementAndGet keeps names unique under concurrent calls, for example WM.task-1 and
        // then WM.task-2; the flag only picks the prefix.
        return new Thread(runnable, prefix + counter.incrementAndGet());
    }
}
