/*
 * Keeps the virtual apps' task records, keyed by system task id, and turns each activity start
 * into a launch of a host stub activity that carries the real target. startActivityLocked first
 * drops records whose task is no longer in the system's recent-task list, using removeStaleTasks.
 * It then resolves the caller's record by token and picks a destination task from the launch mode
 * and intent flags. A live destination task is moved to front and may be reused: records are
 * marked finished and their clients told to finish them, an existing instance gets onNewIntent, or
 * a new stub is started through a reflective activity-manager call. With no usable task, the stub
 * intent from createTargetIntent is launched into a new task; records are also pruned when their
 * process dies or when finished activities are removed by token.
 */
package com.welrovex.capp.host.am;

import a.v.z;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.SparseArray;

import lib.common.text.builder.StringFormatUtil;
import lib.engine.core.plugin.PluginProcessHelper;
import lib.engine.core.constant.ChaosConstants;
import lib.engine.core.util.component.ActivityStateFixer;
import lib.engine.core.util.log.Logger;
import lib.engine.core.server.am.ActivityRecord;
import lib.engine.core.server.am.ProcessRecord;
import lib.engine.core.server.am.TaskRecord;

import com.welrovex.capp.core.ChaosCore;
import com.welrovex.capp.helper.compat.BuildCompat;
import com.welrovex.capp.inner.CRuntime;
import com.welrovex.capp.plugin.stub.StubManifest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import ref.android.app.IApplicationThread;
import ref.com.android.internal.R_Hide;

/**
 * Activity stack of the virtual apps: keeps the task records and decides
 * whether a started activity reuses an existing task.
 */
public class ActivityStack {
    /**
     * 以 task id 为 key 的 TaskRecord
     */
    public final SparseArray<TaskRecord> taskRecords = new SparseArray<>();
    /**
     * Owning service; createTargetIntent asks it to start the target's process before any stub
     * intent is built.
     */
    public final VActivityManagerService service;
    /**
     * System activity manager, used to bring a reused task to the front before deciding how to
     * place the new activity in it.
     */
    public final ActivityManager activityManager;

    /**
     * Names of the special welcome activity whose reuse start was seen once; the next reuse start
     * delivers a new intent and clears the entry, so reuse starts of it alternate between the two
     * outcomes.
     */
    public Set<String> pendingWelcomeNames = new HashSet<>();

    /**
     * The boolean passed by CLEAR_TASK and CLEAR_TOP reaches a constructor that does not store it,
     * so the four constants carry nothing beyond their identity.
     */
    public enum ClearFlag {
        NOTHING,
        ACTIVITY_REORDER_TO_FRONT,
        CLEAR_TASK(true),
        CLEAR_TOP(true);

        ClearFlag() {
        }

        ClearFlag(boolean isMOS) {
        }
    }

    public enum ReuseTarget {
        CURRENT,
        AFFINITY,
        DOCUMENT,
        MULTIPLE,
    }


    public ActivityStack(VActivityManagerService service) {
        this.service = service;
        // Reads the service from ChaosCore's context, so ChaosCore.instance must be set up before
        // this stack is built.
        activityManager = (ActivityManager) ChaosCore.instance.context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * True when any bit of the mask is set, so a combined mask tests "any of": NEW_TASK|CLEAR_TOP
     * against an intent carrying only CLEAR_TOP gives true.
     */
    public static boolean hasFlag(Intent intent, int flags) {
        return (intent.getFlags() & flags) != 0;
    }

    /**
     * Scans from the end of the list, so it returns the newest record not marked finished, or null
     * when the task is empty or fully finished.
     */
    public static ActivityRecord findTopActivity(TaskRecord task) {
        synchronized (task.activities) {
            for (int i = task.activities.size() - 1; i >= 0; i--) {
                ActivityRecord r = task.activities.get(i);
                if (!r.finished) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * 回调 chaos 进程 的 app 的 {@link Activity#onNewIntent(Intent)}
     */
    public final void deliverNewIntent(int userId, ActivityRecord sourceRecord, ActivityRecord targetRecord, Intent intent) {
        // A null target means there is no existing instance, so nothing is delivered.
        if (targetRecord == null) {
            return;
        }
        String sourcePackage = getCallingPackage(userId, sourceRecord);
        // With no known caller package, the system package name "android" is reported as the
        // sender.
        if (sourcePackage == null) {
            sourcePackage = "android";
        }
        // Delivery is best effort: a failed remote call, or a record with no process or client, is
        // logged and ignored, and the start still counts as handled.
        try {
            //调用 chaos app scheduleNewIntent -> h(H) -> onNewIntent
            targetRecord.process.client.scheduleNewIntent(sourcePackage, targetRecord.token, intent);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan over every task of the given user, matching tokens by identity; the loop does
     * not stop at a hit, so a later match wins, and a null token or no match gives null.
     */
    public ActivityRecord findActivityByToken(int userId, IBinder token) {
        ActivityRecord r = null;
        if (token != null) {
            for (int i = 0; i < taskRecords.size(); i++) {
                TaskRecord task = taskRecords.valueAt(i);
                if (task.userId == userId) {
                    synchronized (task.activities) {
                        for (ActivityRecord rr : task.activities) {
                            if (rr.token == token) {
                                r = rr;
                            }
                        }
                    }
                }
            }
        }
        return r;
    }

    /**
     * Returns the first task in SparseArray order (ascending task id) with the same user and
     * affinity; a null affinity throws inside the loop, the exception is logged, and null comes
     * back.
     */
    public final TaskRecord findTaskByAffinity(String affinity, int userId) {
        try {
            for (int i = 0; i < taskRecords.size(); i++) {
                TaskRecord task = taskRecords.valueAt(i);
                if (userId == task.userId && affinity.equals(task.affinity)) {
                    return task;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Package of the component that started the record found for the token; null when no record is
     * tracked or it has no caller.
     */
    public String getCallingPackage(int userId, IBinder token) {
        synchronized (taskRecords) {
            ActivityRecord r = findActivityByToken(userId, token);
            return r != null ? (r.caller != null ? r.caller.getPackageName() : null) : null;
        }
    }

    /**
     * Prunes stale tasks first, then looks inside the token's own task for a record whose resultTo
     * is this token, that is one set to report its result back to it.
     */
    public ActivityRecord findPreviousActivity(int userId, IBinder token) {
        synchronized (taskRecords) {
            removeStaleTasks();
        }
        ActivityRecord current = findActivityByToken(userId, token);
        if (current != null) {
            synchronized (current.task.activities) {
                for (ActivityRecord r : current.task.activities) {
                    if (r.token != current && r.resultTo == token) {
                        return r;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 从VActivityManagerService 回调过来的
     * 移除这个 ProcessRecord 进程 关联的 Activity 记录
     */
    public void onProcessDied(ProcessRecord record) {
        Logger.d("启动", StringFormatUtil.newBuilder("processDied run here ").append(record.pid).append(",").append(record.processName).append(",").append(record.uid).toString());
        synchronized (taskRecords) {
            removeStaleTasks();
            // Walks the SparseArray backwards so that removing the current task by key cannot
            // shift entries not yet visited.
            for (int i = taskRecords.size(); i > 0; i--) {
                TaskRecord task = taskRecords.valueAt(i - 1);
                synchronized (task.activities) {
                    Iterator<ActivityRecord> it = task.activities.iterator();
                    while (it.hasNext()) {
                        ActivityRecord r = it.next();
                        // Every record hosted by the dead pid is dropped; once a task has no
                        // records left, the task itself is dropped from taskRecords.
                        if (r.process.pid == record.pid) {
                            it.remove();
                            if (task.activities.isEmpty()) {
                                taskRecords.remove(task.taskId);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the record only if it is already marked finished, then repeats along its resultTo
     * chain; the chain stops at a null token, an untracked token or an unfinished record.
     */
    public final void removeActivity(IBinder token, int userId) {
        if (token == null) {
            return;
        }
        // The intent-sender caller mapping for this token is cleared first, even when no record is
        // found.
        VActivityManagerService.get().removeIntentSenderCalling(token);
        ActivityRecord r = findActivityByToken(userId, token);
        if (r != null && r.finished) {
            r.task.activities.remove(r);
            removeActivity(r.resultTo, userId);
        }
    }

    /**
     * 启动 虚拟 app 的 Activity，启动模式 和 flag 允许时 复用已有的 任务栈
     * @param callingPid 调用者的 pid
     * @param intent 要被调用的Activity实际的Intent
     * @return 0 成功，-1 进程没有启动
     */
    public int startActivityLocked(int caprisedAppUserId, Intent intent, ActivityInfo ai, IBinder resultTo, Bundle options, String resolvedType, int requestCode, int callingPid) {
        synchronized (taskRecords) {
            removeStaleTasks(); // 清除 activityManager.getRecentTasks 记录中已经不存在了的 taskRecords
        }
        ActivityRecord sourceRecord = findActivityByToken(caprisedAppUserId, resultTo); //获取 缓存中 resultTo 的ActivityRecord
        // An untracked caller token is treated as no result target, so the stub intent later
        // carries a null result token.
        if (sourceRecord == null) {
            resultTo = null;
        }
        String destAffinity = ActivityStateFixer.getTaskAffinity(ai);
        boolean shouldCreateNewTaskToTop = hasFlag(intent, Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean shouldClearTop = hasFlag(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        boolean shouldClearTask = hasFlag(intent, Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // NEW_TASK with MULTIPLE_TASK skips every task lookup below, so destTask stays null and
        // the start always goes to a new task.
        boolean reuseBack = shouldCreateNewTaskToTop && hasFlag(intent, Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        boolean reorderToFront = hasFlag(intent, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        boolean singleTop = hasFlag(intent, Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Exclude-from-recents (from the manifest or the intent) and forward-result are collected
        // here and added to whichever stub intent is finally launched.
        int newInstanceFlags = 0;
        if ((ActivityInfo.FLAG_EXCLUDE_FROM_RECENTS & ai.flags) != 0 || hasFlag(intent, Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)) {
            newInstanceFlags |= Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS;
        }
        if (hasFlag(intent, Intent.FLAG_ACTIVITY_FORWARD_RESULT)) {
            newInstanceFlags |= Intent.FLAG_ACTIVITY_FORWARD_RESULT;
        }

        // Computed before CLEAR_TASK is masked below, so CLEAR_TASK without NEW_TASK still
        // disables the same-intent shortcut even though it no longer clears anything.
        boolean needReuseCurrent = !shouldClearTop && !singleTop && !shouldClearTask;
        // CLEAR_TASK 只和 NEW_TASK 一起生效
        if (!shouldCreateNewTaskToTop) {
            shouldClearTask = false;
        }
        //原始发起的 taskrecord ==》Activity 的堆栈
        final TaskRecord sourceTask = sourceRecord != null ? sourceRecord.task : null;
        //目标 taskrecord ==》Activity 的堆栈
        TaskRecord destTask = null;

        if (!reuseBack) {
            // Example: a standard activity started from a record in task 12 without NEW_TASK lands
            // in task 12; with NEW_TASK it goes to the task with its affinity; from a
            // singleInstance caller without NEW_TASK, destTask stays null and a new task is made.
            switch (ai.launchMode) {
                case ActivityInfo.LAUNCH_SINGLE_INSTANCE: {
                    destTask = findTaskByAffinity(destAffinity, caprisedAppUserId);
                }
                break;
                case ActivityInfo.LAUNCH_SINGLE_TASK:
                case ActivityInfo.LAUNCH_SINGLE_TOP:
                case ActivityInfo.LAUNCH_MULTIPLE: {
                    //没有 FLAG_ACTIVITY_NEW_TASK 时留在调用者的任务栈，调用者是 single instance 时不复用
                    if (shouldCreateNewTaskToTop || sourceTask == null) {
                        destTask = findTaskByAffinity(destAffinity, caprisedAppUserId);
                    } else if (sourceRecord != null && sourceRecord.launchMode != ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
                        destTask = sourceTask;
                    }
                }
                break;
            }
        }

        // Reuse path; a task whose records are all finished, or that has none, is not reused and
        // falls through to the new-task launch at the end.
        if (destTask != null) {
            // 复用模式
            boolean destTaskIsFinishing = true;
            for (ActivityRecord r : destTask.activities) {
                if (!r.finished) {
                    destTaskIsFinishing = false;
                    break;
                }
            }
            if (!destTaskIsFinishing) {
                // The task is brought forward before any reuse decision, so it ends up in front
                // even when the method then returns early.
                activityManager.moveTaskToFront(destTask.taskId, 0);
                boolean isSourceTaskRecord = false;
                if (needReuseCurrent) {
                    //需要判断复用的的 前面目标的 Intent..
                    Intent top = destTask.rootIntent;
                    boolean sameIntent = true;
                    // When either intent is null the comparison is skipped and the intents count
                    // as the same.
                    if (top != null && intent != null) {
                        sameIntent = (
                                z.D(top.getAction(), intent.getAction())
                                        && z.D(top.getData(), intent.getData())
                                        && z.D(top.getType(), intent.getType())
                        );
                        if (sameIntent) {
                            // A package set only through the component is taken from the
                            // component, so an explicit intent and one with setPackage compare
                            // equal.
                            String topPackage = top.getPackage();
                            if (topPackage == null && top.getComponent() != null) {
                                topPackage = top.getComponent().getPackageName();
                            }
                            String destPackage = intent.getPackage();
                            if (destPackage == null && intent.getComponent() != null) {
                                destPackage = intent.getComponent().getPackageName();
                            }
                            sameIntent = (
                                    z.D(topPackage, destPackage)
                                            && z.D(top.getComponent(), intent.getComponent())
                                            && z.D(top.getCategories(), intent.getCategories())
                            );
                        }
                    }
                    // Same action, data, type, package, component, categories and flag word means
                    // the start repeats the task's root, so bringing the task front is the whole
                    // start: for example a second launcher tap with the same MAIN/LAUNCHER intent.
                    isSourceTaskRecord = sameIntent && destTask.rootIntent.getFlags() == intent.getFlags();
                }

                if (isSourceTaskRecord) {
                    return 0;
                }

                // 下面是 复用 但是 不是 同一个 intent 的
                ActivityRecord targetActivity = null;
                boolean clearTaskIfNeeded = false;
                boolean reuseHandled = false;
                ComponentName component = ActivityStateFixer.getComponent(ai);

                //find the existing single instance
                if (ai.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
                    synchronized (destTask.activities) {
                        ListIterator<ActivityRecord> it = destTask.activities.listIterator(0);
                        while (it.hasNext()) {
                            ActivityRecord r = it.next();
                            if (r.component.equals(component)) {
                                targetActivity = r;
                                break;
                            }
                        }
                    }
                }

                // Takes the newest unfinished instance and marks everything above it finished; for
                // task [A, B, C] starting B, C is finished and B is reused, while CLEAR_TOP on a
                // standard B also finishes B so a fresh B starts.
                if (ai.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                        || shouldClearTop) {
                    synchronized (destTask.activities) {
                        int targetIndex = -1;
                        for (int i = destTask.activities.size() - 1; i >= 0; i--) {
                            ActivityRecord r = destTask.activities.get(i);
                            if (!r.finished && r.component.equals(component)) {
                                targetActivity = r;
                                targetIndex = i;
                                break;
                            }
                        }
                        if (targetIndex >= 0) {
                            clearTaskIfNeeded = true;
                            //SingleTask means ' don't start other activity '. So if there has other activity, finish it.
                            for (int i = targetIndex + 1; i < destTask.activities.size(); i++) {
                                ActivityRecord r = destTask.activities.get(i);
                                r.finished = true;
                            }
                            if (shouldClearTop
                                    && ai.launchMode == ActivityInfo.LAUNCH_MULTIPLE) {
                                // finish the target activity, and create a new one
                                targetActivity.finished = true;
                                targetActivity = null;
                            }
                        }
                        // Set even when no instance was found; this makes the reorder branch below
                        // reuse a match instead of finishing it.
                        reuseHandled = true;
                    }
                }
                // SINGLE_TOP reuses the top only if it is unfinished and the same component;
                // otherwise any target chosen by an earlier branch is kept.
                if (ai.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                        || singleTop) {
                    //get top activity
                    ActivityRecord top = destTask.getTopActivity(false);
                    if (top != null && !top.finished) {
                        if (top.component.equals(component)) {
                            targetActivity = top;
                        }
                    }
                    reuseHandled = true;
                }
                // When the top is the component it is reused; otherwise the newest matching record
                // becomes the target if an earlier branch ran, or is marked finished so a new
                // instance starts in front.
                if (reorderToFront) {
                    ActivityRecord top = destTask.getTopActivity(false);
                    // if top activity's component name equal target component name
                    if (!top.component.equals(component)) {
                        synchronized (destTask.activities) {
                            for (int i = destTask.activities.size() - 1; i >= 0; i--) {
                                ActivityRecord r = destTask.activities.get(i);
                                if (!r.component.equals(component)) {
                                    continue;
                                }
                                if (reuseHandled) {
                                    targetActivity = r;
                                } else {
                                    r.finished = true;
                                    clearTaskIfNeeded = true;
                                }
                                break;
                            }
                        }
                    } else {
                        targetActivity = top;
                    }
                }

                // Reached only with NEW_TASK, since CLEAR_TASK was masked otherwise; every record
                // in the destination task is marked finished.
                if (shouldClearTask) {
                    synchronized (destTask.activities) {
                        for (ActivityRecord r : destTask.activities) {
                            r.finished = true;
                        }
                        clearTaskIfNeeded = true;
                    }
                }
                // Asks the clients to finish every record marked finished in all tasks, not only
                // the destination; a failure on one record is logged and the loop goes on.
                if (clearTaskIfNeeded) {
                    try {
                        for (int i = taskRecords.size(); i > 0; i--) {
                            for (ActivityRecord r : taskRecords.valueAt(i - 1).activities) {
                                if (!r.finished) {
                                    continue;
                                }
                                try {
                                    r.process.client.finishActivity(r.token);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // For this one activity name, reuse starts alternate: the first is recorded and
                // launches normally, the second sends the intent to the task's top record and
                // returns.
                if ("com.tencent.mm.plugin.account.ui.WelcomeActivity".equals(ai.name)) {
                    if (pendingWelcomeNames.contains(ai.name)) {
                        deliverNewIntent(caprisedAppUserId, sourceRecord, findTopActivity(destTask), intent);
                        pendingWelcomeNames.remove(ai.name);
                        return 0;
                    } else {
                        pendingWelcomeNames.add(ai.name);
                    }
                }

                // 如果目标 可有需要复用的 Activity
                if (targetActivity != null) {
                    // The intent is delivered even to a record already marked finished; only an
                    // unfinished target ends the start here, otherwise a new stub instance is
                    // launched below.
                    deliverNewIntent(caprisedAppUserId, sourceRecord, targetActivity, intent);//调用下原来老的
                    if (!targetActivity.finished) {
                        return 0;
                    }
                }
                Intent shadow = createTargetIntent(intent, ai, callingPid, resultTo, caprisedAppUserId);
                if (shadow != null) {
                    shadow.addFlags(newInstanceFlags);
                    IBinder sourceToken = null;
                    // When the activity goes into another task than the caller's, that task's top
                    // record becomes the source token, so the system places the stub in the reused
                    // task.
                    if (sourceTask != destTask && destTask != null) {//调用 前面找到的 对应的 最上层的  Activity
                        sourceRecord = destTask.getTopActivity(false);
                    }
                    if (sourceRecord != null) {  //在 已经启动的 Activity 的记录有就 用之
                        sourceToken = sourceRecord.token;
                    }
                    try {
                        Class<?>[] types;
                        // The start method is read from IActivityManager when present, otherwise
                        // from IActivityTaskManager; its parameter types decide where each
                        // argument goes.
                        if (ref.android.app.IActivityManager.startActivity != null) {
                            types = ref.android.app.IActivityManager.startActivity.getParameterTypes();
                        } else if (ref.android.app.IActivityTaskManager.startActivity != null) {
                            types = ref.android.app.IActivityTaskManager.startActivity.getParameterTypes();
                        } else {
                            types = null;
                        }
                        // Arguments are placed by locating parameter types in the signature rather
                        // than by fixed positions; slots not filled stay null.
                        Object[] args = new Object[types.length];
                        // When the signature begins with an application thread, the host's own
                        // thread is passed.
                        if (types[0] == IApplicationThread.TYPE) {
                            args[0] = ref.android.app.ActivityThread.getApplicationThread.invoke(ChaosCore.instance.activityThread);
                        }
                        int intentIndex = ActivityStateFixer.indexOfType(types, Intent.class);
                        // Result token, resultWho and requestCode are taken as three consecutive
                        // slots starting at the first IBinder at or after index 2.
                        int sourceTokenIndex = ActivityStateFixer.indexOfTypeFrom(types, IBinder.class, 2);
                        int bundleIndex = ActivityStateFixer.indexOfType(types, Bundle.class);
                        // The resolved type is expected right after the intent; it gets the stub's
                        // type, which createTargetIntent set to the flattened real component.
                        int resolvedTypeIndex = intentIndex + 1;
                        args[intentIndex] = shadow; // intent
                        args[sourceTokenIndex] = sourceToken; // resultTo
                        args[sourceTokenIndex + 1] = resolvedType; // resultWho
                        args[sourceTokenIndex + 2] = requestCode; // requestCode
                        if (bundleIndex != -1) {
                            args[bundleIndex] = options; // options
                        }
                        args[resolvedTypeIndex] = shadow.getType(); // resolvedType

                        // android 4.3 及以上 callingPackage=host
                        if (CRuntime.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            // The calling-package slot is expected just before the intent and gets
                            // the host package.
                            args[intentIndex - 1] = ChaosCore.instance.hostPkg;
                        }
                        ActivityStateFixer.fixArgs(types, args);//重新调整  目标
                        if (ref.android.app.IActivityManager.startActivity != null) {
                            ref.android.app.IActivityManager.startActivity.invoke(ref.android.app.ActivityManagerNative.getDefault.invoke(), args);
                        } else if (ref.android.app.IActivityTaskManager.startActivity != null) {
                            ref.android.app.IActivityTaskManager.startActivity.invoke(ref.android.app.ActivityTaskManager.getService.invoke(), args);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any reflective failure returns -1, the same result as a process that
                        // could not be started.
                        return -1;
                    }
                    return 0;
                }
                // Reached when createTargetIntent returned null because the target process could
                // not be started.
                return -1;
            }
        }

        // New-task path, taken when no destination task was found or it was fully finished.
        Intent shadow = createTargetIntent(intent, ai, callingPid, resultTo, caprisedAppUserId);
        if (shadow != null) {
            shadow.addFlags(newInstanceFlags);
            // NEW_TASK together with MULTIPLE_TASK asks the system for a separate task for this
            // stub; below API 21 CLEAR_WHEN_TASK_RESET is added, from 21 NEW_DOCUMENT.
            shadow.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shadow.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            shadow.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            if (CRuntime.SDK_INT < 21) {
                shadow.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            } else {
                shadow.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            }
            // The Bundle overload of startActivity exists from API 16, so options are dropped on
            // older releases.
            if (CRuntime.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ChaosCore.instance.context.startActivity(shadow, options);
            } else {
                ChaosCore.instance.context.startActivity(shadow);
            }
            return 0;
        }
        return -1;
    }

    /**
     * 以 ProxyActivity 为壳子 实际启动真正的 Activity 为业务逻辑的Intent
     */
    public final Intent createTargetIntent(Intent targetActionIntent, ActivityInfo destInfo, int callingPid, IBinder callingToken, int callingUserId) {
        // The caller's intent is copied so the original is left as it was; the copy travels inside
        // the stub intent as an extra.
        Intent innerActionIntent = new Intent(targetActionIntent);
        // Starts the target process when needed; null here makes both launch paths return -1.
        ProcessRecord processRecord = service.startProcessIfNeedLocked(callingUserId, destInfo.processName, destInfo.packageName, -1, callingPid);
        if (processRecord == null) {
            return null;
        }
        Intent proxyActionIntent = new Intent();
        // When running as a 64-bit process and processType is 1, the helper is also asked to start
        // the process by host package, app package and process name.
        if (CRuntime.isRun64BitProcess() && processRecord.processType == 1) {
            PluginProcessHelper.startProcess(ChaosCore.instance.hostPkg,
                    processRecord.info.packageName, processRecord.processName);
        }
        String stubComponentPackage = StubManifest.getStubPkgName(processRecord.processType, CRuntime.is64BitProcess);

        // Decides between the dialog stub and the regular stub from the target theme's window
        // attributes.
        boolean isDialogStyle = false;
        try {
            // Window styleable indices are read through reflection into hidden framework
            // resources.
            int[] windowStyleRes = R_Hide.styleable.Window.get();
            int idxWindowIsTranslucent = R_Hide.styleable.Window_windowIsTranslucent.get();
            int idxWindowIsFloating = R_Hide.styleable.Window_windowIsFloating.get();
            int idxWindowShowWallpaper = R_Hide.styleable.Window_windowShowWallpaper.get();

            // Without plugin resources the check is skipped and the regular stub is used.
            Resources resources = ChaosCore.instance.getPluginResources(destInfo.packageName);
            if (resources != null) {
                Resources.Theme theme = resources.newTheme();
                TypedArray actWindowStyle = theme.obtainStyledAttributes(destInfo.theme, windowStyleRes);
                if (actWindowStyle != null) {
                    // Any of show-wallpaper, translucent or floating, checked in that order,
                    // selects the dialog stub.
                    if (actWindowStyle.getBoolean(idxWindowShowWallpaper, false)) {
                        isDialogStyle = true;
                    } else if (actWindowStyle.getBoolean(idxWindowIsTranslucent, false)) {
                        isDialogStyle = true;
                    } else if (actWindowStyle.getBoolean(idxWindowIsFloating, false)) {
                        isDialogStyle = true;
                    }
                }
            }
        } catch (Throwable t) {
            // Any failure while reading the theme leaves the regular stub in place.
            t.printStackTrace();
        }

        // The dialog stub is chosen by virtual pid only; the regular stub also by screen
        // orientation and process type.
        String realProxyActivityName = (isDialogStyle) ?
                StubManifest.getFakeDialogName(processRecord.vpid) :
                StubManifest.getFakeActivityName(processRecord.vpid, destInfo.screenOrientation, processRecord.processType);
        proxyActionIntent.setClassName(stubComponentPackage, realProxyActivityName);
        Logger.d("startActivityProcess", "intent= " + innerActionIntent + ",info=" + destInfo + ", targetIntent = " + proxyActionIntent + ",callingToken=" + callingToken);
        ComponentName realComponentName = innerActionIntent.getComponent();
        if (realComponentName == null) {
            realComponentName = ActivityStateFixer.getComponent(destInfo);
        }
        // The real target is stored in the MIME type field in "package/class" form, and this type
        // is later passed to the activity manager as the resolved type.
        proxyActionIntent.setType(realComponentName.flattenToString());

        // The caller component comes from the tracked record for the token, or else from the
        // intent-sender mapping held by the service.
        ActivityRecord sourceRecord = findActivityByToken(callingUserId, callingToken);
        ComponentName source;
        if (sourceRecord != null) {
            source = sourceRecord.component;
            Logger.d("ActivityStack", "getCalling activityByToken not null  caller = " + source);
        } else {
            source = VActivityManagerService.get().getCallingComponentNameByIntentSender(callingToken);
            if (source == null) {
                source = null;
            }
            Logger.d("ActivityStack", "getCalling activityByToken is null  caller = " + source);
        }

        // Original intent, activity info, caller, result token and user id travel as extras so the
        // stub side can rebuild the real start.
        proxyActionIntent.putExtra(ChaosConstants.EXTRA_INTENT, innerActionIntent);
        proxyActionIntent.putExtra(ChaosConstants.EXTRA_INFO, destInfo);
        proxyActionIntent.putExtra(ChaosConstants.EXTRA_CALLER, source);
        // The result token is a binder, so it is put through BuildCompat rather than as a plain
        // extra.
        BuildCompat.putBinderExtra(proxyActionIntent, ChaosConstants.EXTRA_RESULT_TO, callingToken);
        proxyActionIntent.putExtra(ChaosConstants.EXTRA_USER_ID, callingUserId);
        return proxyActionIntent;
    }

    /**
     * Keeps only task records whose id still appears among the system's recent tasks, including
     * excluded ones, plus the plugin helper's tasks when running as 64-bit; an exception is logged
     * and stops the pruning wherever it happened.
     */
    public final void removeStaleTasks() {
        try {
            ActivityManager am = (ActivityManager) ChaosCore.instance.context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RecentTaskInfo> recentTaskInfos = new ArrayList<>(am.getRecentTasks(Integer.MAX_VALUE, ActivityManager.RECENT_WITH_EXCLUDED | ActivityManager.RECENT_IGNORE_UNAVAILABLE));
            if (CRuntime.isRun64BitProcess()) {
                List<ActivityManager.RecentTaskInfo> pluginInfoList = PluginProcessHelper.getRecentTasks(Integer.MAX_VALUE, ActivityManager.RECENT_WITH_EXCLUDED | ActivityManager.RECENT_IGNORE_UNAVAILABLE);
                if (pluginInfoList != null) {
                    recentTaskInfos.addAll(pluginInfoList);
                }
            }

            // Iterates backwards so that removeAt on the current index cannot shift records not
            // yet checked.
            for (int i = taskRecords.size(); i > 0; i--) {
                TaskRecord taskRecord = taskRecords.valueAt(i - 1);
                boolean recordContains = false;

                ListIterator<ActivityManager.RecentTaskInfo> it = recentTaskInfos.listIterator();
                while (it.hasNext()) {
                    ActivityManager.RecentTaskInfo info = it.next();
                    if (info.id == taskRecord.taskId) {
                        recordContains = true;
                        // A matched entry is removed from the list, so each recent-task entry can
                        // keep at most one record.
                        it.remove();
                        break;
                    }
                }
                if (!recordContains) {
                    // 系统中已经没有这个任务了
                    synchronized (taskRecords) {
                        taskRecords.removeAt(i - 1);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
