/*
 * Each message 0 is handled on a private HandlerThread, where its task is queued for every service
 * that matches the side-channel action, then flushed. A Listener per component holds that
 * component's queue, binder and bound flag. The connection callbacks repost onto the same handler,
 * so this state is only touched on that one thread. A task leaves a queue only after it has been
 * sent.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.app.INotificationSideChannel;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Delivers side-channel notifications (message 0 with a NotifyTask) to every service that handles
 * the side-channel action, binding to each on its own thread and sending the tasks queued for it.
 */
public final class SideChannelClient implements Handler.Callback {
    public static final String ACTION_BIND_SIDE_CHANNEL = "android.support.BIND_NOTIFICATION_SIDE_CHANNEL";
    public final Context context;
    public final Handler handler;
    private final Map<ComponentName, Listener> listeners = new HashMap<>();

    private final class Listener implements ServiceConnection {
        final ComponentName component;
        final ArrayDeque<NotifyTask> queue = new ArrayDeque<>();
        INotificationSideChannel service;
        boolean bound;

        Listener(ComponentName component) {
            this.component = component;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            handler.post(() -> {
                service = INotificationSideChannel.Stub.asInterface(binder);
                flush(this);
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the binder is dropped while bound stays true, so flush waits for a reconnect
            // instead of binding again.
            handler.post(() -> service = null);
        }
    }

    public SideChannelClient(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread("NotificationManagerCompat");
        // The thread must be started before getLooper, which gives null for a thread that is not
        // alive.
        thread.start();
        this.handler = new Handler(thread.getLooper(), this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Other message codes return false, so the Handler treats them as unhandled.
        if (msg.what != 0) return false;
        NotifyTask task = (NotifyTask) msg.obj;
        // Services are queried again for every task, so a newly installed listener is picked up.
        // Results without serviceInfo are skipped.
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(new Intent(ACTION_BIND_SIDE_CHANNEL), 0)) {
            if (info.serviceInfo == null) continue;
            ComponentName component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            Listener listener = listeners.get(component);
            if (listener == null) {
                listener = new Listener(component);
                listeners.put(component, listener);
            }
            // The same task object goes into the queue of each matching service.
            listener.queue.add(task);
            flush(listener);
        }
        return true;
    }

    private void flush(Listener listener) {
        // Without a binder, nothing is sent yet; onServiceConnected calls flush again once the
        // binder arrives.
        if (listener.service == null) {
            if (!listener.bound) {
                // bound keeps the result of bindService, so a bind that returned false is tried
                // again on the next flush.
                listener.bound = context.bindService(new Intent(ACTION_BIND_SIDE_CHANNEL).setComponent(listener.component), listener, Context.BIND_AUTO_CREATE);
            }
            return;
        }
        while (!listener.queue.isEmpty()) {
            try {
                // Peek before remove keeps a task that failed at the head of the queue, so it is
                // retried on a later flush rather than lost.
                listener.queue.peek().send(listener.service);
                listener.queue.remove();
            } catch (RemoteException e) {
                Log.w("NotifManCompat", "RemoteException communicating with " + listener.component, e);
                // Stops at the first RemoteException and leaves the rest of the queue in place.
                return;
            }
        }
    }
}
