/*
 * Pairs a Runnable with a due time and orders tasks by dueTime ascending, so a sorted collection
 * or priority queue yields the earliest due task first.
 */
package unnamed;

public final class ScheduledTask implements Comparable {
    public final Runnable task;
    public final long dueTime;

    public ScheduledTask(long dueTime, Runnable runnable) {
        this.task = runnable;
        this.dueTime = dueTime;
    }

    @Override
    public final int compareTo(Object object) {
        long otherDue = ((ScheduledTask)object).dueTime;
        // Long.compare avoids the overflow a subtraction would hit, for example comparing
        // Long.MIN_VALUE with 1.
        return Long.compare(this.dueTime, otherDue);
    }
}
