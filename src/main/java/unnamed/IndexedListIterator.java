/*
 * A read-only, bidirectional ListIterator over an la7 list. Elements are addressed by index, and a
 * cursor moves between positions 0 and a size captured at construction. next reads at the cursor
 * and then advances it, while previous steps back first and then reads. Calls to set and add are
 * rejected.
 */
package unnamed;

import java.util.ListIterator;

public final class IndexedListIterator extends ByteIterator implements ListIterator {
    public final la7 list;
    public final int size;
    public int cursor;

    /**
     * The size is read once. Later changes in the list's length are not seen by hasNext.
     */
    public IndexedListIterator(la7 list, int i) {
        super((byte) 3);
        int size = list.size();
        // The start index must be a valid position from 0 to size inclusive, so starting at the
        // end is allowed.
        IndexChecks.checkPositionIndex(i, size);
        this.size = size;
        this.cursor = i;
        this.list = list;
    }

    public final Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public final boolean hasNext() {
        return cursor < size;
    }

    /**
     * Post-increment: with the cursor at 2, this returns item 2 and leaves the cursor at 3.
     */
    @Override
    public final Object next() {
        if (hasNext()) {
            return getItem(cursor++);
        }
        Logger2.throwNoSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return cursor;
    }

    @Override
    public final boolean hasPrevious() {
        return cursor > 0;
    }

    /**
     * Pre-decrement: with the cursor at 2, this returns item 1 and leaves the cursor at 1.
     */
    @Override
    public final Object previous() {
        if (hasPrevious()) {
            return getItem(--cursor);
        } else {
            Logger2.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final int previousIndex() {
        // Returns -1 when the cursor is at 0, as the ListIterator contract requires.
        return cursor - 1;
    }

    /**
     * The iterator is read-only, so both set and add always throw.
     */
    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }
}
