package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Delivers intents to the app's own messaging service. */
public final class ServiceIntentBinder {
    public final Context context;

    public ServiceIntentBinder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Starts the app's service for intent. The task completes when the service was started, and
     * fails when the app has no service for it or may not start one now.
     */
    public Task sendIntent(Intent intent) {
        TaskCompletionSource source = new TaskCompletionSource();
        try {
            Intent target = new Intent(intent).setPackage(context.getPackageName());
            ComponentName started = context.startService(target);
            if (started == null) {
                source.setException(new IllegalStateException("No service for " + intent.getAction()));
            } else {
                source.setResult(null);
            }
        } catch (RuntimeException e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
