package unnamed;

import java.util.concurrent.ExecutorService;

/** A job handed to its scheduler when its time comes (DispatchRunnable4 kind 0 submits it). */
public final class ScheduledJob implements Runnable {
    public final ExecutorService scheduler;
    public final Runnable work;

    public ScheduledJob(ExecutorService scheduler, Runnable work) {
        this.scheduler = scheduler;
        this.work = work;
    }

    @Override
    public void run() {
        work.run();
    }
}
