package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Notification channel calls that exist only from Android 8 (API 26).
 */
public final class ChannelHelper {
    private ChannelHelper() {}

    public static void createChannel(NotificationManager manager, NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }

    /** Called before a channel is built on Android 8+; the framework needs no preparation. */
    public static void ensureChannelSupport() {
    }
}
