/*
 * A read-only Set backed by an Object array, whose iterator() returns one cached iterator instead
 * of allocating a new one per loop. Size is the array length. Removal through the iterator throws
 * UnsupportedOperationException.
 */
package com.welrovex.chaos.host.pm;

import java.util.AbstractSet;
import java.util.Iterator;

public final class FastImmutableArraySet<T> extends AbstractSet<T> {
    FastIterator iterator;
    Object[] items;


    private static final class FastIterator<T> implements Iterator<T> {
        private final Object[] items;
        int position = 0;

        public FastIterator(Object[] items) {
            this.items = items;
        }

        @Override
        public boolean hasNext() {
            // Iteration ends when position reaches the array length. A next() call past that point
            // throws ArrayIndexOutOfBoundsException.
            return position != items.length;
        }

        @Override
        public T next() {
            return (T) items[position++];
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }


    // Reuses a single iterator instance, rewinding it on each call.
    @Override
    public Iterator<T> iterator() {
        // The same object is returned every time, so a second iterator() call moves any iteration
        // still under way back to the first element.
        FastIterator i = iterator;
        if (i == null) {
            i = new FastIterator(items);
            iterator = i;
        } else {
            i.position = 0;
        }
        return i;
    }

    @Override
    public int size() {
        return items.length;
    }


}
