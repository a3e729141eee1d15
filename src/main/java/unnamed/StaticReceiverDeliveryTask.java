package unnamed;

import android.content.BroadcastReceiver;
import com.welrovex.chaos.os.CRuntime;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Delivers a broadcast to a plugin's static receiver on the main thread: the plugin application is
 * made ready, the receiver is created from its class loader and given the broadcast's pending result.
 */
public final class StaticReceiverDeliveryTask implements Runnable {
    public final ProcessHook hook;
    public final int userId;
    public final ComponentName component;
    public final PendingResultState pendingResult;
    public final Intent intent;

    public StaticReceiverDeliveryTask(ProcessHook hook, int userId, ComponentName component, PendingResultState pendingResult, Intent intent) {
        this.hook = hook;
        this.userId = userId;
        this.component = component;
        this.pendingResult = pendingResult;
        this.intent = intent;
    }

    @Override
    public void run() {
        Application application = hook.getApplication(userId, component.getPackageName());
        if (application == null) {
            return;
        }
        BroadcastReceiver.PendingResult result = pendingResult == null ? null : pendingResult.createPendingResult();
        try {
            Context receiverContext = ref.android.app.ContextImpl.getReceiverRestrictedContext.invoke(application.getBaseContext());
            ClassLoader loader = application.getClassLoader() != null ? application.getClassLoader() : application.getClass().getClassLoader();
            intent.setExtrasClassLoader(loader);
            BroadcastReceiver receiver = (BroadcastReceiver) loader.loadClass(component.getClassName()).newInstance();
            if (result != null) {
                ref.android.content.BroadcastReceiver.setPendingResult.invoke(receiver, result);
            }
            receiver.onReceive(receiverContext != null ? receiverContext : application, intent);
            // A receiver that called goAsync took the result and finishes it itself.
            if (result != null && receiver.getPendingResult() != null) {
                result.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (result != null) {
                result.finish();
            }
        }
    }
}
