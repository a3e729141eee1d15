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
        GifModeActivity a = this.activity;
        if (a.player == null) {
            return;
        }
        if (kind == 0) {
            a.syncPlayheadFromPlayer();
            a.mainHandler.postDelayed(this, TICK_MS);
            return;
        }
        if (!a.isPlaying) {
            return;
        }
        GifModeBinding binding = a.binding;
        long end = binding.rangeBar.getSelectionEndMs();
        if (a.player.getCurrentPosition() >= end) {
            a.seekTo(binding.rangeBar.getSelectionStartMs());
        }
        a.mainHandler.postDelayed(this, TICK_MS);
    }
}
