package unnamed;

import com.daldato.cloneapp.videotools.GifModeActivity;

/**
 * Hears what a PlaybackController does. The GIF maker's preview (made with its screen) keeps the
 * screen's play state and button in step with the player; other screens override what they need.
 */
public class PlayerListener {
    public final GifModeActivity gifActivity;

    public PlayerListener() {
        this.gifActivity = null;
    }

    public PlayerListener(GifModeActivity activity) {
        this.gifActivity = activity;
    }

    public void onIsPlayingChanged(boolean isPlaying) {
        GifModeActivity activity = gifActivity;
        if (activity != null && !activity.isFinishing()) {
            activity.isPlaying = isPlaying;
            activity.updatePlayButton();
        }
    }

    /** state: 1 idle, 2 buffering, 3 ready, 4 ended. */
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        GifModeActivity activity = gifActivity;
        if (activity != null && !activity.isFinishing() && state == PlaybackController.STATE_ENDED) {
            activity.pausePlayback();
            activity.updatePlayButton();
        }
    }

    public void onRenderedFirstFrame() {
        GifModeActivity activity = gifActivity;
        if (activity != null && !activity.isFinishing()) {
            activity.syncPlayheadFromPlayer();
        }
    }
}
