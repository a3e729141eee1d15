/*
 * Wraps wall-clock time and time since boot (monotonic, counting sleep) in instance methods.
 */
package unnamed;

import android.os.SystemClock;

/** The system clock. */
public final class SystemClockImpl {
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
