/*
 * Orders CompressFileItem entries by their lastModified field alone.
 */
package unnamed;

import java.util.Comparator;

/**
 * Finished compressions, newest first.
 */
public final class CompressFileComparator implements Comparator<CompressFileItem> {
    public final byte kind;

    public CompressFileComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(CompressFileItem a, CompressFileItem b) {
        // Arguments are swapped for descending order: times 100 and 200 give a positive result, so
        // 200 sorts first.
        return Long.compare(b.lastModified, a.lastModified);
    }
}
