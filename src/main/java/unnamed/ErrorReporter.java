package unnamed;

/**
 * Throws the errors the code reports: a missing view of a binding, a null where none is allowed, an
 * operation a type does not support.
 */
public final class ErrorReporter {
    public final byte kind;

    public ErrorReporter(byte kind) {
        this.kind = kind;
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void raise(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void reportError(String message) {
        throw new NullPointerException(message);
    }

    public static void reportError() {
        throw new IllegalStateException();
    }

    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }

    public static void nullArgument(String name) {
        throw new NullPointerException(name + " == null");
    }

    public static void report(String message) {
        throw new NullPointerException(message);
    }

    public static void report() {
        throw new IllegalStateException();
    }

    public static void unsupported() {
        throw new UnsupportedOperationException();
    }
}
