package unnamed;

/** Small string helpers. */
public final class StrUtil {
    private StrUtil() {
    }

    /** Appends a and b to the builder and returns the whole text. */
    public static String concat(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
}
