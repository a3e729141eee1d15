package unnamed;

public final class TimestampedKey {
    public final String name;
    public final long size;
    public final String hash;

    /**
     * The argument order (size, name, hash) differs from the field order.
     */
    public TimestampedKey(long size, String name, String hash) {
        this.name = name;
        this.size = size;
        this.hash = hash;
    }
}
