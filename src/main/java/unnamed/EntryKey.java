package unnamed;

/** The key of a holder's entry in a guarded set: the holder and the kind of entry. */
public final class EntryKey {
    public final Object holder;
    public final Object key;

    public EntryKey(Object holder, Object key) {
        this.holder = holder;
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof EntryKey)) {
            return false;
        }
        EntryKey that = (EntryKey) other;
        return holder == that.holder && java.util.Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(holder) * 31 + java.util.Objects.hashCode(key);
    }
}
