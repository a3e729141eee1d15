package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Receiver registration that works on Android 14+ (which requires an exported flag for
 * receivers registered at run time) and foreground-service start on 8+.
 */
public final class ReceiverServiceCompat {
    private ReceiverServiceCompat() {}

    /** Registers as not exported (the app's own broadcasts and system ones). */
    public static Intent register(Context ctx, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ctx.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        return ctx.registerReceiver(receiver, filter);
    }

    public static Intent registerCompat(Context ctx, BroadcastReceiver receiver, IntentFilter filter) {
        return register(ctx, receiver, filter);
    }

    public static void startForegroundService(Context ctx, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ctx.startForegroundService(intent);
        else ctx.startService(intent);
    }
}
