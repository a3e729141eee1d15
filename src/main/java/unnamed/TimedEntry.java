/*
 * An entry holding a list of items at a timestamp in microseconds, sortable by that time.
 */
package unnamed;

import java.util.ArrayList;

public final class TimedEntry implements Comparable {
    /**
     * Starts at the unset marker until a real time is assigned.
     */
    public long timeUs = PlayerUtil.TIME_UNSET;
    public final ArrayList items = new ArrayList();

    @Override
    public final int compareTo(Object other) {
        TimedEntry entry = (TimedEntry) other;
        // Long.compare avoids the overflow that subtracting two long times could cause.
        return Long.compare(this.timeUs, entry.timeUs);
    }
}
