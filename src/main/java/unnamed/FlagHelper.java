package unnamed;

/**
 * Maps the 1-based constant the code stores for an enumerated kind (0 = unset) to its 0-based index,
 * as the switches that call these expect.
 */
public class FlagHelper {
    public static int toIndex(int value) {
        return value - 1;
    }

    public static int methodIndex(int value) {
        return toIndex(value);
    }

    public static int toOrdinal(int value) {
        return toIndex(value);
    }

    public static int toAnchorType(int value) {
        return toIndex(value);
    }
}
