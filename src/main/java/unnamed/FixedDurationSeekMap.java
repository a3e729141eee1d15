package unnamed;

/** A stream that cannot be sought, with a known (or unset) duration. */
public final class FixedDurationSeekMap implements SeekMapInfo {
    public final long durationUs;

    public FixedDurationSeekMap(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
