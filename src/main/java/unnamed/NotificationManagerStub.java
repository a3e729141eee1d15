/*
 * Turns binder transactions into calls on the notification service, and also lets in-process
 * callers reach it through the same interface. Every path casts this to ChaosNotificationManager,
 * so a subclass of any other type throws ClassCastException. onTransact checks the interface token
 * for user call codes, answers the interface query with the descriptor, unpacks each code's
 * arguments in a fixed order, replies with writeNoException followed by any result, and hands
 * unknown codes to Binder. Several interface methods forward to service methods under other names,
 * such as getNotificationInfo to cancelRecord and areNotificationsEnabled to hasChannelGroup.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class NotificationManagerStub extends Binder implements INotificationManager {

    public static final int NO_FLAGS = 0;

    @Override
    public final IBinder asBinder() {
        return this;
    }

    // Calls made in the host's own process reach the service directly; each one does what its
    // transaction code does in onTransact.

    @Override
    public NotificationRecord enqueueNotification(String pkg, int userId, String tag, Notification notification, ComponentName callPkg, IBinder token) {
        return ((ChaosNotificationManager) this).postNotification(pkg, userId, tag, notification, callPkg, token);
    }

    @Override
    public NotificationRecord getNotificationInfo(int userId, String pkg, String tag) {
        // Passes userId first, matching cancelRecord, although code 2 reads the package off the
        // parcel first.
        return ((ChaosNotificationManager) this).cancelRecord(userId, pkg, tag);
    }

    @Override
    public Notification notifyAsPackage(int userId, String pkg, Notification notification) {
        // Forwards to ensureChannel, the target of code 3.
        return ((ChaosNotificationManager) this).ensureChannel(userId, pkg, notification);
    }

    @Override
    public void cancelAllNotifications(String pkg) {
        ((ChaosNotificationManager) this).cancelPackageNotifications(pkg);
    }

    /**
     * The enable flag goes through as the second argument of cancelComponentNotifications, which
     * code 6 reads as a nonzero int.
     */
    @Override
    public void setComponentEnabled(ComponentName component, boolean enable) {
        ((ChaosNotificationManager) this).cancelComponentNotifications(component, enable);
    }

    @Override
    public NotificationKey getChannel(int userId, String pkg, String tag) {
        // Returns the record key from findRecordKey (code 7), not a channel.
        return ((ChaosNotificationManager) this).findRecordKey(userId, pkg, tag);
    }

    @Override
    public NotificationChannel getNotificationChannel(String channelId) {
        return ((ChaosNotificationManager) this).getChannelById(channelId);
    }

    @Override
    public boolean areNotificationsEnabled(String groupId) {
        return ((ChaosNotificationManager) this).hasChannelGroup(groupId);
    }

    @Override
    public boolean isPackageSuspended(int userId, String pkg) {
        // Forwards to isForbidden (code 11).
        return ((ChaosNotificationManager) this).isForbidden(userId, pkg);
    }

    /**
     * The boolean is passed straight through as the forbid argument.
     */
    @Override
    public void setNotificationsEnabled(int userId, String pkg, boolean forbid) {
        ((ChaosNotificationManager) this).setNotificationForbidden(userId, pkg, forbid);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only codes in the user call range must carry the interface token, and a mismatched token
        // makes enforceInterface throw SecurityException; the interface query below lies outside
        // that range and needs none.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.welrovex.chaos.host.ICNotificationManager");
        }
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString("com.welrovex.chaos.host.ICNotificationManager");
            return true;
        }
        switch (code) {
            // Arguments must be read in the order the caller wrote them: package, user handle,
            // tag, nullable Notification, nullable ComponentName, then a binder token.
            case 1: {// postNotification
                String pkg = data.readString();
                int userHandle = data.readInt();
                String tag = data.readString();
                // Parcelable arguments may be null, so they are read through the nullable helper
                // with each type's CREATOR.
                Notification notification = (Notification) MiscUtils.readNullableParcelable(data, Notification.CREATOR);
                ComponentName component = (ComponentName) MiscUtils.readNullableParcelable(data, ComponentName.CREATOR);
                IBinder token = data.readStrongBinder();
                NotificationRecord result = ((ChaosNotificationManager) this).postNotification(pkg, userHandle, tag, notification, component, token);
                reply.writeNoException();
                // Results are written through the nullable helper, so the caller must read them
                // back the same way.
                MiscUtils.writeNullableParcelable(reply, result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            }
            // The package is read before the user handle but passed after it.
            case 2: {// cancelRecord
                String pkg = data.readString();
                int userHandle = data.readInt();
                String tag = data.readString();
                NotificationRecord result = ((ChaosNotificationManager) this).cancelRecord(userHandle, pkg, tag);
                reply.writeNoException();
                MiscUtils.writeNullableParcelable(reply, result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            }
            case 3: {// ensureChannel
                int userHandle = data.readInt();
                String pkg = data.readString();
                Notification notification = (Notification) MiscUtils.readNullableParcelable(data, Notification.CREATOR);
                Notification result = ((ChaosNotificationManager) this).ensureChannel(userHandle, pkg, notification);
                reply.writeNoException();
                MiscUtils.writeNullableParcelable(reply, result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            }
            case 4: {// cancelPackageNotifications
                String pkg = data.readString();
                ((ChaosNotificationManager) this).cancelPackageNotifications(pkg);
                reply.writeNoException();
                return true;
            }
            // Reads user handle, package, notification id, tag, channel id, an int of flags and a
            // nullable PendingIntent; the flags are named flags1 so that onTransact's own flags
            // parameter stays intact for the super call.
            case 5: {// getPendingIntent
                int userHandle = data.readInt();
                String pkg = data.readString();
                int notificationId = data.readInt();
                String tag = data.readString();
                String channelId = data.readString();
                int flags1 = data.readInt();
                PendingIntent target = (PendingIntent) MiscUtils.readNullableParcelable(data, PendingIntent.CREATOR);
                PendingIntent result = ((ChaosNotificationManager) this).getPendingIntent(userHandle, pkg, notificationId, tag, channelId, flags1, target);
                reply.writeNoException();
                MiscUtils.writeNullableParcelable(reply, result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            }
            case 6: {// cancelComponentNotifications
                ComponentName component = (ComponentName) MiscUtils.readNullableParcelable(data, ComponentName.CREATOR);
                // Booleans arrive as ints, with any nonzero value meaning true.
                boolean killProcess = (0 != data.readInt());
                ((ChaosNotificationManager) this).cancelComponentNotifications(component, killProcess);
                reply.writeNoException();
                return true;
            }
            case 7: {// findRecordKey
                int userHandle = data.readInt();
                String pkg = data.readString();
                String tag = data.readString();
                NotificationKey result = ((ChaosNotificationManager) this).findRecordKey(userHandle, pkg, tag);
                reply.writeNoException();
                MiscUtils.writeNullableParcelable(reply, result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            }
            case 8: {// getChannelById
                String pkg = data.readString();
                // The one string read is passed as the channel id.
                NotificationChannel result = ((ChaosNotificationManager) this).getChannelById(pkg);
                reply.writeNoException();
                MiscUtils.writeNullableParcelable(reply, result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            }
            case 9: {// hasChannelGroup
                String pkg = data.readString();
                boolean result = ((ChaosNotificationManager) this).hasChannelGroup(pkg);
                reply.writeNoException();
                // Booleans go back as 1 or 0.
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 10: {// createNotificationChannel
                NotificationChannel channel = (NotificationChannel) MiscUtils.readNullableParcelable(data, NotificationChannel.CREATOR);
                ChaosNotificationManager manager = (ChaosNotificationManager) this;
                // A null channel is skipped, yet the reply still reports no exception.
                if (channel != null) {
                    manager.systemNotificationManager.createNotificationChannel(channel);
                }
                reply.writeNoException();
                return true;
            }
            case 11: {// isForbidden
                int userHandle = data.readInt();
                String pkg = data.readString();
                boolean result = ((ChaosNotificationManager) this).isForbidden(userHandle, pkg);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 12: {// setNotificationForbidden
                int userHandle = data.readInt();
                String pkg = data.readString();
                boolean forbid = (0 != data.readInt());
                ((ChaosNotificationManager) this).setNotificationForbidden(userHandle, pkg, forbid);
                reply.writeNoException();
                return true;
            }
        }
        // Any other code goes to Binder's default handling, which returns false for unknown user
        // codes.
        return super.onTransact(code, data, reply, flags);
    }

}
