package unnamed;

/**
 * kind 6: the load error policy of a media source: how often a failed load is tried again and how
 * long to wait before the next try.
 */
public final class AdConfiguration {
    public static final int DEFAULT_MIN_RETRY_COUNT = 3;
    public final byte kind;
    public final int minRetryCount;

    public AdConfiguration(byte kind) {
        this.kind = kind;
        this.minRetryCount = DEFAULT_MIN_RETRY_COUNT;
    }

    /** The delay before try errorCount + 1, in ms: one second more for each failure, at most five. */
    public long getRetryDelayMs(int errorCount) {
        return Math.min((long) (errorCount - 1) * 1000L, 5000L);
    }

    public int getMinimumLoadableRetryCount(int dataType) {
        return minRetryCount;
    }
}
