package unnamed;

import java.io.File;

/** String building helpers. */
public final class StringUtil {
    private StringUtil() {
    }

    /** A new empty builder for text to be gathered. */
    public static StringBuilder create() {
        return new StringBuilder();
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** value + suffix, e.g. "42" + "_tmp.zip". */
    public static String concat(String value, String suffix) {
        return value + suffix;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String append(String value, String suffix) {
        return value + suffix;
    }

    public static String wrap(String before, String value, String after) {
        return before + value + after;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static String describe(File file, String prefix) {
        return prefix + file;
    }

    /** The text without its last count characters (start is where the kept part begins). */
    public static String dropLast(int count, int start, String text) {
        return text.substring(start, text.length() - count);
    }

    public static String slice(int count, int start, String text) {
        return dropLast(count, start, text);
    }

    public static String joinWithSeparator(String first, String separator, String second) {
        return first + separator + second;
    }
}
