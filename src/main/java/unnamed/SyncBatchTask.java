package unnamed;

import android.os.Process;
import android.os.StrictMode;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.py.game.GameActivity;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * One runnable, three jobs by kind: 0 runs a pooled thread's work with the factory's priority and
 * thread policy, 20 asks Firebase Messaging for the token and completes the task source with it,
 * 23 writes a game page's localStorage changes ({"key": value}, null removes) and saves them.
 */
public final class SyncBatchTask implements Runnable {
    public final Object owner;
    public final Object arg;
    public final Object result;
    public final int kind;

    public SyncBatchTask(Object owner, Object arg, byte kind) {
        this(owner, arg, null, kind);
    }

    public SyncBatchTask(Object owner, Object arg, Object result, byte kind) {
        this.owner = owner;
        this.arg = arg;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                NamedThreadFactory factory = (NamedThreadFactory) owner;
                Process.setThreadPriority(factory.priority);
                if (factory.policy != null) StrictMode.setThreadPolicy(factory.policy);
                ((Runnable) arg).run();
                return;
            }
            case 20: {
                TaskCompletionSource<String> source = (TaskCompletionSource<String>) arg;
                try {
                    source.setResult(((FirebaseMessaging) owner).blockingGetToken());
                } catch (Exception e) {
                    source.setException(e);
                }
                return;
            }
            case 23: {
                GameActivity activity = ((GameJsBridge) owner).activity;
                try {
                    JSONObject batch = new JSONObject((String) arg);
                    synchronized (activity.storageLock) {
                        for (Iterator<String> keys = batch.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            if (batch.isNull(key)) activity.localStorage.remove(key);
                            else activity.localStorage.put(key, batch.get(key));
                        }
                        activity.storageDirty = true;
                    }
                    activity.saveStorage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default:
        }
    }
}
