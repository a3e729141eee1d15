/*
 * Stateless static helpers. addAll hands the varargs to Collections.addAll, and the string helpers
 * join a prefix, a number and sometimes a suffix with the + operator.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;

/** Adds several values to a collection at once, and joins a number into a message. */
public final class SetUtils {
    private SetUtils() {
    }

    @SafeVarargs
    public static <T> void addAll(Collection<T> collection, T... values) {
        // Adds through the collection's own add, so a collection that refuses additions throws
        // here.
        Collections.addAll(collection, values);
    }

    public static String concat(int value, String prefix) {
        // A null prefix becomes the text "null", so concat(5, null) gives "null5".
        return prefix + value;
    }

    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String appendInt(int value, String prefix) {
        return prefix + value;
    }

    /**
     * Writes into the caller's builder, so any text already in sb stays at the front. For example,
     * an empty sb with 3, 4, "x" and "," returns "x3,4".
     */
    public static String appendIntPair(int first, int second, String prefix, String separator, StringBuilder sb) {
        sb.append(prefix).append(first).append(separator).append(second);
        return sb.toString();
    }

    public static String formatMessage(long value, String prefix) {
        return prefix + value;
    }

    public static String joinInt(int value, String prefix) {
        return prefix + value;
    }
}
