package unnamed;

/** One row of a barcode image as bits (set = black), read left to right. */
public final class RowBits {
    public final int size;
    public final int[] bits;

    public RowBits(int size) {
        this.size = size;
        this.bits = new int[(size + 31) / 32];
    }

    public boolean get(int i) {
        return (bits[i / 32] & (1 << (i & 31))) != 0;
    }

    public void set(int i) {
        bits[i / 32] |= 1 << (i & 31);
    }

    /** The index of the next set bit at or after from, or size when there is none. */
    public int nextSetBit(int from) {
        for (int i = from; i < size; i++) {
            if (get(i)) {
                return i;
            }
        }
        return size;
    }

    /** The index of the next unset bit at or after from, or size when there is none. */
    public int nextUnsetBit(int from) {
        for (int i = from; i < size; i++) {
            if (!get(i)) {
                return i;
            }
        }
        return size;
    }
}
