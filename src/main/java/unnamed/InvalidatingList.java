/*
 * An ArrayList owned by an HtmlElement that sets the owner's childrenCache to null before every
 * mutating call it overrides. The cache is cleared before the change is made, so a call that
 * throws or changes nothing still drops it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class InvalidatingList extends ArrayList {
    public final HtmlElement owner;

    public InvalidatingList(HtmlElement owner, int initialCapacity) {
        super(initialCapacity);
        this.owner = owner;
    }

    /**
     * Only the cache reference is cleared here; nothing is rebuilt.
     */
    public final void invalidate() {
        this.owner.childrenCache = null;
    }

    @Override
    public final boolean add(Object obj) {
        invalidate();
        return super.add(obj);
    }

    @Override
    public final boolean addAll(Collection collection) {
        invalidate();
        return super.addAll(collection);
    }

    @Override
    public final void clear() {
        invalidate();
        super.clear();
    }

    @Override
    public final Object remove(int index) {
        invalidate();
        return super.remove(index);
    }

    @Override
    public final boolean remove(Object obj) {
        invalidate();
        return super.remove(obj);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        invalidate();
        return super.removeAll(collection);
    }

    @Override
    public final void removeRange(int i, int j) {
        invalidate();
        super.removeRange(i, j);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        invalidate();
        return super.retainAll(collection);
    }

    @Override
    public final Object set(int index, Object obj) {
        invalidate();
        return super.set(index, obj);
    }

    @Override
    public final void add(int index, Object obj) {
        invalidate();
        super.add(index, obj);
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        invalidate();
        return super.addAll(index, collection);
    }
}
