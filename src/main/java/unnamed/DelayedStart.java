package unnamed;

import android.os.IInterface;

/**
 * Check run 6 s after a plugin process was started: if the slot still holds that start (same pid)
 * but its client is gone, the record is dropped so the slot can be used again, and waiters are
 * woken.
 */
public final class DelayedStart implements Runnable {
    public final ChaosActivityManagerService service;
    public final int uid;
    public final String packageName;
    public final String processName;
    public final int childPid;
    public final int pid;

    public DelayedStart(ChaosActivityManagerService service, int uid, String packageName, String processName,
            int childPid, int pid) {
        this.service = service;
        this.uid = uid;
        this.packageName = packageName;
        this.processName = processName;
        this.childPid = childPid;
        this.pid = pid;
    }

    @Override
    public void run() {
        synchronized (service.pluginsByUser) {
            ProcessRecord record = (ProcessRecord) service.processesByPid.get(childPid);
            if (record == null || record.pid != pid || record.uid != uid) {
                return;
            }
            IInterface client = record.info;
            if (client == null || !client.asBinder().isBinderAlive()) {
                service.removeProcessRecord(record);
                service.pluginsByUser.notifyAll();
            }
        }
    }
}
