package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrovex.chaos.os.CRuntime;

/**
 * The app's key-value settings (flags like HIDE_PWD, HIDE_ICON_INDEX, SP_TIP_TOOLS), kept in the
 * app's SharedPreferences. Writers take the value first and the key second.
 */
public final class Prefs {
    public static final String NAME = "app_prefs";

    private Prefs() {
    }

    public static SharedPreferences sp() {
        return CRuntime.appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    public static void putInt(int value, String key) {
        sp().edit().putInt(key, value).apply();
    }

    public static void saveInt(int value, String key) {
        putInt(value, key);
    }

    public static void setInt(int value, String key) {
        putInt(value, key);
    }

    public static void putFlag(int value, String key) {
        putInt(value, key);
    }

    public static void setFlag(int value, String key) {
        putInt(value, key);
    }

    public static long getLong(String key, long defaultValue) {
        return sp().getLong(key, defaultValue);
    }

    public static void putLong(long value, String key) {
        sp().edit().putLong(key, value).apply();
    }

    public static String getString(String key) {
        return sp().getString(key, null);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /** Read and written by the web pages through the JS bridge. */
    public static String getValue(String key) {
        return getString(key);
    }

    public static void setValue(String key, String value) {
        putString(key, value);
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equal(Object a, Object b) {
        return areEqual(a, b);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** The continuation as its context's dispatcher runs it (kotlin's intercepted()). */
    public static kotlin.coroutines.Continuation intercepted(kotlin.coroutines.Continuation continuation) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);
    }

    /** Android before 8.0 (API 26). */
    public static boolean isLegacyPlatform() {
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O;
    }

    /** The system reports a security patch level. */
    public static boolean isPatchedPlatform() {
        return !android.text.TextUtils.isEmpty(android.os.Build.VERSION.SECURITY_PATCH);
    }

    /** Runs a suspend block with receiver at once on this thread (kotlin's startCoroutineUninterceptedOrReturn). */
    public static Object startUninterceptedOrReturn(Object block, Object receiver, kotlin.coroutines.Continuation completion) {
        return ((kotlin.jvm.functions.Function2) kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, completion);
    }
}
