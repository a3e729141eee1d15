/*
 * Keeps the host's record of plugin activities, grouped by system task id: each CTaskRecord holds
 * an ordered list of CActivityRecord entries, with the top of the stack at the end of the list.
 * Launch requests enter through startActivity, startActivities and startSingleActivity. These pick
 * a target task from the launch flags, launch mode, document mode and affinity, and flag
 * activities as finished where needed. They then either start or deliver the launch themselves, or
 * return intents built by CStub for the caller to start. addActivityRecord, finishActivity and
 * removeProcessActivities keep the records in step as activities come and go. Finishing usually
 * only sets a flag: scheduleRefresh posts a main-thread message, and cleanupDeadTasks then removes
 * flagged records and empty tasks. getRecentTasks and getRunningTasks filter and rewrite the
 * system's task info, so a plugin sees its own tasks and components rather than host entries.
 */
package com.welrovex.chaos.host.am;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import com.welrovex.chaos.host.pm.CPackageManagerService;
import com.welrovex.chaos.host.pm.CPluginManagerService;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.os.CStub;
import com.welrovex.chaos.parcel.CPackageLite;
import com.welrovex.chaos.tools.compat.BuildCompat;
import com.welrovex.chaos.tools.compat.IntentCompat;
import com.welrovex.chaos.tools.utils.ProcessUtil;

import ref.android.app.ActivityManagerRecentTaskInfo;
import ref.android.app.ActivityManagerRunningTaskInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The constructor reads the ActivityManager from CRuntime.hostContext, and the field initializer
 * binds RefreshHandler to the main looper, so the host context must be set before an instance is
 * created.
 */
public class CTaskStack {

    /**
     * Returned by findTaskId when no task matches, and used by getAdjacentActivityId to mean the
     * token was not found.
     */
    private final static int INVALID_INDEX = -1;

    /**
     * buildLaunchIntent passes clearType.ordinal() into the stub intent, and addActivityRecord
     * turns it back with ClearType.values()[n], so the declaration order must not change; NOTHING
     * must stay at ordinal 0, because addActivityRecord skips clearing for 0.
     */
    public enum ClearType {
        NOTHING,        // 不操作，什么也不会清除
        TASK,           // 只要启动这个 Activity 就清这个 task
        ACTIVITY,       // 清除同一组件的 Activity
        TOP             // 清除该 Activity 及其之上的 Activity
    }

    /**
     * Decides how the target task is looked up: AFFINITY through findAffinityTask, DOCUMENT
     * through findDocumentTask, CURRENT reuses the source task, and MULTIPLE does no lookup at
     * all, so the target stays null and a new task is used.
     */
    private enum TaskType {
        CURRENT,        // 当前task，垫底策略
        AFFINITY,       // 更具caffinity来识别task
        DOCUMENT,       // 更具组件名来识别task
        MULTIPLE        // 创建新的task
    }

    /**
     * Keys are system task ids as passed to addActivityRecord; values are CTaskRecord, cast on
     * each read because the array is raw; the methods that change the map do so inside
     * synchronized(taskRecords).
     */
    public SparseArray taskRecords = new SparseArray();

    /**
     * Bound to the main looper, so cleanupDeadTasks runs on the main thread whichever thread
     * called scheduleRefresh.
     */
    private RefreshHandler refreshHandler = new RefreshHandler(Looper.getMainLooper());
    private final int stackId = 0;
    /**
     * Shared by all tasks and flipped only by the same-task single-top branch of
     * startActivityInTask for one activity name.
     */
    boolean welcomeToggle = false;
    /**
     * Set once in the constructor; used for moveTaskToFront and for the system recent and running
     * task lists.
     */
    private ActivityManager activityManager;

    /**
     * True only for a non-null component in the host package; the task-info methods use it to spot
     * host entries that must be hidden or replaced.
     */
    private boolean isHostComponent(ComponentName componentName){
        return componentName != null && TextUtils.equals(componentName.getPackageName(), CRuntime.hostPackageName);
    }

    /**
     * Clears every bit of clearFlags from src, for example src 0x30 with clearFlags 0x10 gives
     * 0x20; bits not set in src are left unchanged.
     */
    public static int clearFlags(int src, int clearFlags) {
        return src &  ~clearFlags;
    }

    /**
     * Writes the result back with setFlags, so the whole flag word of the intent is replaced.
     */
    public  static void removeFlags(Intent in, int flags) {
        in.setFlags(clearFlags(in.getFlags(), flags));
    }

    /**
     * Flags as finished every activity in the other tasks of this user that allows task
     * reparenting and has the given affinity; records stay in their lists until cleanupDeadTasks
     * runs, and the return value tells the caller whether a refresh is needed; a null withoutTask
     * skips no task.
     */
    private boolean finishMatchingActivities(int userId, CTaskRecord withoutTask, String taskAffinity) {
        boolean foundSomething = false;
        for (int index = 0; index < taskRecords.size(); index++) {
            CTaskRecord task = (CTaskRecord) taskRecords.valueAt(index);
            if (task == withoutTask) {
                continue;
            }
            if (task.userId != userId) {
                continue;
            }

            // Only the reparenting flag and the record's own affinity are checked; the task's
            // affinity plays no part.
            for (CActivityRecord r : task.activities) {
                if ((r.flags & ActivityInfo.FLAG_ALLOW_TASK_REPARENTING) == 0) {
                    continue;
                }
                if (TextUtils.equals(r.affinity, taskAffinity)) {
                    foundSomething = true;
                    r.finished = true;
                }
            }
        }
        return foundSomething;
    }

    /**
     * SparseArray keeps keys in ascending order, so scanning from the end returns the matching
     * task with the highest task id; taskAffinity must not be null, because equals is called on
     * it.
     */
    private CTaskRecord findAffinityTask(int userId, String taskAffinity) {
        for (int i = taskRecords.size() - 1; i >= 0; i--) {
            CTaskRecord task = (CTaskRecord) taskRecords.valueAt(i);
            if (task == null) {
                continue;
            }
            if (userId != task.userId) {
                continue;
            }
            if (taskAffinity.equals(task.affinity)) {
                return task;
            }
        }
        return null;
    }

    /**
     * Returns the first task, in ascending id order, whose root intent names the same component as
     * intent; intent must already carry a component, which both callers set before the lookup.
     */
    private CTaskRecord findDocumentTask(int userId, Intent intent){
        for (int index = 0; index < taskRecords.size(); index++) {
            CTaskRecord task = (CTaskRecord) taskRecords.valueAt(index);
            Intent root = task.taskRoot;
            if (root == null) {
                continue;
            }
            // The component comparison runs on the launch intent, so a task root without a
            // component simply does not match.
            if (userId == task.userId && root != null && intent.getComponent().equals(task.taskRoot.getComponent())) {
                return task;
            }
        }
        return null;
    }

    /**
     * Hands the whole batch to the plugin client of the task's top live activity; false when the
     * task has no live activity or the remote call throws, and startActivitiesInTask then falls
     * back to the host context.
     */
    private boolean startActivitiesInRecord(CTaskRecord task, Intent[] intents, Bundle options) {
        CActivityRecord top = getTopActivity(task);
        if (top == null) {
            return false;
        }
        try {
            return top.process.plugClient.dispatchIntents(top.token, intents, options);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only intents[0] and activityInfo[0] decide the target task; every intent in the batch then
     * goes to that task. The method returns the stub intents only when the target is the source
     * task, so the caller starts them; otherwise it starts them here and returns null.
     */
    private Intent[] startActivitiesInTask(int userId, CTaskRecord task, CActivityRecord sourceRecord, Intent[] intents, ActivityInfo[] activityInfo, Bundle options) {
        Intent intent = intents[0];
        ActivityInfo info = activityInfo[0];

        // intents[0] is changed in place so the component is known for the later lookups and for
        // the stub.
        if (intent.getComponent() == null) {
            intent.setComponent(new ComponentName(info.packageName, info.name));
        }

        // An activity in a singleInstance task cannot share that task, so any launch from it is
        // forced into the NEW_TASK path.
        if (task != null && task.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        final boolean isFlagNewTask = intentHasFlag(intent, Intent.FLAG_ACTIVITY_NEW_TASK);
        // CLEAR_TOP wins over REORDER_TO_FRONT, so the reorder flag is dropped.
        if (intentHasFlag(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP)) {
            removeFlags(intent, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        // CLEAR_TASK only has an effect together with NEW_TASK, so without NEW_TASK it is removed.
        if (intentHasFlag(intent, Intent.FLAG_ACTIVITY_CLEAR_TASK) &&
                !isFlagNewTask) {
            removeFlags(intent, Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        TaskType type = TaskType.CURRENT;
        // Document launch modes are read only on Lollipop and later; a NEW_TASK or singleTask rule
        // below replaces the type chosen here.
        if (BuildCompat.isLollipop()) {
            if (info.documentLaunchMode == ActivityInfo.DOCUMENT_LAUNCH_INTO_EXISTING) {
                type = TaskType.DOCUMENT;
            } else if (info.documentLaunchMode == ActivityInfo.DOCUMENT_LAUNCH_ALWAYS) {
                type = TaskType.MULTIPLE;
            }
        }
        boolean isMultipleTaskLaunch = intentHasFlag(intent, Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // As in startActivityInTask, a launch with NEW_TASK goes by affinity here. CURRENT
        // survives only when NEW_TASK is not set, the mode is not singleTask and no document mode
        // applies.
        if (isFlagNewTask) {
            type = isMultipleTaskLaunch ? TaskType.MULTIPLE : TaskType.AFFINITY;
        } else if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            type = isMultipleTaskLaunch ? TaskType.MULTIPLE : TaskType.AFFINITY;
        }

        // Without a source task there is no current task to stay in, so the lookup falls back to
        // affinity.
        if (task == null && type == TaskType.CURRENT) {
            type = TaskType.AFFINITY;
        }

        String taskAffinity = taskAffinityOf(info);
        CTaskRecord r = null;
        // DOCUMENT and MULTIPLE leave r null in this method, so those launches always go through
        // the host context into new tasks.
        if (type == TaskType.AFFINITY) {
            r = findAffinityTask(userId, taskAffinity);
        } else if (type == TaskType.CURRENT) {
            r = task;
        }

        // When a task was found, its own affinity is stamped into the stubs instead of the
        // activity's computed affinity.
        Intent[] newIntents = buildIntentsForStart(
                userId,
                sourceRecord,
                intents,
                activityInfo,
                r,
                r != null ? r.affinity : taskAffinity);

        // No task found: the host context starts the stubs; buildIntentsForStart has already added
        // NEW_TASK and MULTIPLE_TASK because a null task has no top activity.
        if (r == null) {
            CRuntime.hostContext.startActivities(newIntents, options);
        } else if (r != task) {
            // Another existing task: the stubs go through that task's top activity first, and the
            // host context is used only when that fails.
            if (!startActivitiesInRecord(r, newIntents, options)) {
                CRuntime.hostContext.startActivities(newIntents, options);
            }
        } else {
            // The target is the source task, so the caller starts the returned intents from the
            // source activity.
            return newIntents;
        }
        return null;
    }
    
    /**
     * Called from addActivityRecord with the new record as target before it is added to the list,
     * so the new record itself is never flagged. A refresh is scheduled only when something was
     * flagged.
     */
    private void clearActivitiesByType(CTaskRecord task, CActivityRecord target, ClearType clearType) {
        boolean didSomething = false;

        if (task != null) {
            // TASK flags every record in the task, whatever its component.
            if (clearType == ClearType.TASK) {
                for (CActivityRecord r : task.activities) {
                    ComponentName componentName = r.componentName;
                    r.finished = true;
                    didSomething = true;
                }
            } else if (clearType == ClearType.ACTIVITY) {
                for (CActivityRecord r : task.activities) {
                    if (r.componentName.equals(target.componentName)) {
                        r.finished = true;
                        didSomething = true;
                    }
                }
            } else if (clearType == ClearType.TOP) {
                // TOP finds the last record with the target's component and flags it and
                // everything above it; for example [A,B,C,B,D] with target B gives index 3, which
                // flags B and D. When no record matches, nothing is flagged.
                int index = -1;
                for (int i = task.activities.size() - 1; i >= 0; i--) {
                    if (task.activities.get(i).componentName.equals(target.componentName)) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    for (int i = index ; i < task.activities.size(); i++) {
                        ComponentName componentName = task.activities.get(i).componentName;
                        CActivityRecord record = task.activities.get(i);
                        record.finished = true;
                        didSomething = true;
                    }
                }
            }
        }
        if (didSomething) {
            scheduleRefresh();
        }
    }

    /**
     * Does the same matching as clearActivitiesByType, but takes the component directly, returns
     * whether anything was flagged and leaves the refresh to the caller. target is used only by
     * ACTIVITY and TOP.
     */
    private boolean markActivitiesFinished(CTaskRecord task, ClearType clearType, ComponentName target, boolean inclusive) {
        boolean didSomething = false;
        // TASK ignores target and inclusive.
        if (clearType == ClearType.TASK) {
            for (CActivityRecord r : task.activities) {
                r.finished = true;
                didSomething = true;
            }
        } else if (clearType == ClearType.ACTIVITY) {
            for (CActivityRecord r : task.activities) {
                if (r.componentName.equals(target)) {
                    r.finished = true;
                    didSomething = true;
                }
            }
        } else if (clearType == ClearType.TOP) {
            // With [A,B,C], target B and inclusive true, index is 1 and startAt is 2, so only C is
            // flagged; both callers pass true.
            int index = -1;
            for (int i = task.activities.size() - 1; i >= 0; i--) {
                if (task.activities.get(i).componentName.equals(target)) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                // When set, the matching activity itself is kept and only the ones above it are finished.
                int startAt = inclusive ? index + 1 : index;
                for (int i = startAt; i < task.activities.size(); i++) {
                    task.activities.get(i);
                    CActivityRecord record = task.activities.get(i);
                    record.finished = true;
                    didSomething = true;
                }
            }
        }
        // Records are only flagged here; they are removed later by cleanupDeadTasks.
        return didSomething;
    }

    /**
     * Marks a system task as excluded from recents, for a package whose lite info asks for it;
     * nothing happens when the plugin manager is disabled, the package is unknown or the flag is
     * off.
     */
    private void excludeTaskFromRecents(int userId, String packageName, int taskId) {
        if (CPluginManagerService.getInstance().isEnabled()) {
            CPackageLite pkg= CPluginManagerService.getInstance().getPackageLite(userId, packageName);
            if (pkg == null || !pkg.excludeFromRecents) {
                return;
            }
            try {
                ActivityManager am = (ActivityManager) CRuntime.hostContext.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.AppTask> tasks = am.getAppTasks();
                for (ActivityManager.AppTask task : tasks) {
                    // On Q and later the task id is read from taskId, before Q from id; the search
                    // stops at the first match, and any exception is printed and ignored.
                    if (BuildCompat.isQ()) {
                        if (task.getTaskInfo().taskId == taskId) {
                            task.setExcludeFromRecents(true);
                            return;
                        }
                    } else if (task.getTaskInfo().id == taskId) {
                        task.setExcludeFromRecents(true);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when either argument is null, so callers then treat the launch as having no
     * source activity.
     */
    private CActivityRecord findActivityRecord(CProcessRecord r, IBinder token) {
        if (r == null || token == null) {
            return null;
        }
        for (int i = 0; i < taskRecords.size(); i++) {
            CTaskRecord task = (CTaskRecord) taskRecords.valueAt(i);
            // Only tasks whose userId equals the process record's uid are searched.
            if (task.userId != r.uid) {
                continue;
            }
            for (int j = 0; j < task.activities.size(); j++) {
                CActivityRecord item = task.activities.get(j);
                // Tokens are compared by identity, not with equals.
                if (item.token == token) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Carries over only FORWARD_RESULT and RESET_TASK_IF_NEEDED from the original intent; the
     * other launch flags are decided by the stack logic.
     */
    public static void copyLaunchFlags(Intent to, Intent from) {
        addFlags(to, from.getFlags() & (Intent.FLAG_ACTIVITY_FORWARD_RESULT |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
    }

    public static void addFlags(Intent to, int flags) {
        to.setFlags(to.getFlags() | flags);
    }

    /**
     * Fallback order is the activity's own affinity, then the application's, then the package
     * name. A singleInstance activity gets a key built from its package and class, for example
     * package p with activity p.Main gives "LAUNCH_SINGLE_INSTANCE|p/p.Main", so findAffinityTask
     * can only match a task started for that same component.
     */
    public static String taskAffinityOf(ActivityInfo info) {
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
            // the app component name as the affinity for this launch mode
            return "LAUNCH_SINGLE_INSTANCE|" + info.packageName + "/" + info.name;
        }
        String taskAffinity = info.taskAffinity;
        if (taskAffinity != null) {
            return taskAffinity;
        }
        taskAffinity = info.applicationInfo.taskAffinity;
        return taskAffinity != null ? taskAffinity : info.packageName;
    }

    /**
     * True when any bit of flag is set in the intent's flags.
     */
    public static boolean intentHasFlag(Intent intent, int flag) {
        return hasFlag(intent.getFlags(), flag);
    }

    /**
     * With a mask of several bits, one set bit is enough to return true.
     */
    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) != 0;
    }

    /**
     * Looks up the system's recent entry for taskId and returns the plugin intent parsed out of
     * its base intent; null when the task is not listed, has no base intent, or CStub cannot parse
     * the base intent. addActivityRecord uses this when it gets no intent.
     */
    private Intent getRecentBaseIntent(int taskId) {
        List<ActivityManager.RecentTaskInfo> recentTasks = activityManager.getRecentTasks(Integer.MAX_VALUE, 10);
        for (int i = 0; i < recentTasks.size(); i++) {
            ActivityManager.RecentTaskInfo taskInfo = recentTasks.get(i);
            if (taskInfo.id == taskId) {
                Intent baseIntent = taskInfo.baseIntent;
                if (baseIntent != null) {
                    CStub.StubIntent stubIntent = CStub.parseStubIntent(baseIntent);
                    if (stubIntent != null) {
                        return stubIntent.intent;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds one stub intent per requested activity. An entry whose startService call gives a
     * negative index is dropped without notice, so the returned array can be shorter than intents.
     */
    private Intent[] buildIntentsForStart(int userId, CActivityRecord sourceRecord, Intent[] intents, ActivityInfo[] activityInfo,
            CTaskRecord targetTask, String taskAffinity) {
        // A source activity records its own task id in every stub; without a source the id is 0.
        int sourceTaskId = sourceRecord != null ? sourceRecord.task.taskId : 0;
        ArrayList<Intent> newIntents = new ArrayList<>();
        for (int i = 0; i < intents.length; i++) {
            CActivityManagerService service = CActivityManagerService.getInstance();
            ActivityInfo info = activityInfo[i];
            // A negative index from startService means the activity's process could not be
            // targeted, and the entry is skipped.
            int targetIndex = service.startService(userId, info.packageName, info.processName, true, IntentCompat.getLaunchInfo(info, intents[i]));
            if (targetIndex >= 0) {
                String sourcePackage = sourceRecord != null ? sourceRecord.componentName.getPackageName() : null;
                String sourceClass = sourceRecord != null ? sourceRecord.componentName.getClassName() : null;
                Intent intentForStart = CStub.createActivityStubIntent(
                        userId,
                        targetIndex,
                        intents[i],
                        sourcePackage,
                        sourceClass,
                        activityInfo[i],
                        taskAffinity,
                        intents[i],
                        CResourcesCache.getInstance().isActivityFloatingOrTranslucent(userId, activityInfo[i]),
                        0,
                        sourceTaskId);
                copyLaunchFlags(intentForStart, intents[i]);
                // When the target task is null or has no live activity, each stub gets NEW_TASK
                // and MULTIPLE_TASK, so the system opens a fresh task instead of reusing one.
                boolean noTopActivity = getTopActivity(targetTask) == null;
                if (intentForStart != null && noTopActivity) {
                    intentForStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                }
                newIntents.add(intentForStart);
            }
        }
        // An empty result is possible, for example when every startService call fails, and callers
        // still pass it on to be started or returned.
        return newIntents.toArray(new Intent[0]);
    }

    /**
     * Starts the activity in a brand-new task through the host context, with the launch intent
     * also used as the root intent and no clear type; when buildLaunchIntent returns null nothing
     * is started and nothing is reported.
     */
    private void startNewActivity(int userId, CActivityRecord record, String resultWho, String resultTo,
            Intent intent, ActivityInfo info, String taskAffinity, Bundle options) {
        Intent intentForStart = buildLaunchIntent(userId, record, resultWho, resultTo, intent, info, taskAffinity, intent, ClearType.NOTHING, false, false);
        if (intentForStart != null) {
            // MULTIPLE_TASK together with NEW_TASK and NEW_DOCUMENT stops the system from reusing
            // an existing task for the stub.
            intentForStart.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            intentForStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentForStart.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            CRuntime.hostContext.startActivity(intentForStart, options);
        }
    }

    /**
     * Returns null when startService gives a negative index; otherwise returns a stub that also
     * carries the root intent, the clear-type ordinal and the source task id, which
     * addActivityRecord later reads back.
     */
    private Intent buildLaunchIntent(int userId, CActivityRecord sourceRecord, String resultWho, String resultTo, Intent intent, ActivityInfo info,
            String taskAffinity, Intent rootIntent, ClearType clearType, boolean forResult, boolean forwardResult) {

        String sourcePackage = null;
        String sourceClass = null;
        int sourceTaskId = 0;
        if (sourceRecord != null) {
            sourceTaskId = sourceRecord.task.taskId;
        }
        int targetIndex = CActivityManagerService.getInstance().startService(userId, info.packageName, info.processName, true, IntentCompat.getLaunchInfo(info, intent));
        if (targetIndex < 0) {
            return null;
        }

        // For a launch that expects or forwards a result, a null resultWho or resultTo falls back
        // to the source activity's package or class; for example resultWho null with source
        // p/p.Main gives sourcePackage "p".
        if (forwardResult || forResult) {
            if (resultWho == null && sourceRecord != null) {
                sourcePackage = sourceRecord.componentName.getPackageName();
            } else {
                sourcePackage = resultWho;
            }
            if (resultTo == null && sourceRecord != null) {
                sourceClass = sourceRecord.componentName.getClassName();
            } else {
                sourceClass = resultTo;
            }
        } else {
            // Other launches pass resultWho and resultTo through unchanged, even when they are
            // null.
            sourcePackage = resultWho;
            sourceClass = resultTo;
        }

        Intent intentForStart = CStub.createActivityStubIntent(
                userId,
                targetIndex,
                intent,
                sourcePackage,
                sourceClass,
                info,
                taskAffinity,
                rootIntent,
                CResourcesCache.getInstance().isActivityFloatingOrTranslucent(userId, info),
                clearType.ordinal(),
                sourceTaskId);
        // FORWARD_RESULT is the only flag copied from the launch intent here; the other flags are
        // added by the callers.
        int mask = intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT;
        if (mask != 0) {
            IntentCompat.addFlags(intentForStart, mask);
        }
        return intentForStart;
    }

    /**
     * Tries to hand the intent to the top live activity of the task; returns true as soon as that
     * client accepts it, and false when no live activity is left or no stub can be built.
     */
    private boolean deliverNewIntent(int userId, CTaskRecord task, String resultWho, String resultTo, Intent intent, ActivityInfo info,
            String taskAffinity, Bundle options) {
        // Each failed remote call flags the current top as finished, so getTopActivity moves to
        // the next record below and the loop ends once none is left.
        while (true) {
            CActivityRecord record = getTopActivity(task);
            if (record == null) {
                return false;
            }
            // Gives a null result when the process cannot be targeted, and then delivery stops.
            Intent intentForStart = buildLaunchIntent(userId, record, resultWho, resultTo, intent, info, taskAffinity, task.taskRoot, ClearType.NOTHING, true, false);
            if (intentForStart == null) {
                return false;
            }
            if (intentForStart != null) {
                try {
                    // The original launch intent is sent, not the stub built above.
                    return record.process.plugClient.startPlugin(record.token, intent, options);
                } catch (DeadObjectException e) {
                    // A dead client has its record finished and its process marked started, so
                    // both getTopActivity and cleanupDeadTasks treat it as gone.
                    record.finished = true;
                    record.process.started = true;
                } catch (RemoteException e) {
                    // Other remote failures finish the record and try to unbind its token,
                    // ignoring any error from the unbind.
                    record.finished = true;
                    try {
                        record.process.plugClient.unbindBinder(record.token);
                    } catch (Throwable ignore) {
                    }
                }
            }
        }
    }

    /**
     * Passes the intent to an existing activity through its plugin client; any failure is ignored,
     * so the caller cannot tell whether it arrived.
     */
    private void notifyNewIntent(CActivityRecord targetRecord, String sourcePackage, Intent intent) {
        try {
            targetRecord.process.plugClient.notifyIntent(targetRecord.token, sourcePackage, intent);
        } catch (Throwable ignore) {
        }
    }

    /**
     * The system ActivityManager is fetched once here; getSystemService on the host context must
     * work at this point.
     */
    public CTaskStack(){
        activityManager = (ActivityManager) CRuntime.hostContext.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * Returns the highest record in the list that is neither finished nor in a process marked
     * started; null for a null task or when no record qualifies.
     */
    private CActivityRecord getTopActivity(CTaskRecord task){
        if (task == null) {
            return null;
        }
        CActivityRecord topActivity = null;
        synchronized (task.activities) {
            for (int i = task.activities.size() - 1; i >= 0; i--) {
                CActivityRecord rec = task.activities.get(i);
                // Finished records stay in the list until cleanupDeadTasks runs, so they must be
                // skipped here.
                if (rec.finished || rec.process.started) {
                    continue;
                }
                topActivity = rec;
                break;
            }
        }

        if (topActivity == null) {
            return null;
        }
        return topActivity;
    }

    /**
     * True when any live record in the task, meaning one not finished and not in a started
     * process, has the given component.
     */
    private boolean hasMatchingActivity(CTaskRecord task, ComponentName name){
        if (task == null) {
            return false;
        }
        CActivityRecord activityRecord = null;
        synchronized (task.activities) {
            for (int i = task.activities.size() - 1; i >= 0; i--) {
                CActivityRecord rec = task.activities.get(i);
                if (rec.finished || rec.process.started) {
                    continue;
                }
                if (IntentCompat.isSameComponent(name, rec.componentName)) {
                    activityRecord = rec;
                    break;
                }
            }
        }

        return activityRecord != null;
    }

    /**
     * Answers whether any live activity remains that is linked to taskId: first in the task itself
     * unless ignoreTask is set, then in its caller task, and when no caller task is recorded, in
     * other tasks whose root intent belongs to packageName. An unknown taskId gives false.
     */
    public boolean hasVisibleActivity(int taskId, boolean ignoreTask, String packageName) {
        synchronized (taskRecords) {
            CTaskRecord task = (CTaskRecord) taskRecords.get(taskId);
            if (task != null) {
                // A live record means one that is not null, not finished and not in a process
                // marked started.
                if (!ignoreTask) {
                    for (int i = 0; i < task.activities.size(); i++) {
                        CActivityRecord r = task.activities.get(i);
                        if (r != null && !r.finished && !r.process.started) {
                            return true;
                        }
                    }

                }


                // When a caller task exists but has no live record, the result is false and other
                // tasks are not checked.
                CTaskRecord rootTask = (CTaskRecord) taskRecords.get(task.callerTaskId);
                if (rootTask != null) {
                    for (int i = 0; i < rootTask.activities.size(); i++) {
                        CActivityRecord r = rootTask.activities.get(i);
                        if (r != null && !r.finished && !r.process.started) {
                            return true;
                        }
                    }
                }
                else {
                    // A root intent matches by its explicit package or by the package of its
                    // component.
                    for (int i = 0; i < taskRecords.size(); i++) {
                        if (taskId != taskRecords.keyAt(i)) {
                            CTaskRecord otherTask = (CTaskRecord) taskRecords.valueAt(i);
                            Intent baseIntent = otherTask.taskRoot;
                            if (baseIntent != null) {
                                if (TextUtils.equals(baseIntent.getPackage(), packageName) || (otherTask.taskRoot.getComponent() != null && TextUtils.equals(otherTask.taskRoot.getComponent().getPackageName(), packageName))) {
                                    for (int j = 0; j < otherTask.activities.size(); j++) {
                                        CActivityRecord record = otherTask.activities.get(j);
                                        if (record != null && !record.finished && !record.process.started) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return false;
        }
    }

    /**
     * Called when an activity is created: it finds or creates the task, applies the clear type
     * carried through the launch intent, and appends the new record as the top of the task.
     */
    public void addActivityRecord(int userId, CProcessRecord process, IBinder token, ComponentName componentName, int activityFlags, int launchMode, String affinity, String taskPackageName, int taskId, Intent intent, int clearType, int isFloatingWindow, int windowMode) {
        synchronized (taskRecords) {
            // A new task takes its root intent from the passed intent, or from the system recent
            // entry when that is null.
            CTaskRecord task = (CTaskRecord) taskRecords.get(taskId);
            if (task == null) {
                task = new CTaskRecord(userId, process.packageName, taskId,taskPackageName, launchMode,
                        (intent == null) ? getRecentBaseIntent(taskId) : intent, windowMode);
                taskRecords.put(taskId, task);
            }
            CActivityRecord activityRecord = new CActivityRecord(task, process, componentName, token, affinity, activityFlags, launchMode, isFloatingWindow);
            // clearType is the ordinal written by buildLaunchIntent; 0 means NOTHING, and any
            // value beyond the enum would throw from values().
            if(clearType != 0)
            {
                ClearType type = ClearType.values()[clearType];
                clearActivitiesByType(task, activityRecord, ClearType.values()[clearType]);
            }

            // Exclusion from recents is applied only when the task has no records yet, so it runs
            // once for each new or emptied task.
            if (task.activities.size() == 0) {
                excludeTaskFromRecents(userId, process.packageName, taskId);
            }

            // Appending last makes this record the top for getTopActivity.
            task.activities.add(activityRecord);

            notifyTasks("Activity调试_create");
        }
    }

    /**
     * Finds records by token identity in every task. removeTask true drops them at once; otherwise
     * they are only flagged. A refresh is scheduled in both cases, so empty tasks are removed
     * later.
     */
    public void finishActivity(IBinder token, boolean removeTask) {
        Set pids = new HashSet();
        synchronized (taskRecords) {
            for (int i = 0; i < taskRecords.size(); i++) {
                CTaskRecord task = (CTaskRecord) taskRecords.valueAt(i);
                Iterator<CActivityRecord> it = task.activities.iterator();
                while (it.hasNext()) {
                    CActivityRecord rec = it.next();
                    if (rec.token == token) {
                        // With removeTask false the record stays in the list until
                        // cleanupDeadTasks runs.
                        if (removeTask) {
                            it.remove();
                        } else {
                            rec.finished = true;
                        }
                    }
                }
            }
            notifyTasks("Activity调试_"+(removeTask ? "destroy" : "finish"));
            scheduleRefresh();
        }

        if (!pids.isEmpty()) {
            ProcessUtil.onTasksRemoved(pids);
        }
    }

    /**
     * Drops, at once, every record whose process has the same pid as r, in all tasks; the refresh
     * scheduled afterwards removes tasks that became empty.
     */
    public void removeProcessActivities(CProcessRecord r) {
        boolean tasksChanged = false;
        synchronized (taskRecords) {
            for (int i = 0; i < taskRecords.size(); i++) {
                CTaskRecord task = (CTaskRecord) taskRecords.valueAt(i);
                Iterator<CActivityRecord> it = task.activities.iterator();
                while (it.hasNext()) {
                    CActivityRecord record = it.next();
                    // Records are matched by pid, not by process record identity.
                    if (record.process.pid == r.pid) {
                        it.remove();
                        tasksChanged = true;
                    }
                }
            }

            if (tasksChanged) {
                scheduleRefresh();
            }
        }
    }

    /**
     * Passes the label to notifyChanged on every task; no lock is taken here, and the callers in
     * this class, except startActivityInTask, hold taskRecords while calling it.
     */
    public void notifyTasks(String extra) {
        int size = taskRecords.size();
        for (int i = 0; i < taskRecords.size(); i++) {
            CTaskRecord task = (CTaskRecord) taskRecords.valueAt(i);
            task.notifyChanged(extra);
        }
    }

    /**
     * Runs from RefreshHandler on the main thread. It removes records whose process is marked
     * started without unbinding them, removes finished records and unbinds their tokens, then
     * drops tasks left empty and reports each dropped task id to ProcessUtil.onTasksRemoved.
     */
    public void cleanupDeadTasks() {
        synchronized (taskRecords) {
            for (int i = 0; i < taskRecords.size(); i++) {
                CTaskRecord task = (CTaskRecord) taskRecords.valueAt(i);
                Iterator<CActivityRecord> it = task.activities.iterator();
                while (it.hasNext()) {
                    CActivityRecord record = it.next();
                    // Records of a process marked started are removed without an unbind call.
                    if (record.process.started) {
                        it.remove();
                    } else if (record.finished) {
                        it.remove();
                        try {
                            record.process.plugClient.unbindBinder(record.token);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                Set pids = new HashSet();
                if (task.activities.isEmpty()) {
                    // Removing at i shifts the next task down into i, so i is decreased and the
                    // loop's i++ visits that slot again; for example, removing at 2 moves entry 3
                    // to 2, and 2 is checked next.
                    taskRecords.removeAt(i);
                    pids.add(task.taskId);
                    i--;
                }

                if (!pids.isEmpty()) {
                    ProcessUtil.onTasksRemoved(pids);
                }
            }

            // Tasks are notified even when nothing was removed.
            notifyTasks("Activity调试_processDied");
        }
    }

    /**
     * Collects, under the lock, the ids of tasks whose package asks to be hidden from recents,
     * then sets the exclusion on the matching system app tasks outside the lock; any exception is
     * printed and ignored.
     */
    public void setTasksExcludedFromRecents(boolean exclude) {
        try {
            Set<Integer> taskIds = new HashSet<>();
            synchronized (taskRecords) {
                for (int i = 0; i < taskRecords.size(); i++) {
                    CTaskRecord task = (CTaskRecord) taskRecords.valueAt(i);
                    CPackageLite pkg = CPackageManagerService.getInstance().getPackageLite(task.userId, task.packageName);
                    if (pkg == null || !pkg.excludeFromRecents) {
                        continue;
                    }
                    taskIds.add(task.taskId);
                }
            }

           // The package check here uses CPackageManagerService and does not depend on whether the
           // plugin manager is enabled, unlike excludeTaskFromRecents.
           if (!taskIds.isEmpty()) {
               ActivityManager am = (ActivityManager) CRuntime.hostContext.getSystemService(Context.ACTIVITY_SERVICE);
               List<ActivityManager.AppTask> tasks = am.getAppTasks();
               for (ActivityManager.AppTask task : tasks) {
                   // On Q and later the id is read from taskId, before Q from id.
                   if (BuildCompat.isQ() ? taskIds.contains(task.getTaskInfo().taskId) : taskIds.contains(task.getTaskInfo().id)) {
                       task.setExcludeFromRecents(exclude);
                   }
               }
           }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the stub intents for the caller to start when the batch stays in the source task,
     * and null when startActivitiesInTask has already started it.
     */
    public Intent[] startActivities(int userId, CProcessRecord r, IBinder token, Intent[] intents, ActivityInfo[] activityInfo, Bundle options) {
        synchronized (taskRecords) {
            CActivityRecord sourceRecord = findActivityRecord(r, token);
            CTaskRecord sourceTask = sourceRecord != null ? sourceRecord.task : null;

            return startActivitiesInTask(
                    userId,
                    sourceTask,
                    sourceRecord,
                    intents,
                    activityInfo,
                    options);
        }
    }

    /**
     * Returns the stub intent for the caller to start, or null when startActivityInTask handled
     * the launch itself.
     */
    public Intent startActivity(
            int userId,
            CProcessRecord r,
            IBinder token,
            String resultWho,
            String resultTo,
            Intent intent,
            ActivityInfo info,
            Bundle options,
            int requestCode)  {
        // Any exception from the launch logic is ignored, so the caller also gets null, the same
        // value as for a launch that was already handled.
        Intent ret = null;
        try {
            synchronized (taskRecords) {
                CActivityRecord sourceRecord = findActivityRecord(r, token);
                CTaskRecord sourceTask = sourceRecord != null ? sourceRecord.task : null;
                ret = startActivityInTask(
                        userId,
                        sourceTask,
                        sourceRecord,
                        resultWho,
                        resultTo,
                        intent,
                        info,
                        options,
                        requestCode);
            }
        } catch (Throwable ignore) {
        }
        return ret;
    }

    /**
     * Removes any pending refresh before sending a new one, so a burst of calls leads to one
     * cleanupDeadTasks run.
     */
    public void scheduleRefresh() {
        refreshHandler.removeMessages(0);
        refreshHandler.sendEmptyMessage(0);
    }

    /**
     * Only message what 0 triggers a cleanup; other messages are ignored.
     */
    private class RefreshHandler extends Handler {
        public RefreshHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == 0) {
                cleanupDeadTasks();
            }
        }
    }

    /**
     * A shorter launch path than startActivityInTask: launch modes are not applied and nothing is
     * delivered to existing activities. It returns a stub intent for the caller to start, or null
     * when no process index is available, and it takes no lock.
     */
    public Intent startSingleActivity(int userId, CTaskRecord sourceTask, CActivityRecord sourceRecord, String resultWho, String resultTo, Intent intent, ActivityInfo info, Bundle options, int requestCode) {
        CTaskRecord targetTask = null;
        TaskType type = TaskType.CURRENT;
        boolean taskChanged = false;
        ClearType clearType = ClearType.NOTHING;
        Intent intentForStart = null;

        // A result is expected only for a requestCode of 0 or more without NEW_TASK or CLEAR_TOP;
        // for example requestCode 5 with NEW_TASK gives false.
        boolean forResult = (requestCode >= 0) && !intentHasFlag(intent, Intent.FLAG_ACTIVITY_NEW_TASK) && !intentHasFlag(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        boolean isForwardResult = intentHasFlag(intent, Intent.FLAG_ACTIVITY_FORWARD_RESULT);

        // For class names with this suffix, none of the flag rules below run and the type stays
        // CURRENT, so the activity goes to the source task, or, with no source task, to a new root
        // with no source record.
        if(info.name.endsWith(".tiktokapi.TikTokEntryActivity")){
            // Launched into the current task without any flag handling.
        }else{
            // The component is filled in place because findDocumentTask compares on it.
            if (intent.getComponent() == null ) {
                intent.setComponent(new ComponentName(info.packageName, info.name));
            }

            if (sourceTask != null && sourceTask.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // CLEAR_TOP becomes a TOP clear and drops REORDER_TO_FRONT.
            if (intentHasFlag(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP)) {
                clearType = ClearType.TOP;
                removeFlags(intent, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }

            // CLEAR_TASK counts only together with NEW_TASK, as a TASK clear; otherwise the flag
            // is removed.
            if (intentHasFlag(intent, Intent.FLAG_ACTIVITY_CLEAR_TASK)) {
                if (intentHasFlag(intent, Intent.FLAG_ACTIVITY_NEW_TASK)) {
                    clearType = ClearType.TASK;
                } else {
                    removeFlags(intent, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
            }

            // Here, a document launch into an existing task clears that whole task.
            if (BuildCompat.isLollipop()) {
                if (info.documentLaunchMode == ActivityInfo.DOCUMENT_LAUNCH_INTO_EXISTING) {
                    clearType = ClearType.TASK;
                    type = TaskType.DOCUMENT;
                } else if (info.documentLaunchMode == ActivityInfo.DOCUMENT_LAUNCH_ALWAYS) {
                    type = TaskType.MULTIPLE;
                }
            }
            // NEW_TASK replaces any document type: MULTIPLE with MULTIPLE_TASK, otherwise
            // AFFINITY.
            final boolean isFlagNewTask = intentHasFlag(intent, Intent.FLAG_ACTIVITY_NEW_TASK);
            if (isFlagNewTask) {
                type = intentHasFlag(intent, Intent.FLAG_ACTIVITY_MULTIPLE_TASK) ? TaskType.MULTIPLE : TaskType.AFFINITY;
            }

            // REORDER_TO_FRONT becomes an ACTIVITY clear only when no other clear was chosen.
            if (clearType == ClearType.NOTHING && intentHasFlag(intent, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)) {
                clearType  = ClearType.ACTIVITY;
            }

            // Without a source task, CURRENT falls back to an affinity lookup.
            if (sourceTask == null && type == TaskType.CURRENT) {
                type = TaskType.AFFINITY;
            }

        }

        // MULTIPLE leaves targetTask null, so a stub without a source is returned below.
        String taskAffinity = taskAffinityOf(info);
        if (type == TaskType.AFFINITY) {
            targetTask =  findAffinityTask(userId, taskAffinity);
        } else if (type == TaskType.DOCUMENT) {
            targetTask = findDocumentTask(userId, intent);
        } else if (type == TaskType.CURRENT) {
            targetTask = sourceTask;
        }

        // Unless RESET_TASK_IF_NEEDED is set, reparentable activities with this affinity in other
        // tasks are flagged finished.
        if (!intentHasFlag(intent, Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)) {
            taskChanged = finishMatchingActivities(userId, targetTask, taskAffinity);
        }

        // A multiprocess activity launched from its own package is redirected into the source's
        // process; this changes the passed ActivityInfo in place.
        if ((info.flags & ActivityInfo.FLAG_MULTIPROCESS) != 0) {
            if (sourceRecord != null && sourceRecord.process != null && TextUtils.equals(sourceRecord.process.packageName, info.packageName)) {
                info.processName = sourceRecord.process.processName;
            }
        }

        // With no target task, the stub has no source record, no root intent and no clear type,
        // and no NEW_TASK flag is added here.
        if (targetTask == null) {
            return buildLaunchIntent(userId, null, resultWho, resultTo, intent, info, taskAffinity, null, ClearType.NOTHING, forResult, isForwardResult);
        }

        // The target task is brought to the front before its stub intent is returned.
        activityManager.moveTaskToFront(targetTask.taskId, 0);

        if (taskChanged) {
            scheduleRefresh();
        }

        // A target with no live activity gets the launch intent as root plus NEW_TASK and
        // MULTIPLE_TASK, so the system opens a fresh task; otherwise the stub carries the task's
        // existing root intent.
        boolean deliverNewIntent = getTopActivity(targetTask) == null;
        Intent targetRootIntent = deliverNewIntent ? intent : targetTask.taskRoot;
        intentForStart = buildLaunchIntent(userId, sourceRecord, resultWho, resultTo, intent, info, targetTask.affinity, targetRootIntent, clearType, forResult, isForwardResult);
        if (intentForStart != null && deliverNewIntent) {
            addFlags(intentForStart, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        return intentForStart;
    }

    /**
     * The full launch path. It resolves the target task from flags, document mode and launch mode,
     * finishes activities for clear-to-top, and either starts the activity in a new task, delivers
     * the intent to a matching top activity, or builds a stub for the caller. It returns null
     * whenever the launch was handled here.
     */
    private Intent startActivityInTask(int userId, CTaskRecord sourceTask, CActivityRecord sourceRecord, String resultWho, String resultTo, Intent intent, ActivityInfo info, Bundle options, int requestCode) {
        CTaskRecord targetTask = null;
        TaskType type = TaskType.CURRENT;
        boolean deliverNewintent = false;
        boolean taskChanged = false;
        ClearType clearType = ClearType.NOTHING;
        Intent intentForStart = null;

        // Same rule as in startSingleActivity: a result is expected only with requestCode 0 or
        // more and without NEW_TASK or CLEAR_TOP.
        boolean forResult = (requestCode >= 0) && !intentHasFlag(intent, Intent.FLAG_ACTIVITY_NEW_TASK) && !intentHasFlag(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        boolean isForwardResult = intentHasFlag(intent, Intent.FLAG_ACTIVITY_FORWARD_RESULT);

        // The component is set in place; later comparisons with intent.getComponent() depend on it
        // being non-null.
        if (intent.getComponent() == null ) {
            intent.setComponent(new ComponentName(info.packageName, info.name));
        }

        // A launch from a singleInstance task is forced into the NEW_TASK path.
        if (sourceTask != null && sourceTask.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // CLEAR_TOP becomes a TOP clear; the launch-mode rules below can also set TOP.
        if (intentHasFlag(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP)) {
            clearType = ClearType.TOP;
            removeFlags(intent, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }

        // CLEAR_TASK with NEW_TASK becomes a TASK clear; without NEW_TASK the flag is removed.
        if (intentHasFlag(intent, Intent.FLAG_ACTIVITY_CLEAR_TASK)) {
            if (intentHasFlag(intent, Intent.FLAG_ACTIVITY_NEW_TASK)) {
                clearType = ClearType.TASK;
            } else {
                removeFlags(intent, Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        }

        // Here, unlike startSingleActivity, a document launch into an existing task clears only to
        // the top.
        if (BuildCompat.isLollipop()) {
            if (info.documentLaunchMode == ActivityInfo.DOCUMENT_LAUNCH_INTO_EXISTING) {
                clearType = ClearType.TOP;
                type = TaskType.DOCUMENT;
            } else if (info.documentLaunchMode == ActivityInfo.DOCUMENT_LAUNCH_ALWAYS) {
                type = TaskType.MULTIPLE;
            }
        }

        // isNewTask can be set again by the launch-mode rules below; it is used only in the
        // single-top log text.
        boolean isNewTask = intentHasFlag(intent, Intent.FLAG_ACTIVITY_NEW_TASK);

        if (isNewTask) {
            type = intentHasFlag(intent, Intent.FLAG_ACTIVITY_MULTIPLE_TASK) ? TaskType.MULTIPLE : TaskType.AFFINITY;
        }

        // A singleTop launch mode or the SINGLE_TOP flag lets a matching top activity receive the
        // intent instead of a new instance.
        boolean launchSingleTop = intentHasFlag(intent, Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // singleTask, singleInstance and singleInstancePerTask all clear to top, go by affinity
        // and act as single-top. Only singleTask still follows MULTIPLE_TASK; the other two always
        // use AFFINITY. Any TASK clear from CLEAR_TASK becomes TOP here.
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            clearType = ClearType.TOP;
            isNewTask = true;
            type = intentHasFlag(intent, Intent.FLAG_ACTIVITY_MULTIPLE_TASK) ? TaskType.MULTIPLE : TaskType.AFFINITY;
            launchSingleTop = true;
        } else if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
            clearType = ClearType.TOP;
            isNewTask = true;
            type = TaskType.AFFINITY;
            launchSingleTop = true;
        } else if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE_PER_TASK) {
            clearType = ClearType.TOP;
            isNewTask = true;
            type = TaskType.AFFINITY;
            launchSingleTop = true;
        } else if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
            launchSingleTop = true;
        }

        // REORDER_TO_FRONT becomes an ACTIVITY clear only when no other clear was chosen.
        if (clearType == ClearType.NOTHING && intentHasFlag(intent, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)) {
            clearType  = ClearType.ACTIVITY;
        }

        // Without a source task, CURRENT falls back to an affinity lookup.
        if (sourceTask == null && type == TaskType.CURRENT) {
            type = TaskType.AFFINITY;
        }

        // For singleInstance this is the per-component key, so the lookup can only find the task
        // started earlier for this same activity.
        String taskAffinity = taskAffinityOf(info);

        // MULTIPLE leaves targetTask null, so startNewActivity runs below.
        if (type == TaskType.AFFINITY) {
            targetTask =  findAffinityTask(userId, taskAffinity);
        } else if (type == TaskType.DOCUMENT) {
            targetTask = findDocumentTask(userId, intent);
        } else if (type == TaskType.CURRENT) {
            targetTask = sourceTask;
        }
        // Unless RESET_TASK_IF_NEEDED is set, reparentable activities with this affinity in other
        // tasks are flagged finished, and the refresh happens at the end.
        if (!intentHasFlag(intent, Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)) {
            taskChanged = finishMatchingActivities(userId, targetTask, taskAffinity);
        }

        // A multiprocess activity from the source's own package runs in the source's process;
        // ActivityInfo is changed in place.
        if ((info.flags & ActivityInfo.FLAG_MULTIPROCESS) != 0) {
            if (sourceRecord != null && sourceRecord.process != null && TextUtils.equals(sourceRecord.process.packageName, info.packageName)) {
                info.processName = sourceRecord.process.processName;
            }
        }


        if (targetTask != null && clearType == ClearType.TASK) {
            if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                if (!hasMatchingActivity(targetTask, new ComponentName(info.packageName, info.name))) {
                    clearType = ClearType.TOP;
                }
            }
        }

        // An activity with this exact name stays in the source task whenever there is one,
        // overriding the task chosen above.
        if ("org.microg.gms.auth.signin.AssistedSignInActivity".equals(info.name)) {
            if (sourceTask != null) {
                targetTask = sourceTask;
            }
        }

        // No target task: the activity is started directly in a new task, and deliverNewintent
        // marks the launch as handled, so null is returned.
        if (targetTask == null) {
            startNewActivity(userId, sourceRecord, resultWho, resultTo, intent, info, taskAffinity, options);
            deliverNewintent = true;
        } else {
            // The target task is brought to the front before any delivery or stub is made.
            activityManager.moveTaskToFront(targetTask.taskId, 0);
            // The same-task branch never calls deliverNewIntent; it only notifies the top activity
            // or falls through to building a stub.
            if (targetTask == sourceTask) {
                if (launchSingleTop) {
                    notifyTasks("Activity调试_SingleTop");
                    String singleTopMessage = "SingleTop isNewTask="+isNewTask+",isForResult="+forResult+",clearType="+clearType+",taskRoot="+targetTask.taskRoot+",intent="+intent+",activityInfo="+info;

                    // Only the records above the matching activity are flagged; getTopActivity
                    // then skips them, so the matching activity can become the top. For example,
                    // with [A,B,C] and a launch of B, C is flagged and B is the top.
                    if (clearType == ClearType.TOP) {
                        taskChanged |= markActivitiesFinished(targetTask, clearType, intent.getComponent(), true);
                    }

                    // A launch that expects a result always builds a new stub and is never turned
                    // into a new intent.
                    if (!forResult) {
                        CActivityRecord topActivityRecord = getTopActivity(targetTask);
                        String topRecordMessage = "topRecord = "+topActivityRecord+","+info;
                        if (topActivityRecord != null) {
                            // The top already is this component: it gets the intent, and the
                            // launch counts as handled unless both NEW_TASK and CLEAR_TASK are
                            // set, in which case a stub is still built as well.
                            if (intent.getComponent().equals(topActivityRecord.componentName)) {
                                String senderPackage = sourceRecord != null ? sourceRecord.componentName.getPackageName() : CRuntime.hostContext.getPackageName();
                                notifyNewIntent(topActivityRecord, senderPackage, intent);
                                boolean clearTask = intentHasFlag(intent, Intent.FLAG_ACTIVITY_NEW_TASK) && intentHasFlag(intent, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                deliverNewintent = !clearTask;
                            }else if("com.tencent.mm.plugin.account.ui.WelcomeActivity".equals(info.name)){
                                if(!welcomeToggle){
                                    welcomeToggle = true;
                                    deliverNewintent = true;
                                }else{
                                    welcomeToggle = false;
                                    deliverNewintent = false;
                                }
                            }
                        }
                    }
                }

            } else {
                // In another task, a single-top launch also clears above the matching activity and
                // notifies a matching top, even when a result is expected.
                if (launchSingleTop) {
                    notifyTasks("Activity调试_singleTop");
                    if (clearType == ClearType.TOP) {
                        taskChanged |= markActivitiesFinished(targetTask, clearType, intent.getComponent(), true);
                    }
                    // For this activity name, a matching top is notified but the launch still
                    // continues, because deliverNewintent stays false.
                    boolean isallow = "ebk.ui.bottom_nav.BottomNavigationActivity".equals(info.name);
                    CActivityRecord topActivityRecord = getTopActivity(targetTask);
                    if (topActivityRecord != null && intent.getComponent().equals(topActivityRecord.componentName)) {
                        String senderPackage = sourceRecord != null ? sourceRecord.componentName.getPackageName() : CRuntime.hostContext.getPackageName();
                        notifyNewIntent(topActivityRecord, senderPackage, intent);
                        deliverNewintent = !isallow;
                    }
                }

                // When nothing was delivered yet, the intent is offered to the target task's top
                // activity, unless the launch repeats the task's root intent without a
                // clear-to-top.
                Intent targetRootIntent = null;
                if (!deliverNewintent) {
                    boolean needDeliverNewintent = true;

                    // For a non-TOP launch, an intent equal to the task root, as judged by
                    // IntentCompat.isSameIntent, counts as bringing the task forward, so no
                    // delivery is tried.
                    if (clearType != ClearType.TOP) {
                        targetRootIntent = targetTask.taskRoot;
                        if (targetRootIntent != null && IntentCompat.isSameIntent(targetRootIntent, intent)) {
                            needDeliverNewintent = false;
                        }
                    }

                    // A successful delivery ends the launch with a null result and marks the task
                    // changed.
                    if (needDeliverNewintent && deliverNewIntent(userId, targetTask, resultWho, resultTo, intent, info, taskAffinity, options)) {
                        deliverNewintent = true;
                        taskChanged = true;
                    }
                }
            }
        }

        // Covers both the reparenting flags and clear-to-top flags set above; cleanup runs later
        // on the main thread.
        if (taskChanged) {
            scheduleRefresh();
            notifyTasks("Activity调试_taskChanged");
        }

        // Reached only with a non-null targetTask, because the null case set deliverNewintent; the
        // stub carries the target task's affinity and the chosen clear type.
        if (!deliverNewintent) {
            // The top is read again after the clears above, so a task whose activities were all
            // flagged counts as empty and gets a fresh task.
            boolean deliverNewIntent = (getTopActivity(targetTask) == null);
            Intent targetRootIntent = deliverNewIntent ? intent : targetTask.taskRoot;

            intentForStart = buildLaunchIntent(userId, sourceRecord, resultWho, resultTo, intent, info, targetTask.affinity, targetRootIntent, clearType, forResult, isForwardResult);

            if (intentForStart != null && deliverNewIntent) {
                addFlags(intentForStart, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            }
        }


        return intentForStart;
    }

    /**
     * Finds the record with this token, scanning from the top, moves offset places in the list and
     * returns that record's themeId. For example, with [A,B,C], token C and offset -1 the result
     * is B.themeId. The result is -1 for an unknown task or token, an index out of range, or, with
     * checkPackage, a record from another package.
     */
    public int getAdjacentActivityId(int taskId, IBinder token, int offset, boolean checkPackage) {
        synchronized (taskRecords) {
            CTaskRecord task = (CTaskRecord) taskRecords.get(taskId);
            if (task != null) {
                int size = task.activities.size();
                int index = INVALID_INDEX;
                CActivityRecord current = null;
                // Finished records are not skipped, so offsets count every record still in the
                // list.
                for (int j = size - 1; j >= 0; j--) {
                    CActivityRecord r = task.activities.get(j);
                    if (r.token == token) {
                        index = j;
                        current = r;
                        break;
                    }
                }
                if (index != INVALID_INDEX) {
                    index += offset;
                    if (index >= 0 && index < size) {
                        CActivityRecord ar = task.activities.get(index);
                        // With checkPackage, the neighbour must belong to the same package as the
                        // current activity.
                        if (checkPackage && !TextUtils.equals(current.componentName.getPackageName(), ar.componentName.getPackageName())) {
                            return -1;
                        }
                        return ar.themeId;
                    }
                }
                return -1;
            }
            return -1;
        }
    }


    /**
     * Returns the lowest task id that belongs to this user and package, or INVALID_INDEX when none
     * matches.
     */
    public int findTaskId(int userId, String packageName) {
        synchronized (taskRecords) {
            for (int i = 0 ; i < taskRecords.size() ; i++) {
                CTaskRecord task = (CTaskRecord) taskRecords.valueAt(i);
                if (task.userId == userId && task.packageName.equals(packageName)) {
                    return task.taskId;
                }
            }
            return INVALID_INDEX;
        }
    }

    /**
     * Filters the system's full recent list down to the tasks of this user and package, replacing
     * host stub intents and components with the plugin's own values, then cuts the list to maxNum
     * entries.
     */
    public List getRecentTasks(int userId, String packageName, int maxNum, int flags) {
        // The list is fetched before the lock is taken; system entries that changed in the
        // meantime are judged by the current taskRecords.
        List<ActivityManager.RecentTaskInfo> tasks = activityManager.getRecentTasks(Integer.MAX_VALUE, flags);
        synchronized (taskRecords) {
            Iterator<ActivityManager.RecentTaskInfo> iterator = tasks.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RecentTaskInfo taskInfo = iterator.next();
                int id = taskInfo.id;
                // An id of -1 marks a task that is not running. Such an entry is kept only on
                // Marshmallow and later, when neither its base nor its top activity is a host
                // component and the stub info in its base intent names this user and package.
                if (id == -1) {
                    // A host origActivity is hidden by setting it to null through reflection.
                    if (isHostComponent(taskInfo.origActivity)) {
                        ActivityManagerRecentTaskInfo.origActivity.set(taskInfo, null);
                    }
                    if (BuildCompat.isMarshmallow() && !isHostComponent(taskInfo.baseActivity) && !isHostComponent(taskInfo.topActivity)) {
                        CStub.StubInfo stubInfo = CStub.parseStubInfo(taskInfo.baseIntent);
                        if (stubInfo != null) {
                            ActivityManagerRecentTaskInfo.baseIntent.set(taskInfo, stubInfo.intent);
                            // The base intent is replaced before the ownership check, so a removed
                            // entry may already have been changed.
                            if (!(stubInfo.userId == userId && stubInfo.componentName.getPackageName().equals(packageName))) {
                                iterator.remove();
                            }
                        } else {
                            iterator.remove();
                        }
                    } else {
                        iterator.remove();
                    }
                } else {
                    // A running task this stack never recorded is judged only by the stub info in
                    // its base intent; entries that cannot be parsed are dropped.
                    CTaskRecord record = (CTaskRecord) taskRecords.get(id);
                    if (record == null) {
                        CStub.StubInfo stubInfo = CStub.parseStubInfo(taskInfo.baseIntent);
                        if (stubInfo != null) {

                            if (stubInfo.userId == userId && stubInfo.componentName.getPackageName().equals(packageName)) {
                                ActivityManagerRecentTaskInfo.baseIntent.set(taskInfo, stubInfo.intent);
                            } else {
                                iterator.remove();
                            }
                        } else {
                            iterator.remove();
                        }
                    } else {
                        // A recorded task of this user and package is kept, and host components in
                        // its info are replaced with plugin values.
                        if (record.userId == userId && record.packageName.equals(packageName)) {
                            if (isHostComponent(taskInfo.origActivity)) {
                                ActivityManagerRecentTaskInfo.origActivity.set(taskInfo, null);
                            }
                            // The base activity is replaced with the component of the task's root
                            // intent when that component is known.
                            if (BuildCompat.isMarshmallow() && isHostComponent(taskInfo.baseActivity)) {
                                if (record.taskRoot != null && record.taskRoot.getComponent() != null) {
                                    ActivityManagerRecentTaskInfo.baseActivity.set(taskInfo, record.taskRoot.getComponent());
                                }
                            }

                            // The top activity becomes the last record in the list, which can be a
                            // finished one, or the root component when the list is empty.
                            if (BuildCompat.isMarshmallow() && isHostComponent(taskInfo.topActivity)) {
                                if ((record.taskRoot != null && record.taskRoot.getComponent() != null) || record.activities.size() != 0) {
                                    if (record.activities.size() != 0) {
                                        CActivityRecord topActivity = record.activities.get(record.activities.size() - 1);
                                        ActivityManagerRecentTaskInfo.topActivity.set(taskInfo, topActivity.componentName);
                                    } else {
                                        ActivityManagerRecentTaskInfo.topActivity.set(taskInfo, record.taskRoot.getComponent());
                                    }
                                }
                            }
                        } else {
                            iterator.remove();
                        }
                    }
                }
            }
            // subList returns a view of the first maxNum entries, not a copy.
            if (tasks.size() > maxNum) {
                return tasks.subList(0, maxNum);
            }
            return tasks;
        }
    }

    /**
     * Keeps only the system running tasks this stack recorded for this user and package and for
     * which the task record can build running info, then overwrites their base, top and count with
     * the plugin's values; a negative maxNum means no limit.
     */
    public List getRunningTasks(int userId, String packageName, int maxNum) {
        // The list is fetched before the lock, so tasks recorded after the call are not included.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
        synchronized (taskRecords) {
            for (Iterator<ActivityManager.RunningTaskInfo> it = tasks.iterator(); it.hasNext();) {
                ActivityManager.RunningTaskInfo taskInfo = it.next();
                // Tasks with no record here are dropped, so host tasks never reach the plugin.
                CTaskRecord record = (CTaskRecord) taskRecords.get(taskInfo.id);
                if (record == null) {
                    it.remove();
                } else if (record.userId != userId || !record.packageName.equals(packageName)) {
                    it.remove();
                } else {
                    CTaskRecord.CRunningTaskInfo rti = record.getRunningTaskInfo();
                    if (rti == null) {
                        it.remove();
                    } else {
                        // When the record has no base activity, its top activity is reported as
                        // both base and top.
                        if (rti.baseActivity == null) {
                            rti.baseActivity = rti.topActivity;
                        }
                        ActivityManagerRunningTaskInfo.baseActivity.set(taskInfo, rti.baseActivity);
                        ActivityManagerRunningTaskInfo.topActivity.set(taskInfo, rti.topActivity);
                        ActivityManagerRunningTaskInfo.numActivities.set(taskInfo, rti.numActivities);
                        // The task id is written again through reflection only on Q and later.
                        if (BuildCompat.isQ()) {
                            ActivityManagerRunningTaskInfo.taskId.set(taskInfo, rti.id);
                        }
                    }
                }
            }

            // subList keeps the first maxNum entries as a view of the filtered list.
            if (maxNum >= 0 && tasks.size() > maxNum) {
                tasks = tasks.subList(0, maxNum);
            }
        }
        return tasks;
    }

    /**
     * Reads the map without taking the lock; returns null for an unknown task id.
     */
    public CTaskRecord getTaskRecord(int taskId) {
        return (CTaskRecord) taskRecords.get(taskId);
    }

    class LaunchingActivity {}

    class PendingNewIntent {}
}
