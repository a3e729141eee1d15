package com.welrovex.chaos.host.notification;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.tools.compat.BuildCompat;

/**
 * Receives clicks and dismissals of host notifications, updates the manager, then forwards to the
 * plugin's PendingIntent.
 */
public class CNotificationProxyReceiver extends BroadcastReceiver {

    public static final String PERMISSION = "com.daldato.cloneapp.permission.NOTIFICATION_PROXY";

    public static PendingIntent getProxyPendingIntent(int userId, Context context, String packageName, int id, String tag, String position, PendingIntent pendingIntent) {
        try {
            Intent receiverintent = new Intent();
            // Restricted to the host package, matching the non-exported registration below.
            receiverintent.setPackage(context.getPackageName());
            if (TextUtils.equals(position, "_delete")) {
                receiverintent.setAction("chaos_notification_proxy_delete");
            } else {
                receiverintent.setAction("chaos_notification_proxy_action");
            }
            if (pendingIntent != null) {
                receiverintent.putExtra("pendingintent", pendingIntent);
            }
            receiverintent.putExtra("notification_id", id);
            if (tag != null) {
                receiverintent.putExtra("notification_tag", tag);
            }
            receiverintent.putExtra("notification_position", position);
            receiverintent.putExtra("extra_packager_name", packageName);
            receiverintent.putExtra("stub.userId", userId);
            // The request code keeps PendingIntents of different notifications apart under
            // FLAG_UPDATE_CURRENT. Tagged notifications use the tag's hash, others use the id, each
            // mixed with the package name's hash, so two tags of one package with equal hashes
            // share one PendingIntent.
            int requestCode = 31 * (tag != null ? tag.hashCode() : id) + (packageName != null ? packageName.hashCode() : 0);

            // FLAG_IMMUTABLE is only applied from SDK 30.
            int flags = CRuntime.sdkInt >= Build.VERSION_CODES.R ? (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.FLAG_UPDATE_CURRENT;
            return PendingIntent.getBroadcast(context, requestCode, receiverintent, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("chaos_notification_proxy_action");
        filter.addAction("chaos_notification_proxy_delete");
        // RECEIVER_NOT_EXPORTED only takes effect from SDK 33, so the signature permission the
        // manifest declares keeps other apps' broadcasts out below that; this app's PendingIntents
        // are sent as this app, which holds it.
        if (BuildCompat.isOreo()) {
            context.registerReceiver(this, filter, PERMISSION, null, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter, PERMISSION, null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String pkg = intent.getStringExtra("extra_packager_name");
        if (pkg == null) {
            return;
        }
        PendingIntent pendingIntent = intent.getParcelableExtra("pendingintent");
        int id = intent.getIntExtra("notification_id", 0);
        String tag = intent.getStringExtra("notification_tag");
        String position = intent.getStringExtra("notification_position");
        intent.getIntExtra("stub.userId", -1);
        // "_delete" drops the mapping, and "_all" goes through cancelNotification. Any other
        // position only forwards the PendingIntent.
        if (TextUtils.equals(position, "_delete")) {
            CNotificationManagerService.getInstance().createStubNotification(pkg, id, tag);
        } else if (TextUtils.equals(position, "_all")) {
            CNotificationManagerService.getInstance().cancelNotification(pkg, id, tag);
        }
        if (pendingIntent != null) {
            try {
                // Sent after the bookkeeping above. A cancelled PendingIntent is only logged.
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }
}
