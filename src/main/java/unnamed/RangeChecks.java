package unnamed;

/** Argument checks on sizes and ranges. */
public final class RangeChecks {
    private RangeChecks() {
    }

    /** Fails with the message (its %s filled with value) unless ok. */
    public static void checkRangeFormat(long value, String message, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(message.replace("%s", String.valueOf(value)));
        }
    }

    /** offset and byteCount must lie within size. */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /** Same as checkOffsetAndCount. */
    public static void checkRange(long size, long offset, long byteCount) {
        checkOffsetAndCount(size, offset, byteCount);
    }
}
