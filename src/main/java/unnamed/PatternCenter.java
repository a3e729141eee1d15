package unnamed;

/**
 * A candidate centre of a QR finder/alignment pattern: its position, estimated module size and how
 * many scans confirmed it.
 */
public final class PatternCenter {
    public final float x;
    public final float y;
    public final float moduleSize;
    public final int count;

    public PatternCenter(float x, float y, float moduleSize, int count) {
        this.x = x;
        this.y = y;
        this.moduleSize = moduleSize;
        this.count = count;
    }
}
