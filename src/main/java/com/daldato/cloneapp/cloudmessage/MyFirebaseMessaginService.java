/*
 * Turns incoming push messages into a notification that reopens the splash screen. The message's
 * fn, url and t values travel as intent extras. Messages that carry a notification payload return
 * without showing anything. onMessageReceived checks the shared notificationsDisabled flag and,
 * from Android 13, the POST_NOTIFICATIONS grant before calling showNotification. A
 * Resources.NotFoundException from showNotification sets the flag so later messages skip it, and
 * every other failure is swallowed. onNewToken passes the new token and the DeviceConfigStore
 * instance to work on a new thread.
 */
package com.daldato.cloneapp.cloudmessage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.SplashActivity;

import java.util.Map;

import unnamed.ChannelHelper;
import unnamed.DeviceConfigStore;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import unnamed.NotifyTask;
import unnamed.OpcodeRunnable;
import unnamed.PermissionCompat;
import unnamed.RemoteMessage;
import unnamed.SideChannelClient;

public class MyFirebaseMessaginService extends FirebaseMessagingService {

    /**
     * Shared by every message callback; volatile so a value set on one thread is seen on the next.
     * The shown code only ever sets it to true, so once set it stays set for the life of the
     * process.
     */
    public static volatile boolean notificationsDisabled;

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            if (remoteMessage.getNotification() != null) {
                String title = remoteMessage.getNotification().title;
                String body = remoteMessage.getNotification().body;
                // Only data messages are shown by this service.
                return;
            }
            Map<String, String> data = remoteMessage.getData();
            if (!notificationsDisabled) {
                // From API 33 posting needs the runtime POST_NOTIFICATIONS grant. Without it the
                // message is dropped silently, and no permission request is made here.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    boolean granted = true;
                    int test = PermissionCompat.check(this, "android.permission.POST_NOTIFICATIONS");
                    if (test != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                    }
                    if (granted) {
                        try {
                            showNotification(data);
                        } catch (Throwable e) {
                            // Only a missing resource turns notifications off for good; any other
                            // error loses just this one message.
                            if (e instanceof Resources.NotFoundException) {
                                // Notification resources are missing: stop showing notifications.
                                notificationsDisabled = true;
                            }
                        }
                    }
                } else {
                    try {
                        showNotification(data);
                    } catch (Throwable e) {
                        if (e instanceof Resources.NotFoundException) {
                            // Notification resources are missing: stop showing notifications.
                            notificationsDisabled = true;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Ignore any failure.
        }
    }

    @Override
    public final void onNewToken(String token) {
        DeviceConfigStore manager = DeviceConfigStore.getInstance();
        // The token work runs on a new thread, so this callback returns at once.
        new Thread(new OpcodeRunnable(manager, token, false, (byte) 8)).start();
    }

    public final void showNotification(Map<String, String> data) {
        // Any key absent from the data map yields null, and that null is stored as the matching
        // extra or text below.
        String fn = data.get("fn");
        String url = data.get("url");
        String type = data.get("t");
        String title = data.get("title");
        String body = data.get("body");
        NotificationHelper helper = new NotificationHelper(this);
        int sdk = Build.VERSION.SDK_INT;
        // Channels exist only from API 26. Calling createChannel again with the same ID on each
        // message keeps a single "default_channel_id" channel.
        if (sdk >= 26) {
            NotificationChannel channel = new NotificationChannel("default_channel_id", "Default Channel", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Channel for default notifications");
            if (sdk >= 26) {
                ChannelHelper.createChannel(helper.manager, channel);
            }
        }
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notify_fn", fn);
        intent.putExtra("notify_url", url);
        intent.putExtra("notify_type", type);
        // With request code fixed at 0, intents that differ only in extras match the same
        // PendingIntent; FLAG_UPDATE_CURRENT puts this message's extras in it. FLAG_IMMUTABLE is
        // required when targeting API 31 or later.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Must use the same channel ID created above, or the notification is not shown on API 26
        // and later.
        NotificationBuilder builder = new NotificationBuilder(this, "default_channel_id");
        builder.notification.icon = R.mipmap.ic_logo;
        builder.contentTitle = NotificationBuilder.limitLength(title);
        builder.contentText = NotificationBuilder.limitLength(body);
        builder.priority = NotificationCompat.PRIORITY_DEFAULT;
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        builder.contentIntent = pi;
        Notification n = builder.build();
        BaseBundle extra = NotificationCompat.getExtras(n);
        // Deliver through the side channel when the notification asks for it.
        if (extra != null && extra.getBoolean("android.support.useSideChannel")) {
            NotifyTask task = new NotifyTask(this.getPackageName(), n);
            // The lock makes the lazy creation of the shared SideChannelClient happen once, even
            // when two callers race here.
            synchronized (NotificationHelper.LOCK) {
                SideChannelClient notifySideChannel = NotificationHelper.sideChannelClient;
                if (notifySideChannel == null) {
                    notifySideChannel = new SideChannelClient(getApplicationContext());
                    NotificationHelper.sideChannelClient = notifySideChannel;
                }
                notifySideChannel.handler.obtainMessage(0, task).sendToTarget();
            }
            // Both paths use a null tag and ID 0, so each new message replaces the previous
            // notification instead of adding another.
            helper.manager.cancel(null, 0);
        } else {
            helper.manager.notify(null, 0, n);
        }
    }
}
