package unnamed;

/** What a media source offers to play: its windows (what the user sees) and periods (what is loaded). */
public abstract class Timeline {
    public abstract int getWindowCount();

    public abstract int getPeriodCount();

    /** The length of window index in µs, -9223372036854775807 (unset) when not known. */
    public abstract long getWindowDurationUs(int index);

    public boolean isEmpty() {
        return getWindowCount() == 0;
    }
}
