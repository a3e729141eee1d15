/*
 * Presents a TreeMapHolder's backing map as a SortedMap and passes ordering queries straight to
 * it. headMap, subMap and tailMap return new SortedMapView instances over the backing map's own
 * range views, sharing the same owner. keySet returns a sorted key set that is created on first
 * use and then cached.
 */
package unnamed;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedMapView extends TreeMapHolder implements SortedMap {
    public final MultiMapNode owner;
    public SortedSet sortedKeySet;

    public SortedMapView(MultiMapNode owner, SortedMap sortedMap) {
        super(owner, sortedMap, (byte) 0);
        this.owner = owner;
    }

    /**
     * Subclasses can override this to supply a different key-set type.
     */
    public SortedSet createSortedKeySet() {
        return new AbstractNavigableSetView(this.owner, getSortedMap());
    }

    @Override
    public final Comparator comparator() {
        return getSortedMap().comparator();
    }

    public SortedSet getSortedKeySet() {
        // The cache is filled without locking, so concurrent first calls may each create a set.
        SortedSet sortedKeys = this.sortedKeySet;
        if (sortedKeys == null) {
            SortedSet createSortedKeySet = createSortedKeySet();
            this.sortedKeySet = createSortedKeySet;
            return createSortedKeySet;
        }
        return sortedKeys;
    }

    public SortedMap getSortedMap() {
        // Assumes backingMap is a SortedMap; the cast fails otherwise.
        return (SortedMap) this.backingMap;
    }

    @Override
    public final Object firstKey() {
        return getSortedMap().firstKey();
    }

    @Override
    public SortedMap headMap(Object obj) {
        // SortedMap range views are backed by their map, so changes through the returned view
        // reach the backing map.
        return new SortedMapView(this.owner, getSortedMap().headMap(obj));
    }

    @Override
    public Set keySet() {
        return getSortedKeySet();
    }

    @Override
    public final Object lastKey() {
        return getSortedMap().lastKey();
    }

    @Override
    public SortedMap subMap(Object obj, Object obj2) {
        return new SortedMapView(this.owner, getSortedMap().subMap(obj, obj2));
    }

    @Override
    public SortedMap tailMap(Object obj) {
        return new SortedMapView(this.owner, getSortedMap().tailMap(obj));
    }
}
