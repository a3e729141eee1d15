package unnamed;

import android.app.NotificationManager;
import android.os.Build;

/** Sets or clears the package allowed to post notifications for this app (API 29+). */
public final class NotificationDelegates {
    public static final String GMS_PACKAGE = "com.google.android.gms";

    private NotificationDelegates() {
    }

    public static void setGmsDelegate(NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            manager.setNotificationDelegate(GMS_PACKAGE);
        }
    }

    public static void clearDelegate(NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            manager.setNotificationDelegate(null);
        }
    }
}
