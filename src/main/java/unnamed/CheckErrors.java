package unnamed;

/**
 * Failed internal checks (Kotlin's check()).
 */
public final class CheckErrors {
    private CheckErrors() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
