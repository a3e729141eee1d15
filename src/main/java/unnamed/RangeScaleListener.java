package unnamed;

import android.view.ScaleGestureDetector;

import com.daldato.cloneapp.videotools.widget.GifRangeBarView;

/**
 * Pinching the range bar zooms its window, between the selection minimum and 60 s (or the whole
 * video when shorter).
 */
public final class RangeScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final GifRangeBarView bar;

    public RangeScaleListener(GifRangeBarView bar) {
        this.bar = bar;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        double max = Math.min(bar.durationMs, 60_000L);
        double min = Math.min(max, Math.max(bar.minSelectMs, 1000L));
        long span = Math.round(GifRangeBarView.clamp(bar.windowSpanMs / detector.getScaleFactor(), min, max));
        if (span != bar.windowSpanMs) {
            bar.windowSpanMs = span;
            bar.windowStart = GifRangeBarView.clamp(bar.windowStart, 0, Math.max(0, bar.durationMs - span));
            bar.rebuildTicks();
        }
        return true;
    }
}
