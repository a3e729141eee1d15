/*
 * Wraps a child timeline and rewrites each period's placeholder flag so it matches whether the
 * period's window is a placeholder.
 */
package unnamed;

import java.util.Objects;

public final class PeriodTimeline extends ForwardingTimeline {

    public final WindowHolder window = new WindowHolder();

    public PeriodTimeline(ConcatenatedTimeline concatenatedTimeline, ChildTimeline timeline) {
        super(timeline);
        // The concatenated timeline is only null-checked and is not stored.
        Objects.requireNonNull(concatenatedTimeline);
    }

    @Override
    public final PeriodHolder getPeriod(int periodIndex, PeriodHolder period, boolean z) {
        PeriodHolder periodHolder = super.timeline.getPeriod(periodIndex, period, z);
        // Fills the reused window holder for the period's window. For a placeholder window, it
        // re-sets the returned holder from the passed-in holder's uid, id, window index and
        // duration, with the flag true; otherwise it clears the flag.
        if (super.timeline.getWindow(periodHolder.windowIndex, window, 0L).isPlaceholder()) {
            Object obj = period.uid;
            Object id = period.id;
            NullId nullId = NullId.INSTANCE;
            periodHolder.set(obj, id, period.windowIndex, period.durationUs, true);
        } else {
            periodHolder.placeholder = false;
        }
        return periodHolder;
    }
}
