package unnamed;

public final class TimestampedCount
{
    public final int count;
    public final long timestamp;

    public TimestampedCount(final long timestamp, final int count) {
        this.timestamp = timestamp;
        this.count = count;
    }
}
