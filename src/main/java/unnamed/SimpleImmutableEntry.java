/*
 * Map entry whose key and value are fixed at construction. setValue always throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.io.Serializable;

public final class SimpleImmutableEntry extends AbstractMapEntry implements Serializable {
    public final Object key;
    public final Object value;

    /**
     * Key and value are stored as given, null included.
     */
    public SimpleImmutableEntry(Object obj, Object obj2) {
        super(0);
        this.key = obj;
        this.value = obj2;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException();
    }
}
