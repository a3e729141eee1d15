package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Registers a receiver of system broadcasts where Android asks for an exported flag
 * (API 33 and up).
 */
public final class ReceiverHelper {

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void registerCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiver(context, receiver, filter);
    }

    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiver(context, receiver, filter);
    }

    /** Registers no receiver: returns the last sticky broadcast that matches filter, if any. */
    public static void registerReceiver(Context context, IntentFilter filter) {
        context.registerReceiver(null, filter, Context.RECEIVER_EXPORTED);
    }
}
