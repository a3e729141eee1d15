package unnamed;

import java.util.Comparator;

/**
 * Kinds 25 and 26: album entries newest first (by lastModified). Kind 19: natural order.
 */
public final class KindComparator implements Comparator {
    public final byte kind;

    public KindComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object a, Object b) {
        if (kind == 19) {
            return ((Comparable) a).compareTo(b);
        }
        return Long.compare(((MediaFileItem) b).lastModified, ((MediaFileItem) a).lastModified);
    }
}
