package unnamed;

/** Makes the unmodifiable lists (CacheLogger): a copy of a collection, or a list of one element. */
public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static CacheLogger create(Object element) {
        if (element instanceof CacheLogger) {
            return (CacheLogger) element;
        }
        if (element instanceof java.util.Collection) {
            Object[] array = ((java.util.Collection) element).toArray();
            for (Object item : array) {
                if (item == null) {
                    throw new NullPointerException("null element in list");
                }
            }
            return ImmutableSeq.of(array.length, array);
        }
        if (element == null) {
            throw new NullPointerException("null element in list");
        }
        return new CacheLogger(new Object[]{element}, 1);
    }
}
