package unnamed;

/** Lets progress reports through at most once per interval. */
public final class ProgressThrottle {
    public long intervalMs;
    private long lastReportMs;

    /** True when at least intervalMs have passed since the last report let through. */
    public synchronized boolean shouldReport(long nowMs) {
        if (lastReportMs == 0 || nowMs - lastReportMs >= intervalMs) {
            lastReportMs = nowMs;
            return true;
        }
        return false;
    }
}
