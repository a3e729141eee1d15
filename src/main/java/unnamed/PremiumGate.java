package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.daldato.cloneapp.SubVipActivity;

/**
 * Camera/media log lines by level, and the VIP upgrade prompt a locked feature opens (the VIP
 * screen, whatever the feature).
 */
public final class PremiumGate {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void logWarning(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }

    public static void logError(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }

    public static void showUpgrade(Activity activity, Object feature) {
        activity.startActivity(new Intent(activity, SubVipActivity.class));
    }
}
