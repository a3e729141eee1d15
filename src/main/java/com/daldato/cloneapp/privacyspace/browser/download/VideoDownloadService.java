/*
 * Keeps one ongoing download notification for as long as the service exists. On creation it marks
 * itself running and gives the shared VideoDownloadManager a weak reference to itself. On Android
 * O and later it also creates the notification channel, then posts a ready notification. The
 * manager can then call updateProgressNotification, which rebuilds and reposts that same
 * notification. On destruction the reference and the running flag are cleared and the notification
 * is cancelled.
 */
package com.daldato.cloneapp.privacyspace.browser.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;

import java.lang.ref.WeakReference;

import unnamed.ChannelHelper;
import unnamed.NotificationBuilder;
import unnamed.VideoDownloadManager;

public class VideoDownloadService extends Service {

    /**
     * Static and volatile so any thread can read it. It is set in onCreate, cleared in onDestroy
     * and checked before every progress update.
     */
    public static volatile boolean running = false;

    public VideoDownloadManager downloader;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // If the system kills the service, it is not recreated.
        return START_NOT_STICKY;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        running = true;
        downloader = VideoDownloadManager.getInstance();
        // A weak reference, so the manager's link alone does not keep the service from being
        // garbage collected.
        downloader.serviceRef = new WeakReference<>(this);

        // On O and later a notification needs its channel to exist first, so the channel is
        // created before the notify below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelHelper.ensureChannelSupport();
            NotificationChannel channel = new NotificationChannel(
                "video_download_channel",
                getString(R.string.video_download_notification),
                NotificationManager.IMPORTANCE_LOW
            );
            channel.setDescription(getString(R.string.ready_download));
            NotificationManager nm = getSystemService(NotificationManager.class);
            if (nm != null) nm.createNotificationChannel(channel);
        }
        Notification notification = buildNotification(0, getString(R.string.app_name), getString(R.string.ready_download));
        NotificationManager nm = getSystemService(NotificationManager.class);
        if (nm != null) {
            // Every notify and cancel here uses id 9110, so each update replaces the one
            // notification instead of adding another.
            nm.notify(9110, notification);
        }
    }

    @Override
    public final void onDestroy() {
        running = false;
        if (downloader != null) {
            downloader.serviceRef = null;
        }
        NotificationManager nm = getSystemService(NotificationManager.class);
        if (nm != null) {
            nm.cancel(9110);
        }
        super.onDestroy();
    }

    public final void updateProgressNotification(String title, String text, long downloaded, long total) {
        if (!running) return;

        // Multiplies before dividing, in long arithmetic: 512 of 2048 bytes gives 51200 / 2048 =
        // 25. A total of 0 or less gives 0.
        int progress = (total > 0) ? (int) (downloaded * 100 / total) : 0;
        NotificationManager nm = getSystemService(NotificationManager.class);
        if (nm != null) {
            nm.notify(9110, buildNotification(progress, title, text));
        }
    }

    public final Notification buildNotification(int progress, String title, String msg) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("FromNotify", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT makes the pending intent with request code 0 take this intent's
        // extras on each rebuild.
        PendingIntent pending = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        NotificationBuilder builder;
        builder = new NotificationBuilder(this, "video_download_channel");
        builder.contentTitle = NotificationBuilder.limitLength(title);
        builder.notification.icon = R.drawable.icon_notification;
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        builder.contentIntent = pending;

        if (msg != null) {
            builder.contentText = NotificationBuilder.limitLength(msg);
        }
        // A bar is shown only for 1 to 99; at 0 or 100 the notification carries just the title and
        // text.
        if (progress > 0 && progress < 100) {
            builder.progressMax = 100;
            builder.progress = progress;
        }

        return builder.build();
    }
}
