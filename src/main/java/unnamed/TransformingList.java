/*
 * List view that transforms each backing element on the way out, through a Mapper for kind 0 or a
 * ValueFunction for kind 1. get and remove apply the transform. Size, emptiness and range removal
 * go straight to the backing list, and iteration wraps the backing list iterator in a
 * kind-specific iterator. get caches nothing, so each call reruns the transform and changes to the
 * backing list show at once.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class TransformingList extends AbstractList implements RandomAccess, Serializable {
    public final List backingList;
    public final byte kind;
    public final Object mapper;

    public TransformingList(List list, Mapper mapper) {
        super();
        this.kind = (byte) 0;
        // Rejects a null backing list with a NullPointerException; the mapper is stored without a
        // check.
        list.getClass();
        this.backingList = list;
        this.mapper = mapper;
    }

    @Override
    public final Object get(int i) {
        byte b = this.kind;
        Object obj = this.mapper;
        List list = this.backingList;
        switch (b) {
            case 0:
                // The transform runs on every access, so two gets of one index call the mapper
                // twice.
                return ((Mapper) obj).transform(list.get(i));
            default:
                return ((ValueFunction) obj).apply(list.get(i));
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return this.backingList.isEmpty();
            default:
                return this.backingList.isEmpty();
        }
    }

    @Override
    public final ListIterator listIterator(int i) {
        byte b = this.kind;
        List list = this.backingList;
        // The backing iterator starts at index i, and the wrapper chosen by kind transforms the
        // elements it yields.
        ListIterator listIterator = list.listIterator(i);
        switch (b) {
            case 0:
                return new MappingListIterator(this, listIterator, (byte) 0);
            default:
                return new FunctionListIterator(this, listIterator, (byte) 0);
        }
    }

    @Override
    public final Object remove(int i) {
        byte b = this.kind;
        Object obj = this.mapper;
        List list = this.backingList;
        switch (b) {
            case 0:
                // The element is removed from the backing list, and its transformed form is
                // returned.
                return ((Mapper) obj).transform(list.remove(i));
            default:
                return ((ValueFunction) obj).apply(list.remove(i));
        }
    }

    @Override
    public final void removeRange(int i, int i2) {
        switch (this.kind) {
            case 0:
                // Clears the range through a subList view of the backing list, with no transform,
                // so the removed elements are never mapped.
                this.backingList.subList(i, i2).clear();
                return;
            default:
                this.backingList.subList(i, i2).clear();
                return;
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return this.backingList.size();
            default:
                return this.backingList.size();
        }
    }

    /**
     * Kind 1 variant; the same null check applies to the list.
     */
    public TransformingList(List list, ValueFunction function) {
        super();
        this.kind = (byte) 1;
        list.getClass();
        this.backingList = list;
        this.mapper = function;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                // AbstractList's listIterator() starts at index 0, so plain iteration goes through
                // the kind-specific wrapper from the start.
                return listIterator();
            default:
                return listIterator();
        }
    }
}
