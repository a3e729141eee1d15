/*
 * Read-only view that presents another immutable list back to front. Each method translates
 * indexes into the wrapped list instead of copying elements, and reversing the view returns the
 * wrapped list.
 */
package unnamed;

public final class ReversedImmutableList extends ImmutableList2 {
    public final transient ImmutableList2 original;

    @Override
    public final boolean contains(Object obj) {
        return this.original.contains(obj);
    }

    @Override
    public final Object get(int i) {
        ImmutableList2 immutableList2 = this.original;
        Preconditions.checkIndex(i, immutableList2.size());
        // Index i maps to size-1-i: in a list of 5, index 0 reads element 4.
        return immutableList2.get((immutableList2.size() - 1) - i);
    }

    @Override
    public final int indexOf(Object obj) {
        ImmutableList2 immutableList2 = this.original;
        // The first match in reverse order is the last match in the original: in [a, b, a],
        // original index 2 becomes 0.
        int lastIndexOf = immutableList2.lastIndexOf(obj);
        if (lastIndexOf >= 0) {
            return (immutableList2.size() - 1) - lastIndexOf;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        ImmutableList2 immutableList2 = this.original;
        int indexOf = immutableList2.indexOf(obj);
        if (indexOf >= 0) {
            return (immutableList2.size() - 1) - indexOf;
        }
        return -1;
    }

    @Override
    public final ImmutableList2 reverse() {
        return this.original;
    }

    @Override
    public final ImmutableList2 subList(int i, int i2) {
        ImmutableList2 immutableList2 = this.original;
        Preconditions.checkPositionIndexes(i, i2, immutableList2.size());
        // The range [i, i2) covers the original range [size-i2, size-i), which is then reversed.
        // For size 5, subList(1, 3) takes the original [2, 4) in reverse.
        return immutableList2.subList(immutableList2.size() - i2, immutableList2.size() - i).reverse();
    }

    @Override
    public final int size() {
        return this.original.size();
    }

    public ReversedImmutableList(ImmutableList2 immutableList2) {
        super((byte) 0);
        this.original = immutableList2;
    }
}
