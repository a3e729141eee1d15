/*
 * Receiver that wrapped pending broadcasts target: it unwraps the real intent and user, drops
 * alarm deliveries for packages with no running task and WhatsApp logout actions, and re-sends
 * everything else to plugins of that user through sendPluginBroadcast.
 */
package com.welrovex.chaos.plugin.stub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ChaosActivityManagerService;
import unnamed.IntentResult;
import unnamed.StubIntents;

public class PendingReceiverStub extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        IntentResult ir = StubIntents.unwrapPendingIntent(intent, false);
        if (ir == null) {
            return;
        }
        int userId = ir.userId;
        Intent realIntent = ir.intent;

        // Alarm deliveries carry EXTRA_ALARM_COUNT; the copy is read inside try, so extras that
        // fail to read count as no alarm.
        boolean hasAlarmCount = false;
        Bundle extras = ir.extras;
        if (extras != null) {
            try {
                Bundle dst = new Bundle(extras);
                hasAlarmCount = dst.containsKey(Intent.EXTRA_ALARM_COUNT);
            } catch (Throwable ignored) {
            }
        }
        // An alarm is dropped when the package has no running task for that user.
        if (hasAlarmCount && !ChaosActivityManagerService.getInstance().hasRunningTask(userId, ir.packageName)) {
            return;
        }
        // Drop WhatsApp logout broadcasts
        if (realIntent != null &&
                realIntent.getAction() != null &&
                realIntent.getAction().startsWith("com.whatsapp") && (realIntent.getAction().endsWith("LOGOUT_ACTION"))) {
            return;
        }

        // Everything that passes reaches plugins of ir.userId.
        ChaosActivityManagerService.getInstance().sendPluginBroadcast(realIntent, userId);
    }
}
