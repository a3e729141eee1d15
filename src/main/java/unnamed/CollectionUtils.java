package unnamed;

import java.util.LinkedHashMap;

/** Collection helpers. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A linked map big enough for expectedSize entries without rehashing. */
    public static LinkedHashMap newLinkedHashMap(int expectedSize) {
        int capacity = expectedSize < 3 ? expectedSize + 1 : (int) Math.ceil(expectedSize / 0.75);
        return new LinkedHashMap(Math.max(capacity, 1));
    }
}
