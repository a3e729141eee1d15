package unnamed;

/** Makes the unmodifiable array-backed lists (CacheLogger). */
public final class ImmutableSeq {
    /** The iterator of the empty list. */
    public static final SeqIterator emptyIterator = new SeqIterator(new Object[0], 0, 0);

    private ImmutableSeq() {
    }

    /** A list of the first size elements; empty lists share CacheLogger.EMPTY. */
    public static CacheLogger of(int size, Object[] elements) {
        if (size == 0) {
            return CacheLogger.EMPTY;
        }
        return new CacheLogger(elements, size);
    }
}
