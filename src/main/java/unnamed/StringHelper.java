package unnamed;

/** String joins that callers use in place of concatenation. */
public final class StringHelper {
    /** prefix followed by value. */
    public static String appendLong(long value, String prefix) {
        return prefix + value;
    }

    /** a, separator, b appended to sb, as a string. */
    public static String join(String a, String separator, String b, StringBuilder sb) {
        sb.append(a);
        sb.append(separator);
        sb.append(b);
        return sb.toString();
    }
}
