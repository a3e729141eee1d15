package unnamed;

import android.os.SystemClock;

public abstract class ClockProbe {
    /**
     * Set once when the class loads: byte 0 for the nanosecond clock, 1 for the millisecond
     * fallback.
     */
    public static final MediaUtils clock;

    static {
        // Falls back to the millisecond clock when the nanosecond one is unavailable.
        ElapsedRealtimeClock realtimeClock;
        try {
            SystemClock.elapsedRealtimeNanos();
            realtimeClock = new ElapsedRealtimeClock((byte) 0);
        } catch (Throwable e) {
            SystemClock.elapsedRealtime();
            realtimeClock = new ElapsedRealtimeClock((byte) 1);
        }
        clock = realtimeClock;
    }
}
