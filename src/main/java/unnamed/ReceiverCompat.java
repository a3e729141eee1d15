/*
 * Static helpers for registering broadcast receivers and starting foreground services. A receiver
 * flagged not-exported with no permission is instead guarded by an app-specific permission that
 * the app must hold itself.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public abstract class ReceiverCompat {
    public static Intent registerReceiverCompat(Context context, @Nullable BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler handler, int flags) {
        // Receivers without the not-exported flag, or any call with an explicit permission,
        // register directly; of the flags, only the RECEIVER_VISIBLE_TO_INSTANT_APPS bit is passed
        // on.
        if ((flags & ContextCompat.RECEIVER_NOT_EXPORTED) == 0 || broadcastPermission != null) {
            return context.registerReceiver(receiver, filter, broadcastPermission, handler, flags & ContextCompat.RECEIVER_VISIBLE_TO_INSTANT_APPS);
        }
        // The permission name is the package name plus a fixed suffix, so it differs per app. If
        // the app lacks it, ExceptionHelper.throwRuntime is called with a message naming it, and
        // null is returned only if that call returns.
        String permission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        if (PermissionCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return context.registerReceiver(receiver, filter, permission, handler);
        }
        ExceptionHelper.throwRuntime("Permission " + permission + " is required by your application to receive broadcasts, please add it to your manifest");
        return null;
    }

    public static ComponentName startForegroundServiceCompat(Context context, Intent intent) {
        return context.startForegroundService(intent);
    }
}
