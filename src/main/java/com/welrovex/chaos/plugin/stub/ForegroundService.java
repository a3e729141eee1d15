/*
 * Runs a service in the foreground with a bare, ongoing notification and, on Android O and later,
 * gives it a channel owned by the host app. createHostChannel derives its ids from the package
 * name and creates the channel only if it is missing. Before that, it asks createHostGroup to find
 * or create a matching group labelled with the app name. The start handler calls this chain and
 * puts the channel id on the Notification through NotificationO.mChannelId instead of a builder.
 * All of onStart sits inside a catch of Throwable, so a failure leaves the service running but not
 * in the foreground.
 */
package com.welrovex.chaos.plugin.stub;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;

import com.welrovex.chaos.tools.compat.BuildCompat;

import ref.android.app.NotificationO;

import java.util.List;

public class ForegroundService extends Service {

    /**
     * For package "a.b" this returns channel id "a.b_Host" with name "a.b_HostChannel"; a null
     * context returns null. It uses O-only APIs, so callers must check the version first.
     */
    public static String createHostChannel(Context context) {
        if (context == null) {
            return null;
        }
        String hostPkgName = context.getPackageName();
        String channelId = hostPkgName + "_Host";
        String channelName = hostPkgName + "_HostChannel";
        NotificationManager notificationMgr = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // A channel that already exists is kept as it is, so its importance and group are set only
        // on first creation.
        if (notificationMgr.getNotificationChannel(channelId) == null) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            String groupId = createHostGroup(context);
            // groupId is non-null here because the context is non-null; the check only guards
            // createHostGroup's null return.
            if (!TextUtils.isEmpty(groupId)) {
                channel.setGroup(groupId);
            }
            notificationMgr.createNotificationChannel(channel);
        }
        return channelId;
    }

    private static String createHostGroup(Context context) {
        if (context == null) {
            return null;
        }
        NotificationManager notificationMgr = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        String hostPkgName = context.getPackageName();
        String groupId = hostPkgName + "_HostGroup";
        NotificationChannelGroup channelGroup = null;
        // Existing groups are scanned by id so that a group created on an earlier call is reused.
        List<NotificationChannelGroup> groups = notificationMgr.getNotificationChannelGroups();
        if (groups != null) {
            for (NotificationChannelGroup group : groups) {
                if (group != null && groupId.equals(group.getId())) {
                    channelGroup = group;
                    break;
                }
            }
        }
        if (channelGroup == null) {
            // The title can be null if the label lookup failed.
            String title = getAppLabel(context);
            channelGroup = new NotificationChannelGroup(groupId, title);
            notificationMgr.createNotificationChannelGroup(channelGroup);
        }
        return groupId;
    }

    private static String getAppLabel(Context context) {
        try {
            PackageManager packageMgr = context.getPackageManager();
            // Any lookup failure falls through to return null.
            ApplicationInfo info = packageMgr.getApplicationInfo(context.getPackageName(), 0);
            return packageMgr.getApplicationLabel(info).toString();
        } catch(Exception ex) {
        }
        return null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        try {
            Notification notification = new Notification();
            // NO_CLEAR and ONGOING_EVENT keep the user from swiping the notification away.
            notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
            if (BuildCompat.isOreo()) {
                // 为通知指定宿主的通知渠道
                String channelId = createHostChannel(this);
                if (!TextUtils.isEmpty(channelId)) {
                    NotificationO.mChannelId.set(notification, channelId);
                }
            }
            // Id 100 is different from the keep-alive service's id, so the two notifications do
            // not replace each other.
            startForeground(100, notification);
        } catch (Throwable e) {
        }
    }
}
