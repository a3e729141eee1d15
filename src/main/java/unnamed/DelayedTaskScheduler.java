/*
 * Runs each task on the given Executor, either at once when the delay is zero or less, or later.
 * Delayed tasks wait in a priority queue until some caller invokes runDueTasks, which takes out
 * every task whose due time has passed and hands it to the executor. Delays are therefore only as
 * precise as the calls to runDueTasks.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.concurrent.Executor;

public final class DelayedTaskScheduler implements TaskScheduler {
    /**
     * Uses ScheduledTask's natural ordering; runDueTasks depends on the head being the earliest
     * due task.
     */
    public final PriorityQueue pendingTasks = new PriorityQueue();
    public final Executor executor;

    public DelayedTaskScheduler(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final void schedule(long delayMillis, Runnable task) {
        if (delayMillis <= 0L) {
            this.executor.execute(task);
        } else {
            // elapsedRealtime is used so that changing the wall clock does not move due times.
            long now = SystemClock.elapsedRealtime();
            ScheduledTask scheduled = new ScheduledTask(now + delayMillis, task);
            PriorityQueue queue = this.pendingTasks;
            synchronized(queue) {
                queue.add(scheduled);
            }
        }
    }

    @Override
    public final void runDueTasks() {
        PriorityQueue dueTasks;
        PriorityQueue queue = this.pendingTasks;
        synchronized(queue) {
            if (queue.isEmpty()) {
                return;
            }

            dueTasks = new PriorityQueue();
            long now = SystemClock.elapsedRealtime();

            // Move every task whose due time has passed out of the pending queue.
            for(ScheduledTask head = (ScheduledTask)queue.peek(); head != null && head.dueTime <= now; head = (ScheduledTask)queue.peek()) {
                dueTasks.add(queue.poll());
            }
        }

        // Tasks are handed off after the lock is released, so a task can schedule more work
        // without blocking on the queue.
        Iterator iterator = dueTasks.iterator();

        while(iterator.hasNext()) {
            ScheduledTask due = (ScheduledTask)iterator.next();

            try {
                // A RuntimeException from the executor is swallowed so the remaining due tasks
                // still run.
                this.executor.execute(due.task);
            } catch (RuntimeException ignored) {
            }
        }

    }
}
