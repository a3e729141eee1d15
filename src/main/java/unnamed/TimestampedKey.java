package unnamed;

public final class TimestampedKey {
    public final String name;
    public final long size;
    public final String hash;

    /**
     * The argument order (size, name, hash) differs from the field order.
     */
    public TimestampedKey(long j, String str, String str2) {
        this.name = str;
        this.size = j;
        this.hash = str2;
    }
}
