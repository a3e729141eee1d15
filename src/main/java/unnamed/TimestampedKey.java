package unnamed;

public final class TimestampedKey {
    public final String label;
    public final long timestamp;
    public final String value;

    /**
     * The argument order (timestamp, label, value) differs from the field order.
     */
    public TimestampedKey(long j, String str, String str2) {
        this.label = str;
        this.timestamp = j;
        this.value = str2;
    }
}
