/*
 * Map whose entries live in an Object array, of which only the first count slots are in use. A
 * frozen flag is consulted through checkMutable by clear, putAll and remove before they change
 * anything. equals, hashCode, size and isEmpty read count and those slots directly, and entrySet
 * hands out one cached EntrySetView built over this map. ensureCapacity grows the array before
 * bulk additions.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ImmutableArrayMap extends AbstractMap {
    public Object[] entries;
    public int count;
    public boolean frozen;
    public volatile EntrySetView entrySetView;

    public ImmutableArrayMap() {
        this.frozen = false;
        this.entries = null;
        this.count = 0;
    }

    public final MapEntryHolder firstEntry() {
        if (this.count > 0) {
            CommonUtils.releaseIfNotNull(this.entries[0]);
            return null;
        }
        throw new ArrayIndexOutOfBoundsException(0);
    }

    // Grows by half the current length, capped just below Integer.MAX_VALUE.
    public final void ensureCapacity(int minCapacity) {
        Object[] current = this.entries;
        // A missing or empty array is replaced by a fresh one of at least 16 slots: minCapacity 5
        // gives 16, and minCapacity 40 gives 40.
        if (current == null || current.length == 0) {
            this.entries = new Object[Math.max(16, minCapacity)];
            return;
        }
        int length = current.length;
        // When the array is already large enough, nothing changes.
        if (minCapacity > length) {
            int grown = length + (length >> 1);
            // The larger of 1.5 times the length and the request wins: length 16 with a request of
            // 20 gives 24, and with a request of 40 gives 40.
            if (grown - minCapacity >= 0) {
                minCapacity = grown;
            }
            if (minCapacity - 2147483639 > 0) {
                minCapacity = 2147483639;
            }
            // copyOf keeps the existing slots in place and fills the new tail with null.
            this.entries = Arrays.copyOf(current, minCapacity);
        }
    }

    public final void throwUnsupportedIndex() {
        int last = this.count - 1;
        if (last >= 0) {
            CommonUtils.releaseIfNotNull(this.entries[last >>> 1]);
            throw null;
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final void clear() {
        checkMutable();
        if (this.count != 0) {
            // The array is dropped entirely, so the next ensureCapacity allocates a fresh one of
            // at least 16 slots.
            this.entries = null;
            this.count = 0;
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean containsKey(Object key) {
        if (key == null) {
            throwUnsupportedIndex();
            return false;
        }
        ErrorReporter.report();
        return false;
    }

    public final void checkMutable() {
        // An unfrozen map passes silently, and a frozen one is handed to
        // MultiPurposeHandler.throwUnsupported.
        if (!this.frozen) {
            return;
        }
        MultiPurposeHandler.throwUnsupported();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        // Built on the first request and then reused, so later calls return the same view object
        // tied to this map.
        if (this.entrySetView == null) {
            this.entrySetView = new EntrySetView(this, (byte) 3);
        }
        return this.entrySetView;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImmutableArrayMap)) {
            // Other Map types fall back to AbstractMap's entry-by-entry comparison.
            return super.equals(other);
        }
        ImmutableArrayMap otherMap = (ImmutableArrayMap) other;
        int size = this.count;
        if (size != otherMap.count) {
            return false;
        }
        Object[] ownEntries = this.entries;
        Object[] otherEntries = otherMap.entries;
        // Entries are compared slot by slot in order, so two maps holding the same entries in a
        // different order are unequal here; the first count slots must be non-null.
        for (int i = 0; i < size; i++) {
            if (!ownEntries[i].equals(otherEntries[i])) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object get(Object key) {
        if (key == null) {
            throwUnsupportedIndex();
            return null;
        }
        ErrorReporter.report();
        return null;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int hashCode() {
        int size = this.count;
        int hash = 0;
        for (int i = 0; i < size; i++) {
            // Sum of the entry hashes, as the Map contract defines: entries hashing to 3 and 5
            // give 8. The sum ignores order, and maps that pass the slot-by-slot equals test
            // always get equal sums.
            hash += this.entries[i].hashCode();
        }
        return hash;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean isEmpty() {
        return this.count == 0;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object put(Object key, Object value) {
        if (key == null) {
            checkMutable();
            throw null;
        }
        throw new ClassCastException();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final void putAll(Map map) {
        checkMutable();
        if (map instanceof ImmutableArrayMap) {
            ImmutableArrayMap otherMap = (ImmutableArrayMap) map;
            int size = this.count;
            ensureCapacity(otherMap.count + size);
            if (this.count < this.count + otherMap.count) {
                throw StringUtil.createException(otherMap.entries[0]);
            }
            return;
        }
        ensureCapacity(map.size() + this.count);
        Iterator iterator = map.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry.getKey() == null) {
                entry.getValue();
                checkMutable();
                throw null;
            }
            ErrorReporter.report();
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object remove(Object key) {
        checkMutable();
        if (key == null) {
            throwUnsupportedIndex();
            return null;
        }
        ErrorReporter.report();
        return null;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int size() {
        return this.count;
    }
}
