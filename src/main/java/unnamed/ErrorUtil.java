package unnamed;

/** Error helpers of the player. */
public final class ErrorUtil {
    private ErrorUtil() {
    }

    /** Throws e as an unchecked exception (a RuntimeException or Error as it is, else wrapped). */
    public static void rethrow(Throwable e) {
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        if (e instanceof Error) {
            throw (Error) e;
        }
        throw new RuntimeException(e);
    }
}
