package unnamed;

/** Argument and state checks: each throws when its condition fails and returns the checked value. */
public final class Checks {
    private Checks() {
    }

    public static <T> T notNull(T value) {
        return notNull(value, "Argument must not be null");
    }

    public static <T> T notNull(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    public static <T> T checkNotNull(T value) {
        return notNull(value);
    }

    public static <T> T checkNotNull(T value, String message) {
        return notNull(value, message);
    }

    public static void checkArgument(boolean condition) {
        if (!condition) throw new IllegalArgumentException();
    }

    public static void checkArgument(boolean condition, String template, long arg) {
        if (!condition) throw new IllegalArgumentException(String.format(template, arg));
    }

    public static void checkState(boolean condition) {
        if (!condition) throw new IllegalStateException();
    }

    public static int checkNonNegative(int value, String name) {
        if (value < 0) throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        return value;
    }

    public static void nullArgument(String name) {
        throw new NullPointerException(name + " must not be null");
    }

    public static void fail() {
        throw new UnsupportedOperationException();
    }
}
