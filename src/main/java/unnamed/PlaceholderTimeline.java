package unnamed;

/** Stands for a timeline whose details are not known yet: same shape, marked as a placeholder. */
public final class PlaceholderTimeline extends Timeline {
    public final Timeline timeline;

    public PlaceholderTimeline(Timeline timeline) {
        this.timeline = timeline;
    }

    @Override
    public int getWindowCount() {
        return timeline.getWindowCount();
    }

    @Override
    public int getPeriodCount() {
        return timeline.getPeriodCount();
    }

    @Override
    public long getWindowDurationUs(int index) {
        return timeline.getWindowDurationUs(index);
    }

    public boolean isPlaceholder() {
        return true;
    }
}
