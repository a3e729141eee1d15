/*
 * Static helpers: a toast shown with the application context on the main thread, JSON field reads
 * that give a fallback for missing keys, and precondition checks that throw the standard unchecked
 * exceptions.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.welrovex.chaos.os.CRuntime;

import org.json.JSONArray;
import org.json.JSONObject;

/** Toasts, reads of the server's JSON answers (missing keys give the default), and argument checks. */
public final class ToastUtil2 {
    public static int value;

    private ToastUtil2() {
    }

    public static void show(String text) {
        // Each call from off the main thread makes a new Handler, and toasts are never cancelled
        // here, so several can queue up, unlike ToastUtil.
        Runnable toast = () -> Toast.makeText(CRuntime.appContext, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }

    public static int getInt(JSONObject json, String key) {
        // optInt also converts numeric text, e.g. "42" gives 42; a missing or non-numeric value
        // gives 0.
        return json.optInt(key, 0);
    }

    public static int getIntOrDefault(JSONObject json, String key, int defaultValue) {
        return json.optInt(key, defaultValue);
    }

    public static int optInt(JSONObject json, String key, int defaultValue) {
        return json.optInt(key, defaultValue);
    }

    public static long getLong(JSONObject json, String key, long defaultValue) {
        return json.optLong(key, defaultValue);
    }

    public static String getString(JSONObject json, String key) {
        // A missing key gives ""; non-string values come back as their text form.
        return json.optString(key, "");
    }

    public static String optString(JSONObject json, String key) {
        return json.optString(key, "");
    }

    public static JSONArray getJsonArray(String key, JSONObject json) {
        // Gives null when the key is missing or not an array, so callers must check; here the key
        // comes before the object, unlike the other readers.
        return json.optJSONArray(key);
    }

    public static JSONArray optJSONArray(String key, JSONObject json) {
        return json.optJSONArray(key);
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The message comes first here, before the condition.
     */
    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * The valid range is 0 ≤ index < size: size 3 accepts 0 to 2, and size 0 rejects every index;
     * the index is returned so the check can be used inline.
     */
    public static int checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
        return index;
    }

    /**
     * The reference is returned, so the check can wrap an expression; the exception carries no
     * message.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
