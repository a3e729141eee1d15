package unnamed;

/**
 * String concatenation through a given builder.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static String concatStrings(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
