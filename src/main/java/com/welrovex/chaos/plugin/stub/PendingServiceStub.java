package com.welrovex.chaos.plugin.stub;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.ChaosActivityManagerService;
import unnamed.IntentResult;
import unnamed.StubIntents;

/**
 * Target of a clone's service PendingIntents: unwraps the real intent and starts the clone's
 * service through the engine.
 */
public class PendingServiceStub extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            IntentResult ir = StubIntents.unwrapPendingIntent(intent, false);
            if (ir != null && ir.intent != null) {
                ChaosActivityManagerService.getInstance().startPluginService((Intent) ir.intent, ir.userId);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
