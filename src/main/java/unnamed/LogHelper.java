package unnamed;

import android.util.Log;

/** The app's log lines. */
public final class LogHelper implements com.google.android.gms.tasks.Continuation {
    public static final String TAG = "LogHelper";

    /** Kind 11: maps a delivery task to the result code -1 (delivered). */
    public byte kind;

    private LogHelper() {
    }

    public LogHelper(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        return -1;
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
