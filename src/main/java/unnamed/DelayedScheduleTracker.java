package unnamed;

/**
 * Hands work whose delay has run out to the scheduler.
 */
public final class DelayedScheduleTracker {
    public static final String TAG = "DelayedWorkTracker";

    public interface Scheduler {
        void schedule(WorkSpec... specs);
    }

    public final Scheduler scheduler;

    public DelayedScheduleTracker(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
