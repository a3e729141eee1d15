/*
 * Tracks a playback position that advances with elapsed real time once started, scaled by the
 * current playback speed. The position is basePositionUs plus the time since startTimeMs. Both
 * resetPosition and setPlaybackParameters rebase it, so time that has already elapsed keeps the
 * speed it ran at.
 */
package unnamed;

import android.os.SystemClock;

public final class PlaybackPositionTracker implements PlaybackClock {
    public final Clock clock;
    public long startTimeMs;
    public boolean started;
    public long basePositionUs;
    public PlaybackParameters playbackParameters;

    public PlaybackPositionTracker(Clock clock) {
        this.clock = clock;
        this.playbackParameters = PlaybackParameters.DEFAULT;
    }

    public final void start() {
        // Repeated calls keep the first start time.
        if (!started) {
            startTimeMs = SystemClock.elapsedRealtime();
            started = true;
        }
    }

    public final void resetPosition(long positionUs) {
        this.basePositionUs = positionUs;
        if (started) {
            startTimeMs = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final void setPlaybackParameters(PlaybackParameters playbackParameters) {
        if (started) {
            // Folds the time elapsed at the old speed into basePositionUs before the switch, so
            // the new speed applies only from now on.
            resetPosition(getPositionUs());
        }
        this.playbackParameters = playbackParameters;
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    @Override
    public final long getPositionUs() {
        long positionUs = basePositionUs;
        if (started) {
            long elapsedSinceBaseUs = SystemClock.elapsedRealtime() - startTimeMs;
            // At normal speed the elapsed milliseconds convert directly. Otherwise scaledUsPerMs
            // multiplies them: with a value of 2000, 100 ms adds 200000 us.
            if (playbackParameters.speed == 1f) {
                positionUs += PlayerUtil.msToUs(elapsedSinceBaseUs);
            } else {
                positionUs += playbackParameters.scaledUsPerMs * elapsedSinceBaseUs;
            }
        }
        return positionUs;
    }
}
