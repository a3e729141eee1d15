/*
 * Key made of a name and an index, with value equality. Indexes are compared first, so names are
 * compared only when the indexes match. The hash is the name hash times 31 plus the index.
 */
package unnamed;

public final class NameIndexKey {
    public final String name;
    public final int index;

    public NameIndexKey(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NameIndexKey)) {
            return false;
        } else {
            NameIndexKey key = (NameIndexKey)other;
            if (this.index != key.index) {
                return false;
            } else {
                // name must be non-null here and in hashCode.
                return this.name.equals(key.name);
            }
        }
    }

    public final int hashCode() {
        return this.name.hashCode() * 31 + this.index;
    }
}
