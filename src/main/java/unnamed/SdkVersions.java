package unnamed;

import android.os.Build;

/** Android level checks. */
public final class SdkVersions {
    private SdkVersions() {
    }

    /** NotificationManager.areNotificationsEnabled exists (Android 7+). */
    public static boolean supportsNotificationCheck() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
