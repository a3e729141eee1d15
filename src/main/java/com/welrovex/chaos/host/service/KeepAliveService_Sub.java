/*
 * Puts a service into the foreground using a low-importance keep-alive notification. The static
 * helper does this for any service the caller passes in and leaves that service in the foreground.
 * This class's own start handler builds the same notification, enters the foreground, then leaves
 * it right away and stops itself. Both paths create the "KEEP_ALIVE" channel only when the app
 * both targets and runs on Android O or later, and both use the same notification id.
 */
package com.welrovex.chaos.host.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;

import com.daldato.cloneapp.R;

public class KeepAliveService_Sub extends Service {

    // 以保活通知将服务切换到前台；listenerState 小于 0 时，点击通知打开通知使用权设置
    public static void startKeepAliveForeground(Service service, int listenerState) {
        Notification.Builder builder = new Notification.Builder(service.getApplicationContext());
        builder.setSmallIcon(R.drawable.small_icon);
        builder.setContentTitle(service.getResources().getString(R.string.keep_alive_title));
        builder.setContentText(service.getResources().getString(R.string.keep_alive_detail));
        if (listenerState < 0) {
            Intent notificationIntent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 0 with no update flag means that equal intents resolve to one shared
            // PendingIntent. From Android S a mutability flag is required, so FLAG_IMMUTABLE is
            // passed there and 0 is passed below it.
            PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, notificationIntent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(pendingIntent);
        }
        // The runtime check keeps NotificationChannel calls off devices below O, and the target
        // check skips channels for apps that target below O.
        if (service.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelID = "KEEP_ALIVE";
                String channelName = "KEEP_ALIVE";
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel notificationChannel = new NotificationChannel(channelID, channelName, importance);
                notificationChannel.setDescription("KEEP_ALIVE Notification");

                NotificationManager notificationManager = (NotificationManager) service.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // Creating a channel whose id already exists does not add a duplicate, so repeated
                // calls are harmless.
                notificationManager.createNotificationChannel(notificationChannel);

                builder.setChannelId(channelID);
            }
        }
        Notification notification = builder.getNotification();
        // A service must be started in a way that permits foreground promotion, or the platform
        // may throw here; this helper does not catch that.
        service.startForeground(218759168, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A null binder means this service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            Notification.Builder builder = new Notification.Builder(getApplicationContext());
            builder.setSmallIcon(R.drawable.small_icon);
            builder.setContentTitle(getResources().getString(R.string.keep_alive_title));
            builder.setContentText(getResources().getString(R.string.keep_alive_detail));
            // Unlike the static helper, this handler always attaches the settings intent, with no
            // state check.
            Intent notificationIntent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(pendingIntent);
            if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelID = "KEEP_ALIVE";
                    String channelName = "KEEP_ALIVE";
                    int importance = NotificationManager.IMPORTANCE_LOW;
                    NotificationChannel notificationChannel = new NotificationChannel(channelID, channelName, importance);
                    notificationChannel.setDescription("KEEP_ALIVE Notification");

                    NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.createNotificationChannel(notificationChannel);

                    builder.setChannelId(channelID);
                }
            }
            Notification notification = builder.getNotification();
            startForeground(218759168, notification);
            // Removing the notification and stopping straight after startForeground keeps the
            // service in the foreground only briefly.
            stopForeground(true);
            stopSelf();
        } catch (Exception ex) {
            ex.printStackTrace();
            stopSelf();
        }

        // START_NOT_STICKY tells the system not to recreate the service after it is killed.
        return Service.START_NOT_STICKY;
    }
}
