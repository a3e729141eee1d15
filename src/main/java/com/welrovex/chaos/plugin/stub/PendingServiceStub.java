package com.welrovex.chaos.plugin.stub;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.ChaosActivityManagerService;
import unnamed.IntentResult;
import unnamed.StubIntents;

/** Target of a plugin's service PendingIntent: starts the real plugin service, like PendingReceiverStub does for broadcasts. */
public class PendingServiceStub extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IntentResult ir = intent == null ? null : StubIntents.unwrapPendingIntent(intent, false);
        if (ir != null && ir.intent != null) {
            ChaosActivityManagerService.getInstance().startPluginService(ir.intent, ir.userId);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
