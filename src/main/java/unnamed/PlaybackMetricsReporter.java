package unnamed;

import android.media.metrics.PlaybackSession;

/** Reports a player's metrics events to the platform's playback session (API 31). */
public final class PlaybackMetricsReporter {
    public final PlaybackSession playbackSession;

    public PlaybackMetricsReporter(PlaybackSession playbackSession) {
        this.playbackSession = playbackSession;
    }
}
