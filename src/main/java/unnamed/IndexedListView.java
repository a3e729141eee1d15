/*
 * Wraps a t88 list as an h78, passing the list's size and the index i to h78 and answering get by
 * delegating to the wrapped list.
 */
package unnamed;

public final class IndexedListView extends h78 {
    public final t88 list;

    public IndexedListView(t88 list, int i) {
        super(list.size(), i);
        this.list = list;
    }

    @Override
    public final Object get(int index) {
        return list.get(index);
    }
}
