package unnamed;

/** A name with a time and a count. */
public final class NamedTimestamp {
    public final String name;
    public final long timestamp;
    public final int count;

    public NamedTimestamp(String name, long timestamp, int count) {
        this.name = name;
        this.timestamp = timestamp;
        this.count = count;
    }
}
