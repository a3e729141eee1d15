/*
 * Pairs a value with a validity window that is fixed at creation from a feature flag, and stores
 * backoff and retries values for callers. remainingMillis reports how much of that window is left.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.Objects;

public final class ExpiringToken {
    public final Object value;
    public final MessageInfo clock;
    public final long startTime;
    public final long timeoutMillis;
    public final double backoff;
    public final int retries;


    public ExpiringToken(Object id, MessageInfo clock, double backoff, int maxRetry) {
        if (clock == null) {
            MultiPurposeHandler.throwIllegalArgument("Clock cannot be null.");
            // If the helper returns instead of throwing, throw null raises a NullPointerException,
            // so construction never continues with a null clock.
            throw null;
        }
        this.value = id;
        this.clock = clock;
        this.startTime = System.currentTimeMillis();
        FeatureFlag flag = AdFlags.tokenTimeoutSeconds;
        long rtb_timeout_ms = ((Long) zzba.zzc().a(flag)).longValue();
        // configured seconds, clamped to between 10 seconds and 6 hours
        long timeout = Math.max(rtb_timeout_ms * 1000, 10000L);
        // Example: a flag of 30 gives 30000 ms, 5 is raised to 10000, and 100000 is capped at
        // 21600000.
        timeoutMillis = Math.min(timeout, 21600000L);
        this.backoff = backoff;
        this.retries = maxRetry;
    }

    public final long remainingMillis() {
        RobustExecutor inspector = (RobustExecutor) clock;
        Objects.requireNonNull(inspector);
        // Wall-clock time is used and the clock object is only null-checked. The result goes
        // negative once the window has passed, and device clock changes shift it.
        long elapsed = System.currentTimeMillis() - startTime;
        long remaining = timeoutMillis - elapsed;
        return remaining;
    }


}
