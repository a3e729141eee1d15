package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.daldato.cloneapp.videotools.widget.GifRangeBarView;

/**
 * Posted after the bar moved its window: puts the timeline at the pixel offset of the window
 * start and redraws the overlay.
 */
public final class ArrowPositionRunnable implements Runnable {
    public final GifRangeBarView bar;
    public final int position;
    public final byte kind;

    public ArrowPositionRunnable(GifRangeBarView bar, int position, byte kind) {
        this.bar = bar;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        LinearLayoutManager lm = (LinearLayoutManager) bar.timelineView.getLayoutManager();
        int spacing = Math.max(1, bar.tickSpacing);
        bar.scrollingProgrammatically = true;
        lm.scrollToPositionWithOffset(position / spacing, -(position % spacing));
        bar.scrollingProgrammatically = false;
        bar.playheadView.invalidate();
    }
}
