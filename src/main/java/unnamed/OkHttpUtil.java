package unnamed;

import java.util.concurrent.TimeUnit;

/** Duration checks for client timeouts. */
public final class OkHttpUtil {
    /** Prefix of the engine's thread names (okhttp's okHttpName). */
    public static final String threadNamePrefix = "OkHttp";
    /** An empty array (okhttp's EMPTY_BYTE_ARRAY). */
    public static final byte[] byteArray = new byte[0];

    private OkHttpUtil() {
    }

    /** The duration in milliseconds; it must be non-negative and not round to 0 unless it is 0. */
    public static int checkDuration(long duration, TimeUnit unit) {
        if (duration < 0) {
            throw new IllegalStateException("timeout < 0");
        }
        long millis = unit.toMillis(duration);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("timeout too large.");
        }
        if (millis == 0 && duration > 0) {
            throw new IllegalArgumentException("timeout too small.");
        }
        return (int) millis;
    }

    public static int toDuration(long duration, TimeUnit unit) {
        return checkDuration(duration, unit);
    }
}
