/*
 * Walks an ej source by position, passing the reversed flag to each element fetch, and can remove
 * the element it last returned. The size is read once at construction and shrinks only through
 * this iterator's own remove.
 */
package unnamed;

import java.util.Iterator;

/**
 * An index-based iterator over the elements of an {@code ej} collection.
 */
public final class IndexedIterator implements Iterator {

    public int cursor;
    public final ej source;
    public boolean canRemove;
    public final boolean reversed;
    public int size;

    public IndexedIterator(ej collection, int reversed) {
        source = collection;
        canRemove = false;
        this.reversed = reversed != 0;
        size = collection.d();
    }

    @Override
    public final boolean hasNext() {
        return cursor < size;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            Object obj = source.b(cursor, reversed ? 1 : 0);
            cursor++;
            canRemove = true;
            return obj;
        }
        IterationErrors.noSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        if (canRemove) {
            // Stepping back leaves the cursor on the element that slides into the freed slot. For
            // example, after index 2 is returned the cursor is 3; it goes back to 2 and
            // source.g(2) removes that element.
            cursor--;
            size--;
            canRemove = false; // set to false here to disallow multiple calls without 'next'
            source.g(cursor);
        } else {
            Logger4.illegalState();
        }
    }
}
