package unnamed;

import android.util.Log;

/**
 * The work scheduler's logger: tags are prefixed "WM-" and cut to the 23 characters Android allows.
 */
public final class WorkManagerLogger {
    private static final WorkManagerLogger INSTANCE = new WorkManagerLogger();
    private static final int MAX_TAG_LENGTH = 23;

    private WorkManagerLogger() {}

    public static WorkManagerLogger get() { return INSTANCE; }

    public static String createTag(String name) {
        String tag = "WM-" + name;
        return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
    }

    public void debug(String tag, String message, Throwable... errors) {
        Log.d(tag, message, errors.length > 0 ? errors[0] : null);
    }

    public void warning(String tag, String message, Throwable... errors) {
        Log.w(tag, message, errors.length > 0 ? errors[0] : null);
    }

    public void error(String tag, String message, Throwable... errors) {
        Log.e(tag, message, errors.length > 0 ? errors[0] : null);
    }
}
