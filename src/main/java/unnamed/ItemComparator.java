package unnamed;

import java.util.Comparator;

/** Orders list items; kind 17: report media, newest first (larger dateAdded first). */
public final class ItemComparator implements Comparator<Object> {
    public final byte kind;

    public ItemComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 17 && a instanceof ReportMediaItem && b instanceof ReportMediaItem) {
            return Long.compare(((ReportMediaItem) b).dateAdded, ((ReportMediaItem) a).dateAdded);
        }
        return 0;
    }
}
