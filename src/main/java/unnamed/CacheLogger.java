/*
 * Presents the first size elements of an array as a read-only list; AbstractList supplies
 * iteration and rejects add and set.
 */
package unnamed;

import java.util.AbstractList;

/** An unmodifiable list backed by the first size elements of an array. */
public final class CacheLogger extends AbstractList {
    /**
     * One shared empty instance under three names.
     */
    public static final CacheLogger EMPTY = new CacheLogger(new Object[0], 0);
    public static final CacheLogger EMPTY_RESULT = EMPTY;
    public static final CacheLogger DEFAULT = EMPTY;

    public final Object[] array;
    public final int size;

    public CacheLogger(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public Object get(int index) {
        // Checks against size, not the array length, so slots past size stay hidden.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return array[index];
    }

    @Override
    public int size() {
        return size;
    }
}
