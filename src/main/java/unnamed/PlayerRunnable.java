package unnamed;

import android.view.View;

import com.daldato.cloneapp.privacyspace.browser.VideoPlayerActivity;

/**
 * Timed steps of the video player screen. 0: the video could not be opened, the screen closes.
 * 1: the play controls hide. 2: the time bar follows the playing video, every half second while it
 * plays.
 */
public final class PlayerRunnable implements Runnable {
    public static final long PROGRESS_INTERVAL_MS = 500L;
    public final VideoPlayerActivity activity;
    public final byte kind;

    public PlayerRunnable(VideoPlayerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.binding.llControlHead.setVisibility(View.GONE);
                activity.binding.llControlBottom.setVisibility(View.GONE);
                return;
            default: {
                PlaybackController player = activity.player;
                if (player == null) {
                    return;
                }
                VideoPlayerBinding binding = activity.binding;
                long duration = player.getDuration();
                long position = player.getCurrentPosition();
                if (duration > 0L) {
                    binding.sbTime.setProgress((int) (position * 100L / duration));
                    binding.tvDuration.setText(ViewFinder.formatTime(duration / 1000.0F));
                }
                binding.tvPosition.setText(ViewFinder.formatTime(position / 1000.0F));
                if (player.isPlaying()) {
                    activity.handler.postDelayed(this, PROGRESS_INTERVAL_MS);
                }
            }
        }
    }
}
