package unnamed;

import android.util.Log;

/** Logs an error that the caller recovers from. */
public final class ErrorReporter2 {
    private static final String TAG = "ErrorReporter2";

    public static void report(Throwable error) {
        Log.e(TAG, "error", error);
    }

    public static void handle(Throwable error) {
        Log.e(TAG, "error", error);
    }
}
