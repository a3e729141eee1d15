package com.welrovex.chaos.host.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import com.welrovex.chaos.os.CRuntime;
import com.daldato.cloneapp.R;

import unnamed.DaemonStub;
import unnamed.LanguageUtils;
import unnamed.NotificationBuilder;
import unnamed.ReceiverHelper;
import unnamed.StorageNotificationReceiver;
import unnamed.VersionUtils;

public class ForegroundService extends Service {
    public final DaemonStub daemonBinder;
    public StorageNotificationReceiver packageReceiver = null;

    public ForegroundService() {
        // attachInterface with the descriptor lets local callers get the stub directly from
        // queryLocalInterface.
        DaemonStub daemon = new DaemonStub();
        daemon.attachInterface(daemon, "com.welrovex.chaos.host.IDaemon");
        this.daemonBinder = daemon;
    }

    /**
     * Posts the keep-alive notification and promotes the service. On API 26+ the channel is
     * created first, with importance 0. Failures are printed, not rethrown.
     */
    public static void enterForeground(ForegroundService service) {
        String channelId;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelId = "chaos.foreground";
                NotificationChannel channel = new NotificationChannel(channelId, "CloneApp background service", NotificationManager.IMPORTANCE_NONE);
                channel.setLightColor(Color.BLUE);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            } else {
                // No channel exists before API 26, so no real channel ID is used.
                channelId = "";
            }

            Uri from = Uri.fromParts("package", CRuntime.packageName, null);
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(from);

            // FLAG_IMMUTABLE is required for PendingIntents on API 31+. Tapping opens the system
            // app-details page for this package.
            PendingIntent activity = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationBuilder builder = new NotificationBuilder(service, channelId);
            builder.setFlag(2, true);
            builder.notification.icon = R.drawable.small_icon;
            builder.contentTitle = NotificationBuilder.makeText(service.getApplicationContext().getResources().getString(R.string.keep_alive_title));
            builder.contentText = NotificationBuilder.makeText(service.getApplicationContext().getResources().getString(R.string.keep_alive_detail));
            builder.contentIntent = activity;

            Notification notification = builder.build();
            // This assignment replaces any flags the builder set. 32 is FLAG_NO_CLEAR and 64 is
            // FLAG_FOREGROUND_SERVICE.
            notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_FOREGROUND_SERVICE;

            // The ID must be non-zero. Reusing 110 on every start replaces the same notification
            // instead of adding one.
            service.startForeground(110, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LanguageUtils.wrapContext(context));
        LanguageUtils.setAppLocale(context, LanguageUtils.getAppLanguage(context));
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return this.daemonBinder;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // The app locale is applied before super, so a system config change does not undo the
        // chosen language.
        newConfig.setLocale(LanguageUtils.getLocale(this));
        super.onConfigurationChanged(newConfig);
        LanguageUtils.setAppLocale(this, LanguageUtils.getAppLanguage(this));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The guard stops a second receiver being registered if onCreate runs again on this
        // instance.
        if (this.packageReceiver == null) {
            this.packageReceiver = new StorageNotificationReceiver((byte) 1);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PACKAGE_ADDED");
            filter.addAction("android.intent.action.PACKAGE_REPLACED");
            filter.addAction("android.intent.action.PACKAGE_REMOVED");
            // Package broadcasts carry package: URIs, so without this scheme the filter would
            // match none of them.
            filter.addDataScheme("package");
            if (VersionUtils.needsReceiverCompat()) {
                ReceiverHelper.registerCompat(this, this.packageReceiver, filter);
            } else {
                registerReceiver(this.packageReceiver, filter);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // false leaves the notification posted.
        stopForeground(false);
        if (this.packageReceiver != null) {
            unregisterReceiver(this.packageReceiver);
        }
    }

    @Override
    public final void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        enterForeground(this);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        enterForeground(this);
        // 1 is START_STICKY, so the system restarts the service after killing it. Each start
        // re-enters the foreground, which a startForegroundService launch requires.
        return 1;
    }
}
