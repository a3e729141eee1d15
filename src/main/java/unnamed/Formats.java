package unnamed;

import java.util.List;

/**
 * Small string and list helpers.
 */
public final class Formats {
    public static String join(Object value, String suffix) {
        return String.valueOf(value) + suffix;
    }

    public static String format(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** A builder that starts with the parts, for the caller to append more. */
    public static StringBuilder builder(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) sb.append(part);
        return sb;
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    // the n-th element from the end, n = 1 being the last
    public static Object getFromEnd(List list, int n) {
        return list.get(list.size() - n);
    }

    public static String stateName(Object state) {
        return String.valueOf(state);
    }
}
