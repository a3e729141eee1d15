package com.welrovex.chaos.plugin.hook.android.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovex.chaos.os.CStub;

/**
 * Stands in a clone's LoadedApk receiver dispatcher for one registered receiver. Broadcasts reach
 * it wrapped in the engine's stub intent; the real intent is taken out and handed to the clone's
 * receiver in the context it registered from, with this broadcast's pending result.
 */
public class CReceiverProxy extends BroadcastReceiver {

    public final int userId;
    public final Context context;
    public final BroadcastReceiver receiver;

    public CReceiverProxy(int userId, Context context, BroadcastReceiver receiver) {
        this.userId = userId;
        this.context = context;
        this.receiver = receiver;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        if (receiver == null || intent == null) {
            return;
        }
        Intent real = intent;
        CStub.StubIntent stubIntent = CStub.parseStubIntentFromExtras(intent);
        if (stubIntent != null && stubIntent.intent != null) {
            real = stubIntent.intent;
        }
        ClassLoader loader = receiver.getClass().getClassLoader();
        if (loader != null) {
            real.setExtrasClassLoader(loader);
        }
        PendingResult result = getPendingResult();
        if (result != null) {
            receiver.setPendingResult(result);
        }
        receiver.onReceive(context != null ? context : ctx, real);
    }
}
