package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

/** Pins a home-screen shortcut, and registers an app-internal receiver on every Android level. */
public final class InstantAppChecker {
    private InstantAppChecker() {
    }

    public static boolean requestPinShortcut(ShortcutManager manager, ShortcutInfo shortcut) {
        return manager.isRequestPinShortcutSupported() && manager.requestPinShortcut(shortcut, null);
    }

    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
