package unnamed;

import android.util.Log;

/**
 * Shared failure helpers: each one reports one kind of failure in the form its callers expect
 * (a parse exception, an invalid parameter, a log line ...).
 */
public final class Logger4 {
    private static final String TAG = "Logger4";

    private Logger4() {
    }

    /** Fails a protocol message parse with the given reason. */
    public static void logError(String message) throws ProtocolParseException {
        throw new ProtocolParseException(message);
    }

    /** Logs a warning. */
    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    /** Logs a warning with its cause. */
    public static void warn(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }

    /** Rejects an algorithm parameter. */
    public static void rejectParameter(String message) throws java.security.InvalidAlgorithmParameterException {
        throw new java.security.InvalidAlgorithmParameterException(message);
    }

    /** Fails a build whose settings are incomplete. */
    public static void raise(String message) {
        throw new IllegalStateException(message);
    }

    /** Fails a call that cannot happen in this state. */
    public static void fail() {
        throw new IllegalStateException();
    }

    /** Fails on an object of a class that was not expected here. */
    public static void failUnexpectedClass(Class<?> type, String prefix) {
        throw new IllegalArgumentException(prefix.concat(String.valueOf(type)));
    }
}
