package unnamed;

import android.util.Log;

/** Log helpers of the app and of the libraries inside it. */
public final class LogUtil {
    public static final String TAG = "LogUtil";

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String message, Throwable e) {
        Log.e(TAG, message, e);
    }

    public static void error(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }

    public static void report(String message, Throwable e) {
        Log.w(TAG, message, e);
    }
}
