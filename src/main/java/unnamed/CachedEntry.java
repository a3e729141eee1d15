package unnamed;

/** A cached CollectionSource. */
public final class CachedEntry {
    public final CollectionSource value;

    public CachedEntry(CollectionSource value) {
        this.value = value;
    }
}
