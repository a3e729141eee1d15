/*
 * Cleans up after a hosted process whose binder died. binderDied logs the death and updates
 * restart throttling for activity-hosted processes. It then refreshes the badge handler and drops
 * the process from the manager's per-user plugin map, pid map and process groups, taking a lock on
 * each. Last, it may post a ProcessEvent, then finishes the process's activities and client
 * records.
 */
package unnamed;

import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.welrovex.chaos.os.CRuntime;

import java.util.HashMap;
import java.util.Map;

public final class ProcessDeathRecipient implements IBinder.DeathRecipient {
    public final ChaosActivityManagerService manager;
    public final int userId;
    public final ProcessRecord process;

    public ProcessDeathRecipient(ChaosActivityManagerService manager, int userId, ProcessRecord process) {
        this.manager = manager;
        this.userId = userId;
        this.process = process;
    }

    @Override
    public final void binderDied() {
        String sb = String.valueOf(this.process);
        try {
            // Priority 6 is Log.ERROR; a failure while logging is printed and does not stop the
            // cleanup.
            Log.println(6, "CHAOS-CAMS", CRuntime.getLogPrefix() + " " + sb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ProcessRecord record = this.process;
        record.persistent = true;
        ChaosActivityManagerService service = this.manager;
        try {
            if (!TextUtils.isEmpty(record.packageName)) {
                // A process with no recorded activity counts as idle for Long.MAX_VALUE, so it
                // takes the reset branch.
                long sinceLastActivity = record.lastActivityTime > 0L
                        ? SystemClock.uptimeMillis() - record.lastActivityTime
                        : Long.MAX_VALUE;
                if (record.hostingType.startsWith("Activity")
                        && (TextUtils.equals(record.processName, record.packageName) || record.hostingType.startsWith("Activity"))) {
                    // A death more than 5 seconds after the last activity resets the throttle; a
                    // quicker one counts toward blocking unless the record was removed.
                    if (sinceLastActivity > 5000L) {
                        service.resetThrottle(record.uid, record.packageName, record.processName);
                    } else if (!record.removed) {
                        String key = ChaosActivityManagerService.makeKey(record.uid, record.packageName, record.processName);
                        HashMap throttleRecords = service.throttleRecords;
                        synchronized (throttleRecords) {
                            long now = SystemClock.uptimeMillis();
                            ThrottleRecord throttle = (ThrottleRecord) service.throttleRecords.get(key);
                            if (throttle == null) {
                                throttle = new ThrottleRecord();
                                service.throttleRecords.put(key, throttle);
                            }
                            // the restart counter is reset after five quiet minutes
                            if (now - throttle.lastTime > 300000L) {
                                throttle.count = 0;
                            }
                            throttle.lastTime = now;
                            // Example: three quick deaths at 0, 60 and 120 seconds give counts 1,
                            // 2 and 3, so restarts stay blocked until 420 seconds.
                            if (++throttle.count >= 3) {
                                throttle.blockedUntil = now + 300000L;
                            }
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        Handler badgeHandler = (BadgeHandler) this.manager.taskManager.extra;
        // Removing a pending message 0 before sending one collapses repeated deaths into a single
        // pending refresh.
        badgeHandler.removeMessages(0);
        badgeHandler.sendEmptyMessage(0);
        synchronized (this.manager.pluginsByUser) {
            Map plugins = (Map) this.manager.pluginsByUser.get(this.userId);
            if (plugins != null) {
                ProcessRecord dead = this.process;
                plugins.remove(new PluginProcessKey(dead.uid, dead.packageName, dead.processName));
            }
        }

        synchronized (this.manager.pluginsByUser) {
            // Both this map and processGroups are keyed by the child pid.
            this.manager.processesByPid.remove(this.process.childPid);
        }

        synchronized (this.manager.processGroups) {
            this.manager.processGroups.remove(this.process.childPid);
        }

        String packageName = this.process.packageName;
        // Packages found in packageLabels get no ProcessEvent; any other package posts one with
        // code 1 to registerHandler.
        if (!GoogleServicesFilter.packageLabels.containsKey(packageName)) {
            ChaosActivityManagerService owner = this.manager;
            ProcessRecord dead = this.process;
            int uid = dead.uid;
            String deadPackage = dead.packageName;
            Message message = Message.obtain();
            message.obj = new ProcessEvent(uid, deadPackage, 1);
            owner.registerHandler.sendMessage(message);
        }

        // Activities and client records are cleared last, after the process has left every map.
        this.manager.finishProcessActivities(this.process);
        this.manager.taskManager.removeClientRecords(this.process);
    }
}
