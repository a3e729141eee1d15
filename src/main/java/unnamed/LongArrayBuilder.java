/*
 * Growable long array that tracks the count of used slots and returns a trimmed copy of them from
 * toArray.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayBuilder extends Collector {
    public int count;
    public long[] values;

    @Override
    public final Object toArray() {
        return Arrays.copyOf(this.values, this.count);
    }

    @Override
    public final void ensureCapacity(int minCapacity) {
        long[] current = this.values;
        if(current.length < minCapacity) {
            // The new length is the larger of minCapacity and double the current length. For
            // length 4, needing 5 gives 8, and needing 20 gives 20.
            int doubled = current.length * 2;
            if(minCapacity < doubled) {
                minCapacity = doubled;
            }

            this.values = Arrays.copyOf(current, minCapacity);
        }
    }

    @Override
    public final int size() {
        return this.count;
    }
}
