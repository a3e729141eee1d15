package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Posts notifications for a context. Notifications that ask for the side channel go through the
 * one shared SideChannelClient, created under LOCK.
 */
public final class NotificationHelper {
    public static final Object LOCK = new Object();
    public static SideChannelClient sideChannelClient;
    public final Context context;
    public final NotificationManager manager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
