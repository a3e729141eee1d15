package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.annotation.Nullable;

public abstract class ReceiverCompat {
    public static Intent registerReceiverCompat(Context context, @Nullable BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler handler, int flags) {
        if ((flags & 4) == 0 || broadcastPermission != null) {
            return context.registerReceiver(receiver, filter, broadcastPermission, handler, flags & 1);
        }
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
