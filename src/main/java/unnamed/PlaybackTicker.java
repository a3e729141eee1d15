package unnamed;

import com.daldato.cloneapp.videotools.GifModeActivity;

/**
 * Timers of the GIF screen's preview. 0: moves the playhead label and marker with the player,
 * every 50 ms while the screen is resumed. 1: while playing, sends the player back to the
 * selection start once it reaches the selection end, so the preview loops like the GIF will.
 */
public final class PlaybackTicker implements Runnable {
    public static final long TICK_MS = 50L;
    public final GifModeActivity activity;
    public final byte kind;

    public PlaybackTicker(GifModeActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.player == null) {
            return;
        }
        if (kind == 0) {
            activity.syncPlayheadFromPlayer();
            activity.mainHandler.postDelayed(this, TICK_MS);
            return;
        }
        if (!activity.isPlaying) {
            return;
        }
        GifModeBinding binding = activity.binding;
        long end = binding.rangeBar.getSelectionEndMs();
        if (activity.player.getCurrentPosition() >= end) {
            activity.seekTo(binding.rangeBar.getSelectionStartMs());
        }
        activity.mainHandler.postDelayed(this, TICK_MS);
    }
}
