package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/** Retries its source after intervalMs on the scheduler. */
public final class RetryScheduler {
    public final Object source;
    public final long intervalMs;
    public final ScheduledExecutorService scheduler;

    public RetryScheduler(Object source, long intervalMs, ScheduledExecutorService scheduler) {
        this.source = source;
        this.intervalMs = intervalMs;
        this.scheduler = scheduler;
    }
}
