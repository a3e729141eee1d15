package unnamed;

import android.os.Handler;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Kind 11: the periodic cleanup of the activity manager's pending-intent registry. Entries whose
 * binder has died are dropped; while entries are left it runs again five minutes later.
 */
public final class CleanupRunnable implements Runnable {
    public final Object target;
    public final byte kind;

    public CleanupRunnable(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 11) {
            PendingIntentRegistry registry = (PendingIntentRegistry) target;
            HashMap entries = (HashMap) registry.entries;
            if (entries == null) {
                return;
            }
            synchronized (entries) {
                Iterator<Map.Entry> iterator = entries.entrySet().iterator();
                while (iterator.hasNext()) {
                    IBinder binder = (IBinder) iterator.next().getKey();
                    if (binder == null || !binder.isBinderAlive()) {
                        iterator.remove();
                    }
                }
                if (!entries.isEmpty()) {
                    ((Handler) registry.handler).postDelayed(this, 300000L);
                }
            }
        }
    }
}
