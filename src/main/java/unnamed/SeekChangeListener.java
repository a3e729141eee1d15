package unnamed;

import android.widget.SeekBar;

import com.daldato.cloneapp.privacyspace.browser.VideoPlayerActivity;

/** The video player's time bar (0..100): dragging it seeks; the controls stay while it is held. */
public final class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoPlayerActivity activity;

    public SeekChangeListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PlaybackController player = activity.player;
        if (!fromUser || player == null) {
            return;
        }
        long duration = player.getDuration();
        if (duration > 0L) {
            long position = duration * progress / Math.max(1, seekBar.getMax());
            player.seekTo(position);
            activity.binding.tvPosition.setText(ViewFinder.formatTime(position / 1000.0F));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (activity.handler != null) {
            activity.handler.removeCallbacks(activity.hideControlsRunnable);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (activity.handler != null && activity.hideControlsRunnable != null) {
            activity.scheduleControlsHide();
        }
    }
}
