/*
 * Holds a dispatcher, a scheduled executor and an active flag that starts as true; the callback
 * passed to the constructor is not stored.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class PeriodicTaskRunner {
    public final AdConfigValue dispatcher;
    public final ScheduledExecutorService scheduler;
    /**
     * Being volatile, a write to this flag from one thread is visible to reads on other threads
     * without locking.
     */
    public volatile boolean active = true;

    public PeriodicTaskRunner(AdConfigValue dispatcher, ScheduledExecutorService scheduler, TaskCallback callback) {
        this.dispatcher = dispatcher;
        this.scheduler = scheduler;
    }
}
