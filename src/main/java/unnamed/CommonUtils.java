/*
 * Static helpers that each do one step. The append methods write into the caller's StringBuilder
 * and return its whole text, so anything already in the builder comes back too; the rest
 * concatenate, cut, build a one-entry map or close a resource.
 */
package unnamed;

import java.util.HashMap;

/** Small string and object helpers. */
public final class CommonUtils {
    public static String appendBooleanAndChar(StringBuilder sb, boolean value, char end) {
        return sb.append(value).append(end).toString();
    }

    /**
     * Same as appendStringAndInt: prefix, then value; e.g. ("n=", 3) on an empty builder gives
     * "n=3".
     */
    public static String appendInt(String prefix, int value, StringBuilder sb) {
        return sb.append(prefix).append(value).toString();
    }

    public static String appendStringAndInt(String prefix, int value, StringBuilder sb) {
        return sb.append(prefix).append(value).toString();
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    /** text without its first `start` and last `end` characters, e.g. (1, 5, "path(M0 0)") is "M0 0". */
    public static String innerSubstring(int end, int start, String text) {
        // Throws StringIndexOutOfBoundsException when start plus end is greater than the text's
        // length.
        return text.substring(start, text.length() - end);
    }

    public static StringBuilder newStringBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static HashMap singletonMap(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * A null is skipped, and any exception thrown by close is swallowed.
     */
    public static void closeResource(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    /** Fails with a NullPointerException when the value is missing. */
    public static void releaseIfNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
