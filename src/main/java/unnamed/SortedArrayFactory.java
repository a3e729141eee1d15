package unnamed;

import java.util.Arrays;

public final class SortedArrayFactory {
    public static final NaturalOrdering COMPARATOR = new NaturalOrdering();

    static {
        new SortedArrayFactory(CacheLogger.EMPTY);
    }

    public SortedArrayFactory(CacheLogger mappings) {
        Object[] array = (mappings == null ? Preconditions3.fromIterator(mappings.listIterator(0)) : mappings).toArray();
        CompatUtils2.checkElementsNotNull(array.length, array);
        Arrays.sort(array, COMPARATOR);
        ImmutableArrays.fromArray(array.length, array);
    }
}
