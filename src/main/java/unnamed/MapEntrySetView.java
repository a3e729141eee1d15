package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapEntrySetView implements Set {
    public final byte index_;
    public final ArrayMap2 map;

    public MapEntrySetView(ArrayMap2 map, byte i) {
        this.index_ = i;
        this.map = map;
    }

    @Override
    public final boolean add(Object obj) {
        switch (index_) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        switch (index_) {
            case 0:
                ArrayMap2 arrayMap = this.map;
                int oldSize = arrayMap.getSize();
                for (Map.Entry entry : (Collection<Map.Entry>) collection) {
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    switch (arrayMap.kind) {
                        case 0: {
                            ((CompactMap) arrayMap.backing).put(key, value);
                            break;
                        }
                        default: {
                            ((CompactSet) arrayMap.backing).add(key);
                            break;
                        }
                    }
                }
                return oldSize != arrayMap.getSize();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        byte i = index_;
        ArrayMap2 arrayMap = this.map;
        switch (i) {
            case 0:
                arrayMap.clearAll();
                return;
            default:
                arrayMap.clearAll();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        byte i = index_;
        boolean z = false;
        ArrayMap2 arrayMap = this.map;
        switch (i) {
            case 0:
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    int i2 = arrayMap.indexOfKey(entry.getKey());
                    if (i2 >= 0) {
                        Object stored = arrayMap.getEntry(i2, 1);
                        Object value = entry.getValue();
                        if (stored == value) {
                            z = true;
                        } else if (stored != null && stored.equals(value)) {
                            z = true;
                        }
                    }
                }
                return z;
            default:
                return arrayMap.indexOfKey(obj) >= 0;
        }
    }

    @Override
    public final boolean containsAll(Collection collection) {
        byte i = index_;
        boolean result = true;
        switch (i) {
            case 0:
                Iterator it = collection.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (!contains(it.next())) {
                            result = false;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                return result;
            default:
                Map backingMap = this.map.getMap();
                Iterator it2 = collection.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        if (!backingMap.containsKey(it2.next())) {
                            result = false;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                return result;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (index_) {
            case 0:
                return ArrayMap2.equalsSet(this, obj);
            default:
                return ArrayMap2.equalsSet(this, obj);
        }
    }

    @Override
    public final int hashCode() {
        byte i = index_;
        ArrayMap2 arrayMap = this.map;
        switch (i) {
            case 0:
                int entryCount = arrayMap.getSize();
                int entryHash = 0;
                for (int i2 = entryCount - 1; i2 >= 0; i2--) {
                    Object entryKey = arrayMap.getEntry(i2, 0);
                    Object entryValue = arrayMap.getEntry(i2, 1);
                    entryHash += (entryKey == null ? 0 : entryKey.hashCode()) ^ (entryValue == null ? 0 : entryValue.hashCode());
                }
                return entryHash;
            default:
                int keyCount = arrayMap.getSize();
                int keyHash = 0;
                for (int i3 = keyCount - 1; i3 >= 0; i3--) {
                    Object key = arrayMap.getEntry(i3, 0);
                    keyHash += key == null ? 0 : key.hashCode();
                }
                return keyHash;
        }
    }

    @Override
    public final boolean isEmpty() {
        byte i = index_;
        boolean z = false;
        ArrayMap2 arrayMap = this.map;
        switch (i) {
            case 0:
                return arrayMap.getSize() == 0;
            default:
                return arrayMap.getSize() == 0 ? true : z;
        }
    }

    @Override
    public final Iterator iterator() {
        byte i = index_;
        ArrayMap2 arrayMap = this.map;
        switch (i) {
            case 0:
                return new EntryIterator(arrayMap);
            default:
                return new MapIterator(arrayMap, 0);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (index_) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                ArrayMap2 arrayMap = this.map;
                int i = arrayMap.indexOfKey(obj);
                if (i < 0) {
                    return false;
                }
                arrayMap.removeAt(i);
                return true;
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        switch (index_) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                Map backingMap = this.map.getMap();
                int size = backingMap.size();
                Iterator it = collection.iterator();
                while (it.hasNext()) {
                    backingMap.remove(it.next());
                }
                return size != backingMap.size();
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        switch (index_) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                return ArrayMap2.retainAll(this.map.getMap(), collection);
        }
    }

    @Override
    public final int size() {
        byte i = index_;
        ArrayMap2 arrayMap = this.map;
        switch (i) {
            case 0:
                return arrayMap.getSize();
            default:
                return arrayMap.getSize();
        }
    }

    @Override
    public final Object[] toArray() {
        switch (index_) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                ArrayMap2 arrayMap = this.map;
                int count = arrayMap.getSize();
                Object[] array = new Object[count];
                for (int i = 0; i < count; i++) {
                    array[i] = arrayMap.getEntry(i, 0);
                }
                return array;
        }
    }

    @Override
    public final Object[] toArray(Object[] array) {
        switch (index_) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                return this.map.toArray(0, array);
        }
    }
}
