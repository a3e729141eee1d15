/*
 * Logs under the tag Volley. Each message is prefixed with the current thread id and the class and
 * method of the first caller outside this class.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

public abstract class VolleyLog {

    /**
     * Evaluated once at class load. Enabling verbose logging for the tag afterwards does not
     * change it until the process restarts.
     */
    public static final boolean DEBUG = Log.isLoggable("Volley", Log.VERBOSE);

    public static final String CLASS_NAME = VolleyLog.class.getName();

    /**
     * Unlike debug and error, this logs only when DEBUG is true.
     */
    public static void verbose(String format, Object... args) {
        if (DEBUG) {
            Log.v("Volley", buildMessage(format, args));
        }
    }

    public static void debug(String format, Object... args) {
        Log.d("Volley", buildMessage(format, args));
    }

    public static void error(String format, Object... args) {
        Log.e("Volley", buildMessage(format, args));
    }

    /**
     * Formats with Locale.US so numbers come out the same whatever the device locale is.
     */
    public static String buildMessage(String format, Object... args) {
        String caller;
        String message = String.format(Locale.US, format, args);
        StackTraceElement[] stackTrace = new Throwable().fillInStackTrace().getStackTrace();
        // Frame 0 is this method and frame 1 is usually the logging wrapper. The search starts at
        // 2 and still skips any further frames of this class.
        int index = 2;
        while (true) {
            if (index >= stackTrace.length) {
                caller = "<unknown>";
                break;
            } else if (!stackTrace[index].getClassName().equals(CLASS_NAME)) {
                String className = stackTrace[index].getClassName();
                // lastIndexOf returns -1 when the separator is absent, so the substring starts at
                // 0 and keeps the whole name.
                String simpleName = className.substring(className.lastIndexOf(46) + 1);
                String innerName = simpleName.substring(simpleName.lastIndexOf(36) + 1);
                String methodName = stackTrace[index].getMethodName();
                // The builder capacity equals the method name length plus the class name length
                // plus one for the joining dot, which is exactly the joined length.
                caller = MessageFormatter.concatTo(innerName, ".", methodName, new StringBuilder(String.valueOf(methodName).length() + innerName.length() + 1));
                break;
            } else {
                index++;
            }
        }
        Locale locale = Locale.US;
        long id = Thread.currentThread().getId();
        // The prefix is the bracketed thread id, a space and the caller; with thread 12 and caller
        // Foo.bar the prefix is "[12] Foo.bar", followed by ": " and the message.
        return MessageFormatter.appendAndBuild(new StringBuilder("[").append(id).append("] ").append(caller), ": ", message);
    }
}
