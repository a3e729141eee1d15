package unnamed;

/** Text checks and joins. */
public final class TextUtil {
    private TextUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** prefix + value, e.g. a thread name "ExoPlayer:MediaCodecQueueingThread:" + track type. */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }
}
