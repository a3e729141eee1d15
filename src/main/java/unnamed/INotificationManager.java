package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The host's notification service ("com.welrovex.chaos.host.ICNotificationManager"), as plugin
 * processes call it: NotificationManagerProxy sends each call under its transaction code,
 * NotificationManagerStub serves it.
 */
public interface INotificationManager extends IInterface {
    /** Code 1: posts a plugin notification. */
    NotificationRecord enqueueNotification(String pkg, int userId, String tag, Notification notification, ComponentName callPkg, IBinder token) throws RemoteException;

    /** Code 2: removes and returns the record of a notification. */
    NotificationRecord getNotificationInfo(int userId, String pkg, String tag) throws RemoteException;

    /** Code 3: the notification with its channel moved to the host's channel for the package. */
    Notification notifyAsPackage(int userId, String pkg, Notification notification) throws RemoteException;

    /** Code 4: cancels every notification of a package. */
    void cancelAllNotifications(String pkg) throws RemoteException;

    /** Code 5: the PendingIntent wrapped so the host can route it back to the plugin. */
    PendingIntent getPendingIntent(int userId, String pkg, int id, String tag, String action, int requestCode, PendingIntent pendingIntent) throws RemoteException;

    /** Code 6: cancels a component's notifications (and stops it when enable is true). */
    void setComponentEnabled(ComponentName component, boolean enable) throws RemoteException;

    /** Code 7: the key of a notification record. */
    NotificationKey getChannel(int userId, String pkg, String tag) throws RemoteException;

    /** Code 8: a host notification channel by id. */
    NotificationChannel getNotificationChannel(String channelId) throws RemoteException;

    /** Code 9: whether a channel group exists. */
    boolean areNotificationsEnabled(String groupId) throws RemoteException;

    /** Code 11: whether the package's notifications are forbidden. */
    boolean isPackageSuspended(int userId, String pkg) throws RemoteException;

    /** Code 12: forbids or allows the package's notifications. */
    void setNotificationsEnabled(int userId, String pkg, boolean forbid) throws RemoteException;

    // The service's own names for the same calls. The host's service (ChaosNotificationManager)
    // implements these; for a proxy each one is the call of the same code above.

    default NotificationRecord postNotification(String pkg, int userId, String tag, Notification notification, ComponentName component, IBinder token) throws RemoteException {
        return enqueueNotification(pkg, userId, tag, notification, component, token);
    }

    default NotificationRecord cancelRecord(int userId, String pkg, String tag) throws RemoteException {
        return getNotificationInfo(userId, pkg, tag);
    }

    default Notification ensureChannel(int userId, String pkg, Notification notification) throws RemoteException {
        return notifyAsPackage(userId, pkg, notification);
    }

    default void cancelPackageNotifications(String pkg) throws RemoteException {
        cancelAllNotifications(pkg);
    }

    default void cancelComponentNotifications(ComponentName component, boolean cancel) throws RemoteException {
        setComponentEnabled(component, cancel);
    }

    default NotificationKey findRecordKey(int userId, String pkg, String tag) throws RemoteException {
        return getChannel(userId, pkg, tag);
    }

    default NotificationChannel getChannelById(String channelId) throws RemoteException {
        return getNotificationChannel(channelId);
    }

    default boolean hasChannelGroup(String groupId) throws RemoteException {
        return areNotificationsEnabled(groupId);
    }

    default boolean isForbidden(int userId, String pkg) throws RemoteException {
        return isPackageSuspended(userId, pkg);
    }

    default void setNotificationForbidden(int userId, String pkg, boolean forbid) throws RemoteException {
        setNotificationsEnabled(userId, pkg, forbid);
    }
}
