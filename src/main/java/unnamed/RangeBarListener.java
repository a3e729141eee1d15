package unnamed;

import com.daldato.cloneapp.videotools.GifModeActivity;

/**
 * The GIF screen listening to its range bar. Range changes are applied by the bar itself through
 * activity; a moved window shows its first and last time under the timeline.
 */
public final class RangeBarListener implements RangeChangeListener, WindowChangeListener {
    public final GifModeActivity activity;

    public RangeBarListener(GifModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWindowChanged(long windowStartMs, long windowSpanMs) {
        GifModeBinding binding = activity.binding;
        if (binding == null) {
            return;
        }
        binding.tvTrackStart.setText(GifModeActivity.formatTime(windowStartMs));
        binding.tvTrackEnd.setText(GifModeActivity.formatTime(windowStartMs + windowSpanMs));
    }
}
