package unnamed;

import android.util.SparseBooleanArray;

/** The set of event ids that happened in one round of listener notifications. */
public final class EventFlags {
    public final SparseBooleanArray flags;

    public EventFlags(SparseBooleanArray flags) {
        this.flags = flags;
    }
}
