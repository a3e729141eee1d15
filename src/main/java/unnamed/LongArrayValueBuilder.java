/*
 * Accumulates long values in a growable array and builds a LongArrayValue from only the first size
 * entries.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayValueBuilder extends ArrayBuilder {
    public long[] values;
    public int size;

    @Override
    public final Object build() {
        final long[] copy = Arrays.copyOf(values, size);
        return new LongArrayValue(copy);
    }

    @Override
    public final void ensureCapacity(int minCap) {
        final long[] values = this.values;
        final int cap = values.length;

        if (cap < minCap) {
            // Doubling: cap 4 with minCap 5 grows to 8, with minCap 10 to 10; a zero-length array
            // grows straight to minCap.
            int newLength = cap << 1;
            this.values = Arrays.copyOf(values, minCap < newLength ? newLength : minCap);
        }
    }

    @Override
    public final int size() {
        return this.size;
    }
}
