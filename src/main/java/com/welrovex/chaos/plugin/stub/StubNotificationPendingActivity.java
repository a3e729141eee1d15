/*
 * Handles a tap or dismissal of a notification for a package. For the "_delete" or "_all"
 * positions it first cancels the record or the notification through ChaosNotificationManager, then
 * sends the carried PendingIntent if there is one, and finishes.
 */
package com.welrovex.chaos.plugin.stub;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import unnamed.ChaosNotificationManager;

public class StubNotificationPendingActivity extends Activity {

    public static final int NO_ID = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        String pkgName = intent.getStringExtra("extra_packager_name");
        // Without a package name nothing is cancelled or sent.
        if (pkgName == null) {
            finish();
            return;
        }
        PendingIntent pendingIntent = intent.getParcelableExtra("pendingintent");
        int notifyId = getIntent().getIntExtra("notification_id", NO_ID);
        String notifyTag = getIntent().getStringExtra("notification_tag");
        String mode = getIntent().getStringExtra("notification_position");
        if (TextUtils.equals(mode, "_delete")) {
            ChaosNotificationManager.getInstance().cancelRecord(notifyId, pkgName, notifyTag);
        } else if (TextUtils.equals(mode, "_all")) {
            ChaosNotificationManager.getInstance().cancelNotification(notifyId, pkgName, notifyTag);
        }
        // Cancellation has already happened even when no PendingIntent is attached.
        if (pendingIntent == null) {
            finish();
            return;
        }

        try {
            pendingIntent.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }
}
