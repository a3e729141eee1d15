package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.Callable;

/**
 * Starts the app's messaging service for an intent and gives a result code: -1 started, 404 no
 * such service, 402 a background start is not allowed now, 401 not permitted.
 */
public final class IntentCallable implements Callable {
    public final Context context;
    public final Intent intent;
    public final byte kind;

    public IntentCallable(Context context, Intent intent, byte kind) {
        this.context = context;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public Object call() {
        try {
            Intent target = new Intent(intent).setPackage(context.getPackageName());
            ComponentName started = context.startService(target);
            return started == null ? 404 : -1;
        } catch (IllegalStateException e) {
            return 402;
        } catch (SecurityException e) {
            return 401;
        }
    }
}
