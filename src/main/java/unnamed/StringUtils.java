package unnamed;

/** Null-safe text checks used by the screens. */
public final class StringUtils {
    private StringUtils() {}

    /** bytes as Base64 text (no line breaks), for keeping them in preferences. */
    public static String encode(byte[] bytes) {
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }

    /** The bytes of Base64 text made by encode; malformed text throws IllegalArgumentException. */
    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.NO_WRAP);
    }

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

    /** Not null, not empty and not only spaces. */
    public static boolean isValid(String s) {
        return s != null && !s.trim().isEmpty();
    }

    /** The text parses as a URL (java.net.URL). */
    public static boolean isValidUrl(String s) {
        if (!isValid(s)) return false;
        try {
            new java.net.URL(s);
            return true;
        } catch (java.net.MalformedURLException e) {
            return false;
        }
    }

    /** A size in bytes for people ("12.3 MB"). */
    public static String formatSize(long bytes) {
        return StringUtils3.formatSize(bytes, true);
    }

    /** A process's memory in kB, as Debug.MemoryInfo counts it, for people ("184.1 MB"). */
    public static String formatMemory(long kb) {
        return formatSize(kb * 1024);
    }

    /** prefix followed by s (an action or name given a namespace, e.g. "plug.action." + action). */
    public static String addPrefix(String prefix, String s) {
        return prefix + (s == null ? "" : s);
    }

    /** The index of c in s from fromIndex on, or -1 (mask: the call's default-argument bits, unused). */
    public static int indexOfChar(String s, char c, int fromIndex, int mask) {
        return s.indexOf(c, fromIndex);
    }

    /** s without leading and trailing whitespace. */
    public static CharSequence trimValue(String s) {
        return s.trim();
    }

    /** The texts of parts joined with nothing between them (null parts read "null"). */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
