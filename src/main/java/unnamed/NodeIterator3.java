/*
 * Walks a LazyList by reading its cached items and, once past them, pulling further elements from
 * the list's backing iterator into that same cache, so anything else reading items sees them too.
 * Removal is not supported.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class NodeIterator3 implements Iterator {
    public final LazyList source;
    public int position;

    public NodeIterator3(LazyList list) {
        this.source = list;
        this.position = 0;
    }

    @Override
    public boolean hasNext() {
        // More remains while this cursor is behind the cache or the backing iterator still has
        // elements.
        return this.position < this.source.items.size() || this.source.iterator.hasNext();
    }

    @Override
    public Object next() {
        LazyList list = this.source;
        ArrayList items = list.items;
        if (this.position < items.size()) {
            int index = this.position;
            this.position = index + 1;
            return items.get(index);
        }
        // pull the next element from the backing iterator into the cache
        items.add(list.iterator.next());
        return next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
