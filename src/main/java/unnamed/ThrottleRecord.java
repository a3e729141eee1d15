package unnamed;

/**
 * Restart throttling of one plugin process ("user|package|process"): count of quick deaths since
 * lastTime, and the uptime until which new activity starts are refused (blockedUntil, 0 when
 * none). lastReportTime limits how often a refusal is reported.
 */
public final class ThrottleRecord {
    public int count;
    public long lastTime;
    public long blockedUntil;
    public long lastReportTime;
}
