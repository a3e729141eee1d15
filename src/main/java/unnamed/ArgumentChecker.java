package unnamed;

/** Throws the argument/state errors its callers have already decided on. */
public final class ArgumentChecker {
    private ArgumentChecker() {
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwWithCount(int count, String message) {
        throw new IllegalArgumentException(message + count);
    }
}
