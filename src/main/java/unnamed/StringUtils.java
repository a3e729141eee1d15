package unnamed;

/** Null-safe text checks used by the screens. */
public final class StringUtils {
    private StringUtils() {}

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** Index of {@code key} in {@code text}; -1 when either is null/empty or it does not occur. */
    public static int indexOf(CharSequence text, CharSequence key) {
        if (isEmpty(text) || isEmpty(key)) return -1;
        return text.toString().indexOf(key.toString());
    }
}
