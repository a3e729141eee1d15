/*
 * Iterates an int progression from a first value towards `last`, moving by `step` each call and
 * stopping after `last` itself is returned. Both positive and negative steps are handled by the
 * constructor's emptiness check.
 */
package unnamed;

import java.util.Iterator;

public final class IntRangeIterator implements Iterator, IntIteratorBase {
    public final int step;
    public final int last;
    public boolean hasNextValue;
    public int next;

    public IntRangeIterator(int i, int i2, int i3) {
        this.step = i3;
        this.last = i2;
        boolean z = false;
        // A positive step needs first <= last and any other step needs first >= last. For example
        // (5, 1, 1) is empty, so `next` is set to `last`.
        if (i3 > 0 ? i <= i2 : i >= i2) {
            z = true;
        }
        this.hasNextValue = z;
        this.next = !z ? i2 : i;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasNextValue;
    }

    @Override // java.util.Iterator
    public final Object next() {
        return Integer.valueOf(nextInt());
    }

    /**
     * Trace for (1, 5, 2): returns 1, 3, then 5, and on reaching 5 clears `hasNextValue`. Calling
     * again on an exhausted or empty iterator reports through Logger2 and returns 0.
     */
    public final int nextInt() {
        int i = this.next;
        if (i != this.last) {
            this.next = this.step + i;
        } else {
            if (!this.hasNextValue) {
                Logger2.reportNoSuchElement();
                return 0;
            }
            this.hasNextValue = false;
        }
        return i;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
