/*
 * Holds one playback timing state: a fixed start, end and duration, plus a position, speed, pause
 * flag and last time that callers may change.
 */
package unnamed;

public final class PlaybackTimer {

    // -9223372036854775807L marks a time that is not set
    public static final PlaybackTimer UNSET = new PlaybackTimer(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, 0);

    public final kw4 guard;

    public final long startTime;

    public final long endTime;

    public final long duration;

    public long lastTime;

    public long position;

    public int speed;

    public boolean paused;

    public PlaybackTimer(long startTime, long endTime, long duration, long position, int speed) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.position = position;
        this.speed = speed;
        guard = new kw4((byte) 0);
        // lastTime takes no argument and always begins at the unset marker.
        this.lastTime = -9223372036854775807L;
    }

}
