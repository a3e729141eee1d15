package unnamed;

import android.util.Log;

/** The app's log lines. */
public final class LogHelper {
    public static final String TAG = "LogHelper";

    private LogHelper() {
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void logFormatted(String format, String first, String second) {
        Log.w(TAG, String.format(format, first, second));
    }

    public static void reportIllegal(Object value, String message) {
        throw new IllegalStateException(message + value);
    }
}
