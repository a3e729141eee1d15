/*
 * Wraps a ListIterator over a backing list and returns elements through that list's mapper, giving
 * a read-only mapped view: index queries and hasPrevious pass through unchanged, previous maps the
 * element, and add and set throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ListIterator;

public final class MappingListIterator extends BaseListIteratorWrapper implements ListIterator {
    public final byte kind;
    public final AbstractList list;

    @Override
    public final Object mapElement(Object obj) {
        // kind 0 expects a TransformingList and any other kind a SecondaryMappingSource; a list of
        // the wrong type fails with ClassCastException.
        switch (this.kind) {
            case 0:
                return ((Mapper) ((TransformingList) this.list).mapper).apply(obj);
            default:
                return ((Mapper) ((SecondaryMappingSource) this.list).mapper).apply(obj);
        }
    }

    @Override
    public final void add(Object element) {
        // The mapping has no inverse here, so inserting or replacing elements through the view is
        // refused.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasPrevious() {
        return ((ListIterator) this.iterator).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        return ((ListIterator) this.iterator).nextIndex();
    }

    @Override
    public final Object previous() {
        // The cursor moves on the wrapped iterator and only the returned element is mapped, so
        // indices match the backing list.
        return mapElement(((ListIterator) this.iterator).previous());
    }

    @Override
    public final int previousIndex() {
        return ((ListIterator) this.iterator).previousIndex();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    public MappingListIterator(AbstractList abstractList, ListIterator listIterator, byte kind) {
        // The navigation methods cast the iterator back to ListIterator, so the one passed here
        // must stay a ListIterator.
        super(listIterator, (byte) 0);
        this.kind = kind;
        this.list = abstractList;
    }
}
