package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.videotools.widget.GifRangeBarView;

/**
 * Scrolling the timeline by hand moves the bar's window: tickSpacing pixels are msPerTick. The
 * window stays inside the video.
 */
public final class TimelineScrollListener extends RecyclerView.OnScrollListener {
    public final GifRangeBarView bar;

    public TimelineScrollListener(GifRangeBarView bar) {
        this.bar = bar;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (bar.scrollingProgrammatically || bar.tickSpacing <= 0 || dx == 0) {
            return;
        }
        double maxStart = Math.max(0, bar.durationMs - bar.windowSpanMs);
        bar.windowStart = GifRangeBarView.clamp(bar.windowStart + (double) dx / bar.tickSpacing * bar.msPerTick, 0, maxStart);
        bar.playheadView.invalidate();
    }
}
