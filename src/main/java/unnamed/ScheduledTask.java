package unnamed;

public final class ScheduledTask implements Comparable {
    public final Runnable task;
    public final long dueTime;

    public ScheduledTask(long dueTime, Runnable runnable) {
        this.task = runnable;
        this.dueTime = dueTime;
    }

    /** The queue the task belongs to. */
    public TaskGroup group;

    /** The executor a task made for another role (kind) runs on. */
    public Object executor;
    public byte kind;

    public ScheduledTask(Object executor, byte kind) {
        this(0L, null);
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public final int compareTo(Object object) {
        // Earlier due time sorts first, and Long.compare avoids subtraction overflow. A
        // non-ScheduledTask argument throws ClassCastException.
        long otherDue = ((ScheduledTask)object).dueTime;
        return Long.compare(this.dueTime, otherDue);
    }
}
