package unnamed;

import android.util.Log;

/** Info-level logging. */
public final class DebugLog {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
