package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

/**
 * Work posted to another thread; the byte says which: 9 reads the network type after a
 * connectivity broadcast, 11 hands a payload to its callback, 23 registers an activity's back
 * dispatcher with the platform, 26 tells the compression listeners the task list changed, 27
 * finishes a compression task whose ffmpeg session was cancelled.
 */
public final class DispatchTask5 implements Runnable {
    public final Object owner;
    public final Object payload;
    public final boolean flag;
    public final byte kind;

    public DispatchTask5(Object owner, Object payload, byte kind) {
        this(owner, payload, false, kind);
    }

    public DispatchTask5(Object owner, Object payload, boolean flag, byte kind) {
        this.owner = owner;
        this.payload = payload;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                Context context = (Context) payload;
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
                ExecutorHolder holder = (ExecutorHolder) ((DispatchReceiver) owner).target;
                holder.useSecondary = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
                return;
            }
            case 11: {
                Object callback = ((MultiTypeHolder) owner).secondary;
                if (callback instanceof java.util.function.Consumer) {
                    ((java.util.function.Consumer) callback).accept(((CallbackPayload) payload).value);
                }
                return;
            }
            case 23: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    androidx.activity.ComponentActivity activity = (androidx.activity.ComponentActivity) owner;
                    ((androidx.activity.OnBackPressedDispatcher) payload).setOnBackInvokedDispatcher(activity.getOnBackInvokedDispatcher());
                }
                return;
            }
            case 27: {
                CompressTask task = (CompressTask) payload;
                task.cancelRequested = false;
                if (task.cancelled) {
                    ((VideoCompressionManager) owner).removeTask(task);
                } else {
                    ((VideoCompressionManager) owner).completeTask(task);
                }
                return;
            }
            default: {
                for (TaskListener listener : ((VideoCompressionManager) owner).getListeners()) {
                    listener.onTasksChanged();
                }
            }
        }
    }
}
