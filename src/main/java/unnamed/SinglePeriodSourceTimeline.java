package unnamed;

/** A timeline of one window with one period: a single media item of known or unknown length. */
public final class SinglePeriodSourceTimeline extends SourceTimeline {
    public final long durationUs;
    public final boolean seekable;
    public final boolean live;
    public final MediaItemHolder mediaItem;

    public SinglePeriodSourceTimeline(long durationUs, boolean seekable, boolean live, MediaItemHolder mediaItem) {
        this.durationUs = durationUs;
        this.seekable = seekable;
        this.live = live;
        this.mediaItem = mediaItem;
    }

    @Override
    public int getWindowCount() {
        return 1;
    }

    @Override
    public int getPeriodCount() {
        return 1;
    }

    @Override
    public long getWindowDurationUs(int index) {
        return durationUs;
    }

    @Override
    public boolean isSeekable() {
        return seekable;
    }

    @Override
    public boolean isLive() {
        return live;
    }
}
