package unnamed;

/** Sizes for string builders. */
public final class SizeUtil {
    private SizeUtil() {
    }

    /** The length of a string made of head characters, then separator, then tail characters. */
    public static int capacityWith(int head, int tail, String separator) {
        return head + tail + separator.length();
    }
}
