package unnamed;

import java.util.Comparator;

/** kind 19: the device's photos and videos together, newest first (by date added, then id). */
public final class MergedComparator implements Comparator<SystemMediaItem> {
    public final byte kind;

    public MergedComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(SystemMediaItem a, SystemMediaItem b) {
        int byDate = Long.compare(b.dateAdded, a.dateAdded);
        return byDate != 0 ? byDate : Long.compare(b.id, a.id);
    }
}
