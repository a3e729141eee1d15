package unnamed;

/** The rows (minY to maxY, inclusive) a barcode was found in. */
public final class BoundingBox {
    public final int minY;
    public final int maxY;

    public BoundingBox(int minY, int maxY) {
        this.minY = minY;
        this.maxY = maxY;
    }

    public BoundingBox(BoundingBox other) {
        this.minY = other.minY;
        this.maxY = other.maxY;
    }
}
