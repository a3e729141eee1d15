/*
 * Collects shorts in a growable array and builds a ShortArrayBox holding a copy trimmed to the
 * used size.
 */
package unnamed;

import java.util.Arrays;

public final class ShortArrayBuilder extends Collector {

    public short[] values;
    public int size;

    @Override
    public final Object build() {
        final short[] copy = Arrays.copyOf(this.values, this.size);
        return new ShortArrayBox(copy);
    }

    @Override
    public final void ensureCapacity(final int n) {
        // Grows to the larger of double the length and n: a length of 4 with n 5 gives 8, and with
        // n 20 gives 20.
        if (this.values.length < n) {
            final int n2 = this.values.length * 2;
            this.values = Arrays.copyOf(this.values, (n < n2) ? n2 : n);
        }
    }

    @Override
    public final int size() {
        return this.size;
    }
}
