/*
 * Walks every value of a map-backed multimap as one sequence, stepping through the map's entries
 * and, for each entry, through its value collection. remove deletes through the inner iterator and
 * drops the map entry once its collection is empty. It also decrements the multimap's totalSize,
 * so that count stays in step with the removal.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class FlatteningIterator implements Iterator {
    public final Iterator mapIterator;
    public final MapBackedMultimap multimap;
    public Collection currentCollection = null;
    public Iterator valueIterator = EmptyIterator.INSTANCE;

    public FlatteningIterator(MapBackedMultimap multimap) {
        this.multimap = multimap;
        this.mapIterator = multimap.map.entrySet().iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.mapIterator.hasNext() || this.valueIterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        // A new entry is fetched only once the current collection is used up. The initial empty
        // iterator forces this on the first call.
        if (!this.valueIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) this.mapIterator.next();
            entry.getKey();
            this.currentCollection = (Collection) entry.getValue();
            this.valueIterator = this.currentCollection.iterator();
        }
        return this.valueIterator.next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        this.valueIterator.remove();
        Collection collection = this.currentCollection;
        Objects.requireNonNull(collection);
        if (collection.isEmpty()) {
            this.mapIterator.remove();
        }
        this.multimap.totalSize--;
    }
}
