/*
 * Immutable pairing of an IndexedItem with an int; the constructor's state argument is stored as
 * count.
 */
package unnamed;

public final class IndexedRef {
    public final IndexedItem index;
    public final int count;

    public IndexedRef(IndexedItem index, int state) {
        this.index = index;
        this.count = state;
    }
}
