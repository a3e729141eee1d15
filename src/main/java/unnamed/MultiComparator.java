/*
 * Sorts segment files by the integer between the fourth character and the first dot; for example,
 * seg_12.ts gives 12.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Kind 27: segment files seg_N.ts by N, so segments are joined in playlist order.
 */
public final class MultiComparator implements Comparator {
    public final byte kind;

    public MultiComparator(byte kind) {
        this.kind = kind;
    }

    private static int segmentIndex(File f) {
        String name = f.getName();
        try {
            return Integer.parseInt(name.substring(4, name.indexOf('.')));
        } catch (RuntimeException e) {
            // A name that fails to parse, such as one with no dot, gets Integer.MAX_VALUE and
            // sorts after every numbered file.
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public int compare(Object a, Object b) {
        return Integer.compare(segmentIndex((File) a), segmentIndex((File) b));
    }
}
