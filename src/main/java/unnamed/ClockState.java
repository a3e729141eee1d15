/*
 * Holds microsecond timing values, a state int and a per-instance ReentrantLock2; DEFAULT puts the
 * same sentinel in every time field and state 0.
 */
package unnamed;

public final class ClockState {
    public static final ClockState DEFAULT;
    public final ReentrantLock2 lock;
    public final long durationUs;
    public boolean started;
    public final long positionUs;
    public long lastSyncUs;
    public long updatedUs;
    public int stateFlags;
    public final long bufferedUs;

    static {
        DEFAULT = new ClockState(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, 0);
    }

    /**
     * Arguments land in fields of other names: updatedUs goes to positionUs, lastSyncUs to
     * bufferedUs and startedUs to updatedUs, so callers must pass them by position.
     */
    public ClockState(long duration, long updatedUs, long lastSyncUs, long startedUs, int playBackState) {
        super();
        this.durationUs = duration;
        this.positionUs = updatedUs;
        this.bufferedUs = lastSyncUs;
        this.updatedUs = startedUs;
        this.stateFlags = playBackState;
        this.lock = new ReentrantLock2((byte)0);
        // lastSyncUs always starts at the sentinel whatever the arguments are, and started starts
        // false.
        this.lastSyncUs = -9223372036854775807L;
    }
}
