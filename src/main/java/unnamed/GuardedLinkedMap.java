/*
 * Insertion-ordered map that refuses clear, put, putAll and remove while its mutable flag is
 * false, and rejects null keys and values when they are added through put or putAll. The shared
 * EMPTY instance is frozen in the static block after it is constructed, and copy hands back a
 * mutable copy. Equality compares byte array values by content, and hashing treats both byte array
 * keys and byte array values by content.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A linked map whose shared {@link #EMPTY} instance rejects modification.
 */
public final class GuardedLinkedMap extends LinkedHashMap {
    public static final GuardedLinkedMap EMPTY = new GuardedLinkedMap();
    public boolean mutable;

    static {
        // The static field initializer runs first and the no-argument constructor sets mutable to
        // true, so EMPTY is frozen only here.
        EMPTY.mutable = false;
    }

    public GuardedLinkedMap() {
        mutable = true;
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        // An empty map returns the shared immutable empty set rather than a live view.
        if (this.isEmpty()) {
            return Collections.EMPTY_SET;
        }
        return super.entrySet();
    }

    @Override
    public final boolean equals(Object other) {
        // Equality holds against any Map with the same keys and equal values, not only against
        // other instances of this class.
        if (!(other instanceof Map)) return false;
        Map otherMap = (Map) other;
        if (this == otherMap) return true;
        if (this.size() != otherMap.size()) return false;

        Iterator iterator = entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (!otherMap.containsKey(entry.getKey())) return false;
            Object value = entry.getValue();
            Object otherValue = otherMap.get(entry.getKey());

            // byte arrays are compared by content
            if (value instanceof byte[] && otherValue instanceof byte[]) {
                if (!Arrays.equals((byte[]) value, (byte[]) otherValue)) return false;
            } else if (!value.equals(otherValue)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each mutating override calls this first, so a frozen map fails before anything changes.
     */
    public final void checkMutable() {
        if (!mutable) {
            MultiPurposeHandler.throwUnsupported();
        }
    }

    @Override
    public final int hashCode() {
        int hash = 0;

        for (Object obj : this.entrySet()) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            int keyHash = (key instanceof byte[]) ?
                    hashBytes((byte[]) key) : key.hashCode();

            Object val = entry.getValue();
            int valHash = (val instanceof byte[]) ? hashBytes((byte[]) val) : val.hashCode();

            // Summing key^value over the entries makes the result independent of iteration order.
            hash += keyHash ^ valHash;
        }
        return hash;
    }

    // length-seeded content hash of a byte array; never 0
    private static int hashBytes(byte[] bytes) {
        int hash = bytes.length;
        for (int i = 0; i < bytes.length; i++) {
            // Example {1, 2}: the hash starts at 2, becomes 2*31+1 = 63, then 63*31+2 = 1955.
            hash = hash * 31 + bytes[i];
        }
        return hash == 0 ? 1 : hash;
    }

    public final GuardedLinkedMap copy() {
        // An empty source gives a fresh empty mutable map, so copying EMPTY yields a map that can
        // be edited.
        if (this.isEmpty()) {
            return new GuardedLinkedMap();
        }
        GuardedLinkedMap map = new GuardedLinkedMap(this);
        // The copy constructor leaves mutable false, so it is set here.
        map.mutable = true;
        return map;
    }

    @Override
    public final Object put(Object key, Object value) {
        checkMutable();
        // null keys and values are rejected
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map map) {
        checkMutable();
        // null keys and values are rejected
        for (Object key : map.keySet()) {
            key.getClass();
            // Every entry is checked before super.putAll runs, so a null key or value leaves the
            // map unchanged.
            map.get(key).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object key) {
        checkMutable();
        return super.remove(key);
    }

    // copy constructor
    public GuardedLinkedMap(Map map) {
        super(map);
    }
}
