/*
 * Intercepts a notification-posting call made inside the runtime described by CRuntime. It may
 * drop the call; otherwise it rewrites the Notification, posts it through the notification
 * service, and forwards the call under the host package. Arguments 0 to 4 hold the package, a
 * second package slot, the tag, the id and the notification. The caller's id and the id the
 * service returns are kept in fields, so afterInvoke can map an id array back. invoke is
 * synchronized so that concurrent posts do not interleave their writes to those fields.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.welrovex.chaos.os.CRuntime;

import java.lang.reflect.Method;

public final class NotificationInterceptor extends BaseMethodHook {
    /**
     * The id the service assigned to the last posted notification. It starts equal to the caller's
     * id.
     */
    public int originalNotifyId;
    /**
     * The id the caller passed in for the last call.
     */
    public int notifyId;

    @Override
    public final synchronized Object invoke(Object obj, Method method, Object[] args) {
        String str = (String) args[0];
        String str2 = (String) args[2];
        int id = (Integer) args[3];
        this.notifyId = id;
        this.originalNotifyId = id;
        Notification notification = (Notification) args[4];
        // Notifications on the Play services availability channel are swallowed when the version
        // supports this and the Google services filter is off.
        if (notification != null && VersionUtils.supportsGmsChannelFilter() && !GoogleServicesFilter.enabled
                && TextUtils.equals("com.google.android.gms.availability", notification.getChannelId())) {
            return null;
        }
        // Returning null skips the real call entirely, so nothing is posted when the hook reports
        // cancellation for this user and package.
        if (NotificationHook.getInstance().cancelNotification(CRuntime.userId, CRuntime.packageName)) {
            return null;
        }
        if (CRuntime.manufacturer.equalsIgnoreCase("")) {
            HookContext getInt = SystemPropertiesReflection.getInt;
            Object[] objArr = new Object[2];
            objArr[0] = "";
            Integer defaultValue = 0;
            objArr[1] = defaultValue;
            if (((Integer) getInt.invoke(objArr)).intValue() > 0) {
                boolean atLeast12;
                try {
                    atLeast12 = ((Integer) SystemPropertiesReflection.getInt.invoke("", defaultValue)).intValue() >= 12;
                } catch (Exception e) {
                    e.printStackTrace();
                    atLeast12 = false;
                }
                if (atLeast12) {
                    try {
                        int number = notification.number;
                        ProcessHook processHook = ProcessHook.getInstance();
                        int userId = CRuntime.userId;
                        String packageName = CRuntime.packageName;
                        processHook.stopServiceByName(userId, number, packageName, null);
                    } catch (Exception unused) {
                        // best effort only
                    }
                }
            }
        }
        if (notification != null) {
            // The notification is first processed in place. enqueueNotification may then return a
            // replacement, which from then on is both the local notification and argument 4.
            NotificationHook.processNotification(CRuntime.userId, str, id, str2, notification, false);
            args[4] = notification;
            Notification replaced = NotificationHook.getInstance().enqueueNotification(CRuntime.packageName, notification);
            if (replaced != null) {
                args[4] = replaced;
                notification = replaced;
            }
            // On versions with notification channels, a channel sound is rewritten with toUserUri
            // for the current user id.
            if (VersionUtils.supportsNotificationChannels()) {
                ServiceConnector channelConnector = NotificationHook.getInstance();
                int userId = CRuntime.userId;
                String channelId = notification.getChannelId();
                if (!TextUtils.isEmpty(channelId)) {
                    NotificationChannel channel;
                    try {
                        channel = ((NotificationServiceApi) channelConnector.getService()).getNotificationChannel(channelId);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        channel = null;
                    }
                    if (channel != null && channel.getSound() != null) {
                        Uri sound = channel.getSound();
                        if (sound != null) {
                            channel.setSound(UriHelper.toUserUri(sound, userId), channel.getAudioAttributes());
                        }
                    }
                }
            }
            ServiceConnector packageConnector = PluginManagerClient.getInstance();
            int userId = CRuntime.userId;
            InstalledAppInfo installedInfo;
            try {
                installedInfo = ((PackageManagerApi) packageConnector.getService()).getInstalledInfo(userId, str);
            } catch (Exception e) {
                e.printStackTrace();
                installedInfo = null;
            }
            // If the package has no installed info for this user, the call is dropped and nothing
            // is forwarded.
            if (installedInfo == null) {
                return null;
            }
            NotificationHook.getInstance();
            // Every alert is stripped before posting: the stream and audio attributes are reset,
            // the LEDs are zeroed, and sound, vibration and defaults are cleared. Bit 0
            // (FLAG_SHOW_LIGHTS) is also removed, so flags 0x11 becomes 0x10.
            notification.audioStreamType = -1;
            if (VersionUtils.supportsAudioAttributes()) {
                notification.audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
            }
            notification.ledARGB = 0;
            notification.ledOffMS = 0;
            notification.ledOnMS = 0;
            notification.flags &= ~1;
            notification.sound = null;
            notification.vibrate = null;
            notification.defaults = 0;
            args[4] = notification;
            ServiceConnector notificationConnector = NotificationHook.getInstance();
            StatusBarNotification statusBarNotification;
            try {
                statusBarNotification = ((NotificationServiceApi) notificationConnector.getService())
                        .postNotification(str, id, str2, notification, null, null);
            } catch (RemoteException e) {
                e.printStackTrace();
                statusBarNotification = null;
            }
            // The service's tag and id replace the caller's in the forwarded arguments, and
            // originalNotifyId keeps the new id for afterInvoke.
            if (statusBarNotification != null) {
                args[2] = statusBarNotification.tag;
                args[3] = statusBarNotification.id;
                this.originalNotifyId = statusBarNotification.id;
            }
        }
        // Both package slots get the host package, so the forwarded system call names the host
        // rather than the inner app.
        args[1] = args[0] = CRuntime.hostPackageName;
        try {
            // Any failure of the forwarded call is printed and turned into a null result instead
            // of being thrown.
            return super.invoke(obj, method, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final Object afterInvoke(Object obj, Method method, Object[] args, Object obj2) {
        // Applies only before notification channels. It finds the first int[] argument and, if
        // that is found after index 0 and its first slot holds the service's id, puts the caller's
        // id back. With service id 7 and caller id 3, [7] becomes [3].
        if (args != null && !VersionUtils.supportsNotificationChannels()) {
            int i = 0;
            while (true) {
                if (i >= args.length) {
                    i = -1;
                    break;
                }
                Object obj3 = args[i];
                Class cls = int[].class;
                if (obj3 != null && obj3.getClass() == cls || cls.isInstance(obj3)) {
                    break;
                }
                i++;
            }
            if (i > 0) {
                int[] ids = (int[]) args[i];
                if (ids != null && ids.length > 0 && ids[0] == this.originalNotifyId) {
                    ids[0] = this.notifyId;
                }
            }
        }
        // The call's own result is returned unchanged; only the array is rewritten in place.
        return obj2;
    }
}
