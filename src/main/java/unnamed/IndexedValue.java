/*
 * Immutable pair of an int index and a value; equality needs both the same index and values that
 * Prefs.areEqual accepts.
 */
package unnamed;

public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedValue)) {
            return false;
        }
        IndexedValue other = (IndexedValue) obj;
        if (this.index == other.index && Prefs.areEqual(this.value, other.value)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null value hashes as Integer 0, whose hash is 0, so index 2 with null gives 2 * 31 + 0
        // = 62.
        int hashCode = Integer.hashCode(this.index) * 31;
        Object value = this.value;
        if (value == null) {
            value = 0;
        }
        return hashCode + value.hashCode();
    }

    @Override
    public final String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ")";
    }
}
