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
    public static Intent registerReceiverCompat(Context context, @Nullable BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String str, Handler handler, int i) {
        if ((i & 4) == 0 || str != null) {
            return context.registerReceiver(broadcastReceiver, intentFilter, str, handler, i & 1);
        }
        String str2 = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        if (PermissionCompat.checkSelfPermission(context, str2) == PackageManager.PERMISSION_GRANTED) {
            return context.registerReceiver(broadcastReceiver, intentFilter, str2, handler);
        }
        ExceptionHelper.throwRuntime("Permission " + str2 + " is required by your application to receive broadcasts, please add it to your manifest");
        return null;
    }

    public static ComponentName startForegroundServiceCompat(Context context, Intent intent) {
        return context.startForegroundService(intent);
    }
}
