package unnamed;

/** A time stamp waiting to go to its owner's receiver; scheduled is the queued run, null once done. */
public final class PendingTimestampTask {
    public final ComponentRegistry owner;
    public Object scheduled;

    public PendingTimestampTask(ComponentRegistry owner) {
        this.owner = owner;
    }
}
