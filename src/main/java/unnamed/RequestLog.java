package unnamed;

import android.util.Log;
import java.util.Locale;

/** The network layer's log. */
public final class RequestLog {
    public static final String TAG = "Volley";
    public static boolean DEBUG = Log.isLoggable(TAG, Log.VERBOSE);

    private RequestLog() {
    }

    private static String format(String format, Object[] args) {
        return args == null || args.length == 0 ? format : String.format(Locale.US, format, args);
    }

    public static void verbose(String message) {
        if (DEBUG) {
            Log.v(TAG, message);
        }
    }

    public static void debug(String format, Object[] args) {
        Log.d(TAG, format(format, args));
    }

    public static void error(String format, Object[] args) {
        Log.e(TAG, format(format, args));
    }
}
