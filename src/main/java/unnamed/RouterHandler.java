package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import java.util.Iterator;

/**
 * Kind 9: the task refresh of the activity manager's task router (an ActivityRouter of kind 3,
 * whose store holds the tasks by id). what 0 drops finished records and records of dead
 * processes, and then the tasks left empty. Several requests collapse into one pass.
 */
public final class RouterHandler extends Handler {
    public final ActivityRouter router;
    public final byte kind;

    public RouterHandler(ActivityRouter router, Looper looper, byte kind) {
        super(looper);
        this.router = router;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0 || !(router.store instanceof SparseArray)) {
            return;
        }
        SparseArray tasks = (SparseArray) router.store;
        synchronized (tasks) {
            for (int i = 0; i < tasks.size(); i++) {
                TaskRecord task = (TaskRecord) tasks.valueAt(i);
                if (task.activities != null) {
                    Iterator iterator = task.activities.iterator();
                    while (iterator.hasNext()) {
                        ActivityRecord record = (ActivityRecord) iterator.next();
                        ProcessRecord process = record.process;
                        boolean dead = process == null || process.info == null
                                || !process.info.asBinder().isBinderAlive();
                        if (record.finished || dead) {
                            iterator.remove();
                        }
                    }
                }
                if (task.activities == null || task.activities.isEmpty()) {
                    tasks.removeAt(i);
                    i--;
                }
            }
        }
    }
}
