/*
 * Hosts a binder service, running in the host app, that manages plugin apps launched inside stub
 * processes. It allocates one of 50 process slots (childPid) per user, package and process name,
 * launches the stub, and waits for its client binder to attach. Plugin activities are routed
 * through ActivityRouter, services and broadcasts are rewritten into stub or prefixed-action
 * intents, and receiver results are tracked with timeouts. All process bookkeeping (pluginsByUser,
 * processesByPid, processGroups) is guarded by the pluginsByUser monitor, which also carries
 * wait/notify between launchProcess and waitForProcess. The usual order is getOrCreateProcess,
 * then allocateProcess, then launchProcess, then waitForProcess before any call into the plugin
 * client. Settings overrides, badges, launch throttling and permission checks are answered from
 * small local stores.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.ParceledListSlice;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseArray;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.jni.CNative;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A process-wide singleton reached through getInstance. The constructor reads
 * CRuntime.hostContext, so the host context must be set before the first call.
 */
public final class ChaosActivityManagerService extends ActivityManagerBinder {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance to another thread.
     */
    public static volatile ChaosActivityManagerService instance;
    /**
     * Actions that filterPluginActions copies into a rewritten filter. The static block fills it
     * once at class load, and nothing here changes it later.
     */
    public static final HashSet whitelistActions = new HashSet<>();
    /**
     * Maps a user id to a Map from PluginProcessKey(user, package, process) to ProcessRecord. The
     * array object is also the lock for all process bookkeeping and the monitor that
     * waitForProcess waits on and launchProcess notifies.
     */
    public SparseArray pluginsByUser;
    /**
     * Keyed by each record's childPid slot, which allocateProcess hands out in the range 0 to 49,
     * not by the OS pid. The OS pid lives in ProcessRecord.pid and stays 0 until launchProcess
     * fills it.
     */
    public SparseArray processesByPid;
    /**
     * Keyed by childPid; each ProcessGroup counts, per client token, how many times
     * registerPluginClient attached to that process. releaseProcessBinder drops a group once its
     * counts are empty, and allocateProcess reuses the slot of a group that matches the requested
     * process.
     */
    public SparseArray processGroups;
    /**
     * Per user, a map of maps whose values are lists of ProxyBroadcastReceiver. hasReceiverFor
     * scans it while holding its own monitor.
     */
    public SparseArray receiversByUser;
    /**
     * Maps a receiver's pending-result token to an ActivityResult while a broadcast is being
     * delivered. Guarded by its own monitor; entries leave through finishActivity or a failed
     * dispatch, and each entry has a matching delayed message 0 on pendingResultHandler.
     */
    public HashMap pendingReceivers;
    /**
     * Keyed by makeKey(user, package, process). blockedUntil is an SystemClock.uptimeMillis
     * deadline, and all reads and writes happen while holding this map's monitor.
     */
    public final HashMap throttleRecords;
    /**
     * The number of processes allocateProcess kills when all 50 slots are taken; only the first of
     * them gives up its slot to the new process.
     */
    public final byte MAX_PROCESS_COUNT;
    /**
     * Maps a target PackageKey to the PackageKey of the caller that last started an activity in
     * it; a later start of the same target overwrites the earlier caller.
     */
    public final HashMap intentMappings;
    /**
     * A copy of BroadcastActions.protectedActions made in the constructor; sendPluginBroadcast
     * prefixes any outgoing action found here with "plug.action.".
     */
    public final HashSet pluginActions;
    public final SparseArray delegateStates;
    public boolean allowNewProcesses;
    /**
     * Starts false, and isSystemReady reports it as is.
     */
    public boolean systemReady;
    /**
     * -1 means no task is focused; resetFocus puts it back to -1.
     */
    public int focusedTaskId;
    /**
     * Wall-clock time of the last recordRemoval for each user and package. getLastStartTime
     * compares it against a 120 second window, and consumeRestart clears it.
     */
    public final HashMap lastAccessTimes;
    /**
     * Markers of the form "user#package", for example "0#com.example", added by recordRemoval when
     * the app lock asks for it; each one is taken once by consumeRestart.
     */
    public final HashSet pendingRestarts;
    /**
     * The marker most recently taken by consumeRestart. The next recordRemoval for that same
     * marker clears it and adds nothing, which makes the pair one-shot.
     */
    public String lastRemovedKey;
    /**
     * Start timestamps written by recordStartTime and read by getLastStartTime, which also seeds a
     * missing entry with the current time.
     */
    public final HashMap startTimes;
    public final ActivityManager activityManager;
    public final ActivityManagerCache pluginManager;
    /**
     * Maps a PendingIntent binder to an ActionParcel holding user, target package and flags. A
     * cleanup task is posted on the main looper when the first entry goes into an empty map.
     */
    public final PendingIntentRegistry binderRegistry;
    /**
     * Owns the task records; router.store is a SparseArray keyed by task id and serves as its own
     * lock.
     */
    public final ActivityRouter taskManager;
    /**
     * Runs on its own HandlerThread. dispatchReceiver posts message 0 with a receiver token as its
     * timeout, and launchProcess posts DelayedStart runnables here.
     */
    public final ResultHandler pendingResultHandler;
    /**
     * Receives the ServiceEvent messages from sendRegisterMessage on a separate HandlerThread, so
     * that work never runs on the binder caller's thread.
     */
    public final ResultHandler registerHandler;

    static {
        whitelistActions.add("android.intent.action.PACKAGE_FIRST_LAUNCH");
        whitelistActions.add("android.accounts.LOGIN_ACCOUNTS_CHANGED");
    }

    public ChaosActivityManagerService() {
        // Registers this object as the local implementation of its interface descriptor, so an
        // in-process queryLocalInterface returns it directly without any parceling.
        attachInterface(this, "com.welrovex.chaos.host.ICActivityManager");
        pluginsByUser = new SparseArray<>();
        processesByPid = new SparseArray<>();
        processGroups = new SparseArray<>();
        receiversByUser = new SparseArray<>();
        pendingReceivers = new HashMap<>();
        throttleRecords = new HashMap<>();
        MAX_PROCESS_COUNT = 5;
        intentMappings = new HashMap<>();
        pluginActions = new HashSet<>();
        delegateStates = new SparseArray<>();
        allowNewProcesses = true;
        systemReady = false;
        focusedTaskId = -1;
        lastAccessTimes = new HashMap<>();
        pendingRestarts = new HashSet<>();
        lastRemovedKey = null;
        startTimes = new HashMap<>();
        // "activity" is Context.ACTIVITY_SERVICE; this manager later supplies host running
        // services, recent tasks and process lists to filter.
        activityManager = (ActivityManager) CRuntime.hostContext.getSystemService("activity");
        pluginManager = ActivityManagerCache.getInstance();
        pluginsByUser = new SparseArray<>();
        processesByPid = new SparseArray<>();
        processGroups = new SparseArray<>();
        // The registry's handler, entry map and cleanup runnable are set field by field after
        // construction; storeIntentRecord expects all three to be non-null.
        PendingIntentRegistry registry = new PendingIntentRegistry((byte) 5, false);
        registry.handler = new Handler(Looper.getMainLooper());
        registry.entries = new HashMap<>();
        registry.cleanupTask = new CleanupRunnable(registry, (byte) 11);
        binderRegistry = registry;
        // The router starts disabled and keeps its own ActivityManager, which it uses for
        // moveTaskToFront and getRecentTasks.
        ActivityRouter router = new ActivityRouter((byte) 3);
        router.store = new SparseArray<>();
        router.extra = new RouterHandler(router, Looper.getMainLooper(), (byte) 9);
        router.enabled = false;
        router.source = (ActivityManager) CRuntime.hostContext.getSystemService("activity");
        taskManager = router;
        receiversByUser = new SparseArray<>();
        pendingReceivers = new HashMap<>();
        // Each HandlerThread is started before getLooper is called, because
        // HandlerThread.getLooper returns null for a thread that is not alive.
        HandlerThread resultThread = new HandlerThread("CAMS-PendingResult");
        resultThread.start();
        pendingResultHandler = new ResultHandler(this, resultThread.getLooper(), (byte) 0);
        HandlerThread registerThread = new HandlerThread("CAMS-RegisterStaticReceiver");
        registerThread.start();
        registerHandler = new ResultHandler(this, registerThread.getLooper(), (byte) 1);
        // Copies the shared protected actions into this instance's own set so that
        // sendPluginBroadcast can test membership without touching the shared set.
        for (String action : (HashSet<String>) BroadcastActions.protectedActions) {
            pluginActions.add(action);
        }
    }

    /**
     * Builds the throttle key, e.g. (0, "a.b", ":p") gives "0|a.b|:p". isThrottled and
     * checkStartActivity match by the prefix "0|a.b|", and the trailing bar keeps "a.b" from
     * matching "a.bc".
     */
    public static String makeKey(int userId, String packageName, String processName) {
        return userId + "|" + packageName + "|" + processName;
    }

    /**
     * Double-checked locking: the unsynchronized read serves the common case, and the second check
     * under the class lock makes sure only one instance is ever built.
     */
    public static ChaosActivityManagerService getInstance() {
        ChaosActivityManagerService current = ChaosActivityManagerService.instance;
        if (current == null) {
            synchronized (ChaosActivityManagerService.class) {
                if (ChaosActivityManagerService.instance == null) {
                    ChaosActivityManagerService.instance = new ChaosActivityManagerService();
                }
                return ChaosActivityManagerService.instance;
            }
        }
        return current;
    }

    public static void checkRefCounts(HashMap map) {
        if (!map.isEmpty()) {
            for (Integer count : (Collection<Integer>) map.values()) {}
        }
    }

    @Override
    public final boolean queryComponentResult(int userId, String processName, ComponentName componentName, int operation) {
        ProcessRecord record;
        synchronized (pluginsByUser) {
            record = getProcessRecord(userId, componentName.getPackageName(), processName);
        }
        if (record != null) {
            AppThread client = record.info;
            if (client != null) {
                try {
                    return client.notifyServiceStop(componentName, operation);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public final int getNeighborTaskId(int taskId, IBinder token, int offset, boolean samePackage) {
        ActivityRouter router = this.taskManager;
        synchronized ((SparseArray) router.store) {
            TaskRecord task = (TaskRecord) ((SparseArray) router.store).get(taskId);
            if (task != null) {
                int size = task.activities.size();
                for (int index = size - 1; index >= 0; index--) {
                    ActivityRecord record = (ActivityRecord) task.activities.get(index);
                    if (record.token == token) {
                        int targetIndex = index + offset;
                        if (targetIndex >= 0 && targetIndex < size) {
                            ActivityRecord targetRecord = (ActivityRecord) task.activities.get(targetIndex);
                            if (samePackage && !TextUtils.equals(record.componentName.getPackageName(),
                                    targetRecord.componentName.getPackageName())) {
                                return -1;
                            }
                            return targetRecord.flags;
                        }
                        return -1;
                    }
                }
                return -1;
            }
            return -1;
        }
    }

    @Override
    public final int getTokenFlag(int userId, IBinder binder) {
        // The registry stores the user id in ActionParcel.taskType, so a token registered for
        // another user gives -1, just like an unknown token.
        ActionParcel actionParcel = binderRegistry.find(binder);
        if (actionParcel != null && userId == actionParcel.taskType) {
            return actionParcel.flags;
        }
        return -1;
    }

    @Override
    public final IBinder getContentProvider(int userId, ProviderInfo info) {
        String packageName = info.packageName;
        int targetUserId = GoogleServicesFilter.packageLabels.containsKey(packageName) ? 0 : userId;
        int childPid = getOrCreateProcess(info.packageName, info.processName, true, targetUserId,
                IntentUtils.describeProvider(info));
        if (childPid >= 0) {
            ProcessRecord record = waitForProcess(childPid, true);
            if (record != null) {
                try {
                    return record.info.getProviderHolder(record.uid, info);
                } catch (Throwable e) {
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public final void registerPluginClient(int userId, AppThread client, IBinder token, int childPid, ComponentName componentName) {
        synchronized (pluginsByUser) {
            ProcessRecord record = waitForProcess(childPid, true);
            if (record != null) {
                AppThread recordClient = record.info;
                if (recordClient == null) {
                    return;
                }
                try {
                    recordClient.attachService(client, token, componentName);
                    ProcessGroup group = (ProcessGroup) processGroups.get(childPid);
                    // The group is keyed by the target slot and created on the first attach, so
                    // releaseProcessBinder can later find every process a token is attached to.
                    if (group == null) {
                        group = new ProcessGroup(record);
                        processGroups.put(record.childPid, group);
                    }
                    ProcessRecord callerRecord = findProcessRecord(userId, client);
                    if (callerRecord != null) {
                        callerRecord.receivers.add(token);
                        callerRecord.receivers.size();
                    }
                    Integer count = (Integer) group.refCounts.get(token);
                    group.refCounts.put(token, count != null ? 1 + count.intValue() : 1);
                    checkRefCounts(group.refCounts);
                } catch (Exception e) {}
                return;
            }
        }
    }

    @Override
    public final boolean hasReceiverFor(Intent intent, int userId) {
        try {
            Map processMap = (Map) pluginsByUser.get(userId);
            if (processMap != null) {
                Iterator iterator = processMap.values().iterator();
                while (iterator.hasNext()) {
                    for (ArrayList filters : (Collection<ArrayList>) ((ProcessRecord) iterator.next()).services.values()) {
                        if (filters != null) {
                            int size = filters.size();
                            for (int index = 0; index < size; index++) {
                                IntentFilter filter = (IntentFilter) filters.get(index);
                                if (filter.match(null, intent, false, ChaosActivityManagerService.class.getSimpleName()) >= 0) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            synchronized (this.receiversByUser) {
                for (int index = 0; index < this.receiversByUser.size(); index++) {
                    for (Map receiversByComponent : (Collection<Map>) ((Map) this.receiversByUser.valueAt(index)).values()) {
                        Iterator iterator = receiversByComponent.values().iterator();
                        while (iterator.hasNext()) {
                            for (ProxyBroadcastReceiver proxy : (List<ProxyBroadcastReceiver>) iterator.next()) {
                                if (proxy != null) {
                                    IntentFilter[] filters = proxy.caller.filters;
                                    if (filters.length > 0) {
                                        for (IntentFilter filter : filters) {
                                            if (filter.match(null, intent, false, ChaosActivityManagerService.class.getSimpleName()) >= 0) {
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
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final void unbindPluginClient(int userId, AppThread client, IBinder token) {
        ProcessRecord record;
        synchronized (pluginsByUser) {
            record = findProcessRecord(userId, client);
        }
        if (record != null) {
            synchronized (record.services) {
                ArrayList filters = (ArrayList) record.services.remove(token);
                return;
            }
        }
    }

    @Override
    public final ParceledListSlice getServices(int userId, int maxServices, String callingPackage) {
        List services = null;
        try {
            services = activityManager.getRunningServices(maxServices);
            if (services == null) {
                services = new ArrayList<>();
            }
            Iterator iterator = services.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningServiceInfo info = (ActivityManager.RunningServiceInfo) iterator.next();
                if (info.uid == android.os.Process.myUid()
                        && StubIntents.parseStubIndex(info.service.getClassName(), "com.welrovex.chaos.plugin.stub.ServiceStub$P") >= 0) {
                    iterator.remove();
                }
            }
            Map processes = null;
            synchronized (pluginsByUser) {
                Map processMap = (Map) pluginsByUser.get(userId);
                if (processMap != null) {
                    processes = new HashMap<>(processMap);
                }
            }
            if (processes != null) {
                for (ProcessRecord record : (Collection<ProcessRecord>) processes.values()) {
                    AppThread client = record.info;
                    if (client == null) {
                        continue;
                    }
                    ArrayList pluginServices = client.getRunningServices();
                    if (pluginServices != null) {
                        services.addAll(pluginServices);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ParceledListSlice(services);
    }

    @Override
    public final ArrayList getPackageBadges() {
        SparseArray packageBadges = BadgeManager.getInstance().badgeCounts;
        ArrayList badges = new ArrayList<>();
        try {
            int size = packageBadges.size();
            for (int i = 0; i < size; i++) {
                int userId = packageBadges.keyAt(i);
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) packageBadges.valueAt(i)).entrySet()) {
                    String pkgName = (String) entry.getKey();
                    Integer count = (Integer) entry.getValue();
                    if (count != null && count.intValue() > 0) {
                        badges.add(new BadgeTarget(userId, pkgName, Math.min(count.intValue(), 99)));
                    }
                }
            }
            return badges;
        } catch (Exception e) {
            e.printStackTrace();
            return badges;
        }
    }

    @Override
    public final IntentFilter filterPluginActions(IntentFilter intentFilter) {
        HashSet matchedActions = new HashSet<>();
        Iterator<String> actionsIterator = intentFilter.actionsIterator();
        while (actionsIterator.hasNext()) {
            String action = actionsIterator.next();
            if (whitelistActions.contains(action)) {
                matchedActions.add(action);
            }
        }
        if (matchedActions.size() <= 0) {
            return null;
        }
        IntentFilter filterCopy = new IntentFilter(intentFilter);
        for (String action : (HashSet<String>) matchedActions) {
            String tag = StubIntents.TAG;
            if (action != null && !action.startsWith("plug.action.")) {
                action = StringUtils.addPrefix("plug.action.", action);
            }
            filterCopy.addAction(action);
        }
        return filterCopy;
    }

    @Override
    public final void updateBadge(int userId, int badgeCount, String packageName, String className) {
        try {
            BadgeManager.getInstance().setBadge(userId, badgeCount, packageName);
        } catch (Exception e) {}
    }

    @Override
    public final PackageKey findPackageRecord(int userId, String packageName) {
        PackageKey key = new PackageKey(userId, packageName);
        return (PackageKey) intentMappings.get(key);
    }

    @Override
    public final void recordStartTime(int userId, long timestamp, String packageName) {
        UserPackageKey key = new UserPackageKey(userId, packageName);
        Long startTime = timestamp;
        startTimes.put(key, startTime);
    }

    @Override
    public final void startPluginService(Intent intent, int userId) {
        ResolveInfo resolveInfo = ActivityManagerCache.getInstance().resolveService(intent, userId);
        ServiceInfo serviceInfo;
        if (resolveInfo != null) {
            serviceInfo = resolveInfo.serviceInfo;
        } else {
            serviceInfo = null;
        }
        if (serviceInfo != null) {
            String packageName = serviceInfo.packageName;
            int targetUserId = GoogleServicesFilter.packageLabels.containsKey(packageName) ? 0 : userId;
            String pluginPackage = serviceInfo.packageName;
            if (ActivityManagerCache.isPluginInstalled(targetUserId, pluginPackage)) {
                if (GoogleServicesFilter.isGooglePackage(serviceInfo.packageName) && !GoogleServicesFilter.gmsEnabled) {
                    return;
                }
                intent = StubIntents.createServiceStubIntent(targetUserId,
                        getOrCreateProcess(serviceInfo.packageName, serviceInfo.processName, true, targetUserId,
                                IntentUtils.describeService(serviceInfo, intent)),
                        intent, serviceInfo);
            }
            if (intent != null) {
                try {
                    CRuntime.hostContext.startService(intent);
                } catch (Exception e) {}
            }
        }
    }

    @Override
    public final long getLastStartTime(int userId, String packageName) {
        UserPackageKey key = new UserPackageKey(userId, packageName);
        Long lastAccessTime = (Long) lastAccessTimes.get(key);
        Long resultTime = System.currentTimeMillis();
        if (lastAccessTime != null && System.currentTimeMillis() - lastAccessTime > 120000L) {
            HashMap times = this.startTimes;
            resultTime = (Long) times.get(key);
            if (resultTime == null) {
                resultTime = System.currentTimeMillis();
                times.put(key, resultTime);
            }
        }
        return resultTime;
    }

    public final ProcessRecord allocateProcess(int userId, String packageName, String processName, String hostingType) {
        // Throttling applies only to activity launches, meaning hostingType strings that start
        // with "Activity". While the block deadline lies in the future, no slot is allocated and
        // null is returned.
        if (hostingType != null && hostingType.startsWith("Activity") && !TextUtils.isEmpty(packageName)) {
            synchronized (throttleRecords) {
                ThrottleRecord throttle = (ThrottleRecord) throttleRecords.get(makeKey(userId, packageName, processName));
                if (throttle != null && throttle.blockedUntil > 0L) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (throttle.blockedUntil > uptimeMillis) {
                        // lastReportTime is refreshed at most once every 10 000 ms of uptime while
                        // the block lasts; nothing else here reads it.
                        if (uptimeMillis - throttle.lastReportTime > 10000L) {
                            throttle.lastReportTime = uptimeMillis;
                        }
                        return null;
                    }
                    // An expired block is cleared here, so later checks see blockedUntil as 0
                    // without comparing times again.
                    throttle.blockedUntil = 0L;
                }
            }
        }
        int childPid;
        synchronized (pluginsByUser) {
            // Reuse the slot kept for the same process, else a free slot, else kill the oldest processes
            findSlot:
            {
                for (int index = 0; index < processGroups.size(); index++) {
                    ProcessGroup group = (ProcessGroup) processGroups.valueAt(index);
                    if (TextUtils.equals(group.processName, processName) && TextUtils.equals(group.packageName, packageName)
                            && userId == group.uid) {
                        // The matching group's old entries are removed so the new record can take
                        // over that slot cleanly; registerProcess then puts the new record under
                        // the same childPid.
                        processesByPid.remove(group.childPid);
                        processGroups.remove(group.childPid);
                        childPid = group.childPid;
                        break findSlot;
                    }
                }
                // Takes the lowest slot from 0 to 49 that has no record in processesByPid.
                for (childPid = 0; childPid < 50; childPid++) {
                    if (processesByPid.get(childPid) == null) {
                        break findSlot;
                    }
                }
                // This point is reached only when all 50 slots hold records, so the list has at
                // least 50 entries and indexes 0 to 4 exist. After sorting with SortComparator
                // mode 2, the first MAX_PROCESS_COUNT processes are killed, and the first one's
                // slot goes to the new process.
                ArrayList procList = new ArrayList<>();
                for (int index = 0; index < processesByPid.size(); index++) {
                    procList.add((ProcessRecord) processesByPid.valueAt(index));
                }
                Collections.sort(procList, new SortComparator((byte) 2));
                childPid = -1;
                for (int index = 0; index < MAX_PROCESS_COUNT; index++) {
                    ProcessRecord procRecord = (ProcessRecord) procList.get(index);
                    if (index == 0) {
                        childPid = procRecord.childPid;
                    }
                    android.os.Process.killProcess(procRecord.pid);
                }
            }
        }
        if (childPid == -1) {
            return null;
        }
        // The new record is marked starting and registered in both maps before it is launched. A
        // concurrent getOrCreateProcess then finds it instead of allocating a second slot, and
        // waitForProcess keeps waiting while starting is true. Callers hold pluginsByUser, which
        // registerProcess relies on.
        ProcessRecord record = new ProcessRecord();
        record.hostingType = "";
        record.removed = false;
        record.killedByUser = false;
        record.isRunActivity = false;
        record.starting = false;
        record.pid = 0;
        record.childPid = childPid;
        record.info = null;
        HashSet packages = record.packages = new HashSet<>();
        record.packageName = null;
        record.processName = null;
        record.services = new HashMap<>();
        record.receivers = new HashSet<>();
        record.uid = userId;
        record.childPid = childPid;
        record.processName = processName;
        record.packageName = packageName;
        record.hostingType = hostingType == null ? "" : hostingType;
        packages.add(packageName);
        record.starting = true;
        registerProcess(record);
        return record;
    }

    @Override
    public final ParceledListSlice getRecentTasks2(int userId, int maxNum, int flags, String packageName) {
        ActivityRouter router = this.taskManager;
        List<ActivityManager.RecentTaskInfo> recentTasks = ((ActivityManager) router.source).getRecentTasks(Integer.MAX_VALUE, flags);
        synchronized ((SparseArray) router.store) {
            Iterator<ActivityManager.RecentTaskInfo> taskIterator = recentTasks.iterator();
            while (taskIterator.hasNext()) {
                ActivityManager.RecentTaskInfo info = taskIterator.next();
                int taskId = info.id;
                // A task id of -1 means the task is not running. It is kept only when
                // VersionUtils.supportsTaskActivities holds, neither base nor top activity passes
                // ActivityRouter.isOwnPackage, and the base intent parses as a stub for this user
                // and package. Every other such task is removed.
                if (taskId == -1) {
                    if (ActivityRouter.isOwnPackage(info.origActivity)) {
                        info.origActivity = null;
                    }
                    if (VersionUtils.supportsTaskActivities() && !ActivityRouter.isOwnPackage(info.baseActivity)
                            && !ActivityRouter.isOwnPackage(info.topActivity)) {
                        StubInfo stubInfo = StubIntents.parseStubIntent(info.baseIntent);
                        if (stubInfo != null) {
                            info.baseIntent = stubInfo.intent;
                            if (stubInfo.userId == userId && stubInfo.componentName.getPackageName().equals(packageName)) {
                                continue;
                            }
                            taskIterator.remove();
                            continue;
                        }
                    }
                    taskIterator.remove();
                    continue;
                }
                // A running task unknown to the router is kept only if its base intent parses as a
                // stub for this user and package; the base intent is then replaced with the plugin
                // intent it wraps.
                TaskRecord task = (TaskRecord) ((SparseArray) router.store).get(taskId);
                if (task == null) {
                    StubInfo stubInfo = StubIntents.parseStubIntent(info.baseIntent);
                    if (stubInfo != null) {
                        if (stubInfo.userId == userId && stubInfo.componentName.getPackageName().equals(packageName)) {
                            info.baseIntent = stubInfo.intent;
                            continue;
                        }
                        taskIterator.remove();
                        continue;
                    }
                    taskIterator.remove();
                    continue;
                }
                // For a router-known task of this user and package, components that pass
                // ActivityRouter.isOwnPackage are replaced. The base activity is taken from the
                // task's root intent. The top activity is taken from the last activity record, or
                // from the root intent when the task has no records.
                if (task.userId == userId && task.packageName.equals(packageName)) {
                    if (ActivityRouter.isOwnPackage(info.origActivity)) {
                        info.origActivity = null;
                    }
                    if (VersionUtils.supportsTaskActivities() && ActivityRouter.isOwnPackage(info.baseActivity)) {
                        Intent rootIntent = task.rootIntent;
                        if (rootIntent != null && rootIntent.getComponent() != null) {
                            info.baseActivity = task.rootIntent.getComponent();
                        }
                    }
                    if (VersionUtils.supportsTaskActivities() && ActivityRouter.isOwnPackage(info.topActivity)) {
                        Intent rootIntent = task.rootIntent;
                        if (rootIntent != null && rootIntent.getComponent() != null || task.activities.size() != 0) {
                            if (task.activities.size() != 0) {
                                ArrayList activities = task.activities;
                                info.topActivity = ((ActivityRecord) activities.get(activities.size() - 1)).componentName;
                                continue;
                            }
                            info.topActivity = task.rootIntent.getComponent();
                        }
                    }
                    continue;
                }
                taskIterator.remove();
            }
        }
        // subList returns a view backed by the filtered list, which is then parceled as it stands.
        List<ActivityManager.RecentTaskInfo> list = recentTasks.size() > maxNum ? recentTasks.subList(0, maxNum) : recentTasks;
        return new ParceledListSlice(list);
    }

    /**
     * Chooses how the plugin activity joins a task. It returns the intent that
     * ActivityRouter.buildActivityIntent builds for either a new task or an existing one brought
     * to the front. The caller-to-target package mapping is recorded first so findPackageRecord
     * can answer later.
     */
    public final Intent resolveActivityIntent(int userId, int callerUserId, String callerPackage, String callerName, Intent intent,
            ActivityInfo activityInfo, int requestCode) {
        PackageKey targetKey = new PackageKey(userId, activityInfo.packageName);
        PackageKey callerKey = new PackageKey(callerUserId, callerPackage);
        this.intentMappings.put(targetKey, callerKey);
        ActivityRouter router = this.taskManager;
        boolean forResult;
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK and 67108864 is FLAG_ACTIVITY_CLEAR_TOP. A
        // result is expected only for a non-negative request code when neither flag is set.
        // 33554432, checked next, is FLAG_ACTIVITY_FORWARD_RESULT.
        if (requestCode >= 0 && !ActivityRouter.hasFlag(intent, 268435456) && !ActivityRouter.hasFlag(intent, 67108864)) {
            forResult = true;
        } else {
            forResult = false;
        }
        boolean forwardResult = ActivityRouter.hasFlag(intent, 33554432);
        int taskMode;
        int clearMode;
        // An activity whose class name ends with that fixed entry-activity suffix skips all flag
        // handling and gets taskMode 1 and clearMode 1. It therefore always gets a new task, and
        // its component is left as given.
        if (!activityInfo.name.endsWith(".tiktokapi.TikTokEntryActivity")) {
            if (intent.getComponent() == null) {
                intent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
            }
            // CLEAR_TOP removes FLAG_ACTIVITY_REORDER_TO_FRONT (131072) and selects clearMode 4.
            // FLAG_ACTIVITY_CLEAR_TASK (32768) selects clearMode 2 only together with NEW_TASK;
            // without NEW_TASK it is stripped from the intent.
            boolean clearTop = ActivityRouter.hasFlag(intent, 67108864);
            taskMode = 4;
            if (clearTop) {
                ActivityRouter.clearFlags(intent, 131072);
                clearMode = 4;
            } else {
                clearMode = 1;
            }
            if (ActivityRouter.hasFlag(intent, 32768)) {
                if (ActivityRouter.hasFlag(intent, 268435456)) {
                    clearMode = 2;
                } else {
                    ActivityRouter.clearFlags(intent, 32768);
                }
            }
            int documentMode;
            // ActivityInfo.documentLaunchMode 1 (intoExisting) maps to taskMode 3 with clearMode
            // 2, and 2 (always) maps to 4. Any other value, or a platform without document launch
            // mode, maps to 1.
            if (VersionUtils.supportsDocumentLaunchMode()) {
                int documentLaunchMode = activityInfo.documentLaunchMode;
                if (documentLaunchMode == 1) {
                    documentMode = 3;
                    clearMode = 2;
                } else if (documentLaunchMode == 2) {
                    documentMode = 4;
                } else {
                    documentMode = 1;
                }
            } else {
                documentMode = 1;
            }
            // With NEW_TASK the task mode becomes 2 unless FLAG_ACTIVITY_MULTIPLE_TASK (134217728)
            // is also set, in which case it stays 4. Without NEW_TASK the document mode decides.
            // Example: no flags and documentLaunchMode 0 give 1, which is raised to 2 below.
            if (ActivityRouter.hasFlag(intent, 268435456)) {
                if (!ActivityRouter.hasFlag(intent, 134217728)) {
                    taskMode = 2;
                }
            } else {
                taskMode = documentMode;
            }
            if (clearMode == 1 && ActivityRouter.hasFlag(intent, 131072)) {
                clearMode = 3;
            }
            if (taskMode == 1) {
                taskMode = 2;
            }
        } else {
            taskMode = 1;
            clearMode = 1;
        }
        String taskKey = ActivityRouter.getTaskKey(activityInfo);
        TaskRecord targetTask;
        // Mode 2 looks up an existing task by the activity's task key, mode 3 by the intent; any
        // other mode always starts a new task.
        if (taskMode == 2) {
            targetTask = router.findRecord(userId, taskKey);
        } else if (taskMode == 3) {
            targetTask = router.findRecordByIntent(intent, userId);
        } else {
            targetTask = null;
        }
        // 2097152 is FLAG_ACTIVITY_RESET_TASK_IF_NEEDED; when it is set, the router is not asked
        // whether a matching task exists and no refresh message is sent.
        boolean notifyRouter = !ActivityRouter.hasFlag(intent, 2097152) ? router.hasMatchingTask(userId, targetTask, taskKey) : false;
        if (targetTask == null) {
            return ActivityRouter.buildActivityIntent(userId, null, callerPackage, callerName, intent, activityInfo, taskKey, null, 1,
                    forResult, forwardResult);
        }
        ((ActivityManager) router.source).moveTaskToFront(targetTask.taskId, 0);
        if (notifyRouter) {
            // Removing pending messages before sending one means that a burst of launches leaves
            // only a single queued message 0 on the router handler.
            Handler handler = (RouterHandler) router.extra;
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }
        // When the task has no live activity record, the new intent becomes its root; otherwise
        // the task keeps its recorded root intent.
        boolean restartTask = ActivityRouter.findLiveRecord(targetTask) == null;
        Intent rootIntent = restartTask ? intent : targetTask.rootIntent;
        Intent targetIntent = ActivityRouter.buildActivityIntent(userId, null, callerPackage, callerName, intent, activityInfo,
                targetTask.affinity, rootIntent, clearMode, forResult, forwardResult);
        if (targetIntent != null && restartTask) {
            // The host starts a fresh task for the restarted root.
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | targetIntent.getFlags());
        }
        return targetIntent;
    }

    /**
     * Gathers the matching records of every user under the lock and kills them after releasing it.
     * Records whose plugin exists and is not independent are skipped. The flags are set before the
     * kill so that later bookkeeping can tell the death was requested.
     */
    public final void killPackageProcesses(String packageName) {
        ArrayList list = new ArrayList<>();
        int index;
        synchronized (pluginsByUser) {
            SparseArray processById = this.processesByPid;
            index = 0;
            if (processById != null) {
                for (int i = 0; i < this.processesByPid.size(); i++) {
                    ProcessRecord appProcess = (ProcessRecord) this.processesByPid.valueAt(i);
                    if (packageName.equals(appProcess.packageName)) {
                        list.add(appProcess);
                    }
                }
            }
        }
        int size = list.size();
        while (index < size) {
            Object object = list.get(index);
            index++;
            ProcessRecord record = (ProcessRecord) object;
            ActivityManagerCache.getInstance();
            PluginLiteInfo plugin = ActivityManagerCache.getPlugin(record.uid, record.packageName);
            if (plugin != null && !plugin.independent) {
                continue;
            }
            record.killedByUser = true;
            record.removed = true;
            android.os.Process.killProcess(record.pid);
        }
    }

    @Override
    public final void sendRegisterMessage(int userId, String name) {
        Message message = Message.obtain();
        message.obj = new ServiceEvent(userId, name, 0);
        registerHandler.sendMessage(message);
    }

    @Override
    public final Intent[] startActivities(int userId, AppThread client, IBinder token, Intent[] intents, ActivityInfo[] infos, Bundle bundle) {
        ProcessRecord processRecord;
        synchronized (pluginsByUser) {
            processRecord = findProcessRecord(userId, client);
        }
        if (processRecord != null) {
            ActivityRouter router = this.taskManager;
            Intent[] resultIntents;
            synchronized ((SparseArray) router.store) {
                ActivityRecord activityRecord = router.findRecordByBinder(processRecord, token);
                resultIntents = router.startActivitiesInternal(userId, activityRecord != null ? activityRecord.task : null, activityRecord,
                        intents, infos, bundle);
            }
            return resultIntents;
        }
        return null;
    }

    @Override
    public final int getUserIdByPid(int pid) {
        synchronized (pluginsByUser) {
            int count = processesByPid.size();
            for (int i = 0; i < count; i++) {
                ProcessRecord record = (ProcessRecord) processesByPid.valueAt(i);
                if (record.pid == pid) {
                    return record.uid;
                }
            }
            return 0;
        }
    }

    @Override
    public final boolean hasRunningTask(int userId, String name) {
        try {
            Map userProcesses = (Map) pluginsByUser.get(userId);
            if (userProcesses != null && (ProcessRecord) userProcesses.get(new PluginProcessKey(userId, name, name)) != null
                    && taskManager.getRunningTasks2(userId, 100, name).size() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final ProcessRecord waitForProcess(int childPid, boolean wait) {
        // Negative slot values, which getOrCreateProcess returns as error codes, give null
        // immediately, and so does a slot with no record.
        if (childPid >= 0) {
            ProcessRecord record;
            synchronized (pluginsByUser) {
                record = (ProcessRecord) processesByPid.get(childPid);
            }
            if (record != null && record.info == null) {
                if (!wait) {
                    return null;
                }
                // Waits for at most 5000 ms in total. The remaining time is recomputed after each
                // wakeup, so unrelated notifyAll calls do not extend the deadline. The wait ends
                // early when launchProcess sets the client or clears starting on failure.
                long deadline = SystemClock.uptimeMillis() + 5000L;
                synchronized (pluginsByUser) {
                    while (record.info == null && record.starting) {
                        long remaining = deadline - SystemClock.uptimeMillis();
                        if (remaining <= 0L) {
                            break;
                        }
                        try {
                            pluginsByUser.wait(remaining);
                            continue;
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                        break;
                    }
                }
                if (record.info == null) {
                    return null;
                }
            }
            return record;
        }
        return null;
    }

    @Override
    public final void storeIntentRecord(int userId, IBinder binder, String targetPackage, int flags) {
        PendingIntentRegistry registry = this.binderRegistry;
        synchronized ((HashMap) registry.entries) {
            if (((HashMap) registry.entries).size() == 0) {
                ((Handler) registry.handler).postDelayed((CleanupRunnable) registry.cleanupTask, 300000L);
            }
            ActionParcel parcel = (ActionParcel) ((HashMap) registry.entries).get(binder);
            if (parcel == null) {
                HashMap entries = (HashMap) registry.entries;
                ActionParcel newParcel = new ActionParcel();
                newParcel.url = targetPackage;
                // Writing the raw binder into a Parcel and reading it back with
                // readPendingIntentOrNullFromParcel wraps it as a PendingIntent. The parcel is
                // recycled in finally even if the read throws.
                Parcel data = Parcel.obtain();
                data.writeStrongBinder(binder);
                data.setDataPosition(0);
                PendingIntent pendingIntent;
                try {
                    pendingIntent = PendingIntent.readPendingIntentOrNullFromParcel(data);
                } finally {
                    data.recycle();
                }
                newParcel.pendingIntent = pendingIntent;
                newParcel.flags = flags;
                newParcel.taskType = userId;
                entries.put(binder, newParcel);
            } else {
                parcel.taskType = userId;
                parcel.url = targetPackage;
                parcel.flags = flags;
            }
        }
    }

    /**
     * Matches by binder identity (asBinder ==) among the user's records and skips records whose
     * client has not attached yet. Callers are expected to hold pluginsByUser.
     */
    public final ProcessRecord findProcessRecord(int userId, AppThread client) {
        if (client == null) {
            return null;
        }
        Map processMap = (Map) pluginsByUser.get(userId);
        if (processMap == null) {
            return null;
        }
        for (ProcessRecord record : (Collection<ProcessRecord>) processMap.values()) {
            IInterface recordClient = record.info;
            if (recordClient == null || recordClient.asBinder() != client.asBinder()) {
                continue;
            }
            return record;
        }
        return null;
    }

    @Override
    public final ArrayList getProcessMemory(int type) {
        HashMap uidPidMap = new HashMap<>();
        synchronized (this.pluginsByUser) {
            int size = this.pluginsByUser.size();
            for (int i = 0; i < size; i++) {
                for (ProcessRecord record : (Collection<ProcessRecord>) ((Map) this.pluginsByUser.valueAt(i)).values()) {
                    PluginLiteInfo lite = PluginManager.getInstance().findPlugin(record.uid, record.packageName, true);
                    if (lite != null) {
                        boolean independent = lite.independent;
                        if (independent && type == 0 || (!independent && type == 1 || lite.hidden)) {
                            continue;
                        }
                        ProcessMemoryInfo info = (ProcessMemoryInfo) uidPidMap.get(record.packageName + "@" + record.uid);
                        if (info == null) {
                            info = new ProcessMemoryInfo();
                            info.pids = new int[0];
                            info.pkg = record.packageName;
                            uidPidMap.put(record.packageName + "@" + record.uid, info);
                            info.appName = lite.name;
                            info.userId = lite.userId;
                        }
                        int oldLen = info.pids.length;
                        int[] newPids = new int[oldLen + 1];
                        System.arraycopy(info.pids, 0, newPids, 0, oldLen);
                        newPids[oldLen] = record.pid;
                        info.pids = newPids;
                    }
                }
            }
        }
        ArrayList result = new ArrayList<>();
        Iterator iter = uidPidMap.entrySet().iterator();
        ActivityManager am = (ActivityManager) CRuntime.hostContext.getSystemService("activity");
        while (iter.hasNext()) {
            ProcessMemoryInfo info = (ProcessMemoryInfo) ((Map.Entry) iter.next()).getValue();
            Debug.MemoryInfo[] memInfos = am.getProcessMemoryInfo(info.pids);
            long totalDirty = 0L;
            // Sums total shared dirty and total private dirty (in kB) over the group's pids. For
            // example, (100, 300) and (50, 200) give 650.
            for (Debug.MemoryInfo memInfo : memInfos) {
                int totalPrivateDirty = memInfo.getTotalPrivateDirty();
                totalDirty += (long) (memInfo.getTotalSharedDirty() + totalPrivateDirty);
            }
            info.memory = totalDirty;
            result.add(info);
        }
        return result;
    }

    /**
     * A plain lookup by (user, package, process); the caller must hold pluginsByUser.
     */
    public final ProcessRecord getProcessRecord(int userId, String packageName, String processName) {
        Map processMap = (Map) pluginsByUser.get(userId);
        if (processMap != null) {
            return (ProcessRecord) processMap.get(new PluginProcessKey(userId, packageName, processName));
        }
        return null;
    }

    @Override
    public final void addRecord(int userId, AppThread appThread, IBinder token, ComponentName componentName, int pid, int key2,
            String info, String streamType, int streamParameter, Intent intent, int originalMaxSize, int originalNetworkType,
            int originalCompletionStatus) {
        synchronized (pluginsByUser) {
            ProcessRecord record = findProcessRecord(userId, appThread);
            if (record != null) {
                record.isRunActivity = true;
                taskManager.addRecord(userId, record, token, componentName, pid, key2, info, streamType, streamParameter, intent,
                        originalMaxSize, originalNetworkType, originalCompletionStatus);
            }
        }
    }

    @Override
    public final Intent startActivityFromClient(int userId, int requestId, AppThread appThread, IBinder token, String callingPackage,
            String launchedFromPackage, Intent intent, ActivityInfo activityInfo, Bundle options, int type) {
        ProcessRecord record;
        synchronized (pluginsByUser) {
            record = findProcessRecord(userId, appThread);
        }
        if (record == null) {
            return null;
        }
        return taskManager.startActivityFromClient(userId, record, token, callingPackage, launchedFromPackage, intent, activityInfo,
                options, type);
    }

    /**
     * Must follow allocateProcess: the record is already registered with starting true. The stub
     * is invoked synchronously, and its result Bundle must carry "stub.pid" and the
     * "stub.plugin.client" binder. On success the record gets its pid and client, and waiters are
     * woken; every other outcome goes through the finally cleanup.
     */
    public final void launchProcess(ProcessRecord record, int userId, String packageName, String processName) {
        boolean success = false;
        Handler delayedHandler = null;
        try {
            // Runs first so that, if the slot count exceeds the memory-based limit, a process is
            // killed to make room before the new one starts.
            evictIdleProcess(userId, packageName);
            Bundle result = StubProcessUtils.invokeStubProcess(CRuntime.hostContext, packageName, userId, record.childPid, processName);
            if (result == null) {
                return;
            }
            int pid = result.getInt("stub.pid", -1);
            IBinder binder = result.getBinder("stub.plugin.client");
            if (pid != -1 && binder != null) {
                synchronized (pluginsByUser) {
                    record.pid = pid;
                    record.info = PlugClientBinder.asInterface(binder);
                    record.lastActivityTime = SystemClock.uptimeMillis();
                    record.starting = false;
                    registerProcess(record);
                    // notifyAll wakes each thread in waitForProcess, which now sees the client set
                    // and returns the record.
                    pluginsByUser.notifyAll();
                    success = true;
                }
                try {
                    // A failed linkToDeath is only printed; the process stays registered but no
                    // death callback is installed.
                    binder.linkToDeath(new ProcessDeathRecipient(this, userId, record), 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                delayedHandler = pendingResultHandler;
            }
        } finally {
            // Runs for a null result, a missing pid or binder, or any exception, including the
            // early return. Clearing starting and removing the record lets waiters stop at once
            // instead of waiting out their 5 seconds.
            if (!success) {
                synchronized (pluginsByUser) {
                    record.starting = false;
                    removeProcessRecord(record);
                    pluginsByUser.notifyAll();
                }
            }
        }
        if (delayedHandler != null) {
            try {
                int uid = record.uid;
                String pkgName = record.packageName;
                String procName = record.processName;
                int pid = record.pid;
                int childPid = record.childPid;
                // The record's fields are copied now, and the DelayedStart runnable runs 6000 ms
                // later on the pending-result thread.
                delayedHandler.postDelayed(new DelayedStart(this, uid, pkgName, procName, childPid, pid), 6000L);
            } catch (Throwable e) {}
        }
    }

    @Override
    public final boolean consumeRestart(int userId, String packageName) {
        synchronized (lastAccessTimes) {
            lastAccessTimes.remove(new UserPackageKey(userId, packageName));
        }
        String marker = userId + "#" + packageName;
        if (pendingRestarts.contains(marker)) {
            pendingRestarts.remove(marker);
            lastRemovedKey = marker;
            return true;
        }
        return false;
    }

    @Override
    public final BadgeTarget getProcessInfoByPid(int pid) {
        synchronized (this.pluginsByUser) {
            int count = processesByPid.size();
            int badgeCount = 0;
            for (int i = 0; i < count; i++) {
                ProcessRecord record = (ProcessRecord) processesByPid.valueAt(i);
                if (record.pid == pid) {
                    int uid = record.uid;
                    String packageName = record.packageName;
                    BadgeManager badgeManager = BadgeManager.getInstance();
                    int uid2 = record.uid;
                    String packageName2 = record.packageName;
                    Map userBadgeCounts = (Map) badgeManager.badgeCounts.get(uid2);
                    if (userBadgeCounts != null) {
                        Integer userBadgeCount = (Integer) userBadgeCounts.get(packageName2);
                        if (userBadgeCount != null) {
                            badgeCount = userBadgeCount;
                        }
                    }
                    return new BadgeTarget(uid, packageName, badgeCount);
                }
            }
            return null;
        }
    }

    /**
     * Delivers a broadcast to a static receiver in an already running plugin process, and only for
     * packages that PluginManager knows. Returns true when the receiver call was sent. Otherwise
     * it returns false, and the pending entry and its 8000 ms timeout may remain.
     */
    public final boolean dispatchReceiver(int userId, ComponentName componentName, String processName, PendingResultState pendingState,
            Intent intent) {
        String packageName = componentName.getPackageName();
        if (PluginManager.getInstance().findPlugin(userId, packageName, false) != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                // Package-change broadcasts about the receiver's own package are not delivered.
                // For other packages that are plugins, the EXTRA_UID value is replaced with the
                // host uid when present. Any other action whose data names a plugin package is not
                // delivered at all.
                if (!TextUtils.equals("android.intent.action.PACKAGE_FULLY_REMOVED", action)
                        && !TextUtils.equals("android.intent.action.PACKAGE_REMOVED", action)
                        && !TextUtils.equals("android.intent.action.PACKAGE_ADDED", action)
                        && !TextUtils.equals("android.intent.action.PACKAGE_REPLACED", action)
                        && !TextUtils.equals("android.intent.action.PACKAGE_RESTARTED", action)) {
                    if (intent.getData() != null) {
                        String schemeSpecificPart = intent.getData().getSchemeSpecificPart();
                        if (schemeSpecificPart != null && PluginManager.getInstance().hasPlugin(userId, schemeSpecificPart)) {
                            return false;
                        }
                    }
                } else if (intent.getData() != null) {
                    String schemeSpecificPart = intent.getData().getSchemeSpecificPart();
                    if (TextUtils.equals(schemeSpecificPart, packageName)) {
                        return false;
                    }
                    if (PluginManager.getInstance().hasPlugin(userId, schemeSpecificPart) && intent.hasExtra("android.intent.extra.UID")) {
                        intent.putExtra("android.intent.extra.UID", android.os.Process.myUid());
                    }
                }
            }
            // The entry is stored with childPid -1 and its timeout is queued before the process
            // lookup, so the timeout can find the entry even if the lookup fails.
            synchronized (pendingReceivers) {
                pendingReceivers.put(pendingState.token, new ActivityResult(-1, intent, processName, pendingState));
            }
            Handler handler = this.pendingResultHandler;
            handler.sendMessageDelayed(handler.obtainMessage(0, pendingState.token), 8000L);
            ArrayList records = IntentUtils.mediaTypePrefixes;
            // shouldCreate is false and waitForProcess is called without waiting, so a receiver
            // whose process is not running, or whose client has not attached, is not delivered.
            int childPid = getOrCreateProcess(packageName, processName, false, userId,
                    "Receiver " + componentName.getPackageName() + "/" + componentName.getClassName() + " intent=" + intent.toString());
            ProcessRecord record = waitForProcess(childPid, false);
            if (record != null) {
                try {
                    // The entry is replaced with the real slot so that finishProcessActivities can
                    // match it by process name and childPid.
                    synchronized (pendingReceivers) {
                        pendingReceivers.put(pendingState.token, new ActivityResult(childPid, intent, processName, pendingState));
                    }
                    record.info.scheduleReceiver(componentName, pendingState, intent);
                    return true;
                } catch (Throwable t) {
                    synchronized (pendingReceivers) {
                        pendingReceivers.remove(pendingState.token);
                        this.pendingResultHandler.removeMessages(0, pendingState.token);
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int[] getRunningUids() {
        HashSet pids = new HashSet<>();
        int idx;
        synchronized (pluginsByUser) {
            int userCount = pluginsByUser.size();
            idx = 0;
            for (int i = 0; i < userCount; i++) {
                for (ProcessRecord record : (Collection<ProcessRecord>) ((Map) pluginsByUser.valueAt(i)).values()) {
                    pids.add(record.pid);
                }
            }
        }
        int[] result = new int[pids.size()];
        Iterator iter = pids.iterator();
        while (iter.hasNext()) {
            result[idx] = (Integer) iter.next();
            idx++;
        }
        return result;
    }

    /**
     * When more slots are in use than the memory-based limit allows, it picks the record with the
     * smallest lastActivityTime, never the caller's own user and package. It then kills all
     * processes of that record's user and package after releasing the lock.
     */
    public final void evictIdleProcess(int userId, String packageName) {
        ProcessRecord toEvict;
        synchronized (pluginsByUser) {
            int total = processesByPid.size();
            ActivityManager manager = (ActivityManager) CRuntime.hostContext.getSystemService("activity");
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(memInfo);
            // Integer division by 1024 three times floors totalMem to whole GiB. A device
            // reporting 7.8 GiB gives 7, so the limit is 14 when extended limits are allowed and
            // 12 otherwise.
            long ramGb = memInfo.totalMem / 1024L / 1024L / 1024L;
            // The number of plugin processes allowed grows with the device's total memory
            int maxAllowed = ramGb >= 15L ? 18 : ramGb >= 11L ? 16 : ramGb >= 7L && VersionUtils.allowsExtendedProcessLimit() ? 14 : 12;
            int j = 0;
            toEvict = null;
            if (total > maxAllowed) {
                for (int i = 0; i < processesByPid.size(); i++) {
                    ProcessRecord candidate = (ProcessRecord) processesByPid.valueAt(i);
                    // The first pass also skips PackageConstants.systemPackage. A candidate
                    // replaces the current choice only when strictly older, so on a tie the
                    // earlier index wins.
                    if ((toEvict == null || toEvict.lastActivityTime > candidate.lastActivityTime)
                            && (!TextUtils.equals(candidate.packageName, PackageConstants.systemPackage)
                                    && (candidate.uid != userId || !TextUtils.equals(candidate.packageName, packageName)))) {
                        toEvict = candidate;
                    }
                }
                // The second pass runs only when the first found nothing, and it lets the system
                // package be chosen.
                if (toEvict == null) {
                    for (; j < processesByPid.size(); j++) {
                        ProcessRecord candidate = (ProcessRecord) processesByPid.valueAt(j);
                        if ((toEvict == null || toEvict.lastActivityTime > candidate.lastActivityTime)
                                && (candidate.uid != userId || !TextUtils.equals(candidate.packageName, packageName))) {
                            toEvict = candidate;
                        }
                    }
                }
            }
            // The chosen record's activity time is refreshed and stored again under its slot
            // before the kill.
            if (toEvict != null) {
                toEvict.lastActivityTime = SystemClock.uptimeMillis();
                processesByPid.put(toEvict.childPid, toEvict);
            }
        }
        if (toEvict != null) {
            killProcessesFor(toEvict.uid, toEvict.packageName);
        }
    }

    @Override
    public final ParceledListSlice getTaskList(int userId, int max, String packageName) {
        return new ParceledListSlice(taskManager.getRunningTasks2(userId, max, packageName));
    }

    /**
     * Lazily creates the user's ArrayMap and overwrites any record under the same key or slot. The
     * caller must hold pluginsByUser.
     */
    public final void registerProcess(ProcessRecord record) {
        int uid = record.uid;
        SparseArray byUser = this.pluginsByUser;
        Map processMap = (Map) byUser.get(uid);
        if (processMap == null) {
            processMap = new ArrayMap<>();
            byUser.put(record.uid, processMap);
        }
        processMap.put(new PluginProcessKey(record.uid, record.packageName, record.processName), record);
        processesByPid.put(record.childPid, record);
    }

    @Override
    public final ParceledListSlice getRunningProcesses(int userId, String packageName) {
        ArrayList result = new ArrayList<>();
        try {
            SparseArray pidMap = new SparseArray<>();
            Map processMap = new HashMap<>();
            synchronized (pluginsByUser) {
                Map userProcessMap = (Map) pluginsByUser.get(userId);
                if (userProcessMap != null) {
                    processMap = new HashMap<>(userProcessMap);
                }
            }
            if (processMap.size() > 0) {
                for (ProcessRecord record : (Collection<ProcessRecord>) processMap.values()) {
                    pidMap.put(record.pid, record);
                }
            }
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = this.activityManager.getRunningAppProcesses();
            if (runningProcesses != null) {
                result.addAll(runningProcesses);
            }
            Iterator iterator = result.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) iterator.next();
                if (info.pid == android.os.Process.myPid()) {
                    iterator.remove();
                    continue;
                }
                if (CRuntime.hostPackageName.equals(info.processName)) {
                    iterator.remove();
                    continue;
                }
                if (info.uid == android.os.Process.myUid()) {
                    ProcessRecord record = (ProcessRecord) pidMap.get(info.pid);
                    if (record == null) {
                        iterator.remove();
                        continue;
                    }
                    // The importance reason fields are cleared so they cannot point at host
                    // components.
                    info.importanceReasonCode = 0;
                    info.importanceReasonComponent = null;
                    info.importanceReasonPid = 0;
                    info.processName = record.processName;
                    info.pkgList = (String[]) record.packages.toArray(new String[0]);
                    // Plugin entries of other users or packages are dropped, except when the
                    // requested package equals one fixed package name (case-insensitive), which
                    // sees every plugin process.
                    if (!"com.android.vending".equalsIgnoreCase(packageName)
                            && (record.uid != userId || !record.packageName.equals(packageName))) {
                        iterator.remove();
                    }
                }
            }
        } catch (Throwable t) {}
        return new ParceledListSlice(result);
    }

    /**
     * Removes the record only where the maps still hold this exact instance. A late cleanup of an
     * old record therefore cannot remove a newer record that reuses its key or slot. The caller
     * must hold pluginsByUser.
     */
    public final void removeProcessRecord(ProcessRecord record) {
        Map processMap = (Map) pluginsByUser.get(record.uid);
        if (processMap != null) {
            PluginProcessKey key = new PluginProcessKey(record.uid, record.packageName, record.processName);
            if (processMap.get(key) == record) {
                processMap.remove(key);
            }
        }
        int childPid = record.childPid;
        SparseArray byPid = this.processesByPid;
        if (byPid.get(childPid) == record) {
            byPid.remove(record.childPid);
        }
    }

    /**
     * Sends a synthetic PACKAGE_ADDED with data "package:<pkg>" and a boolean marker extra to
     * plugin processes. Under the lock it collects each registered token that has at least one
     * matching filter; delivery happens after the lock is released.
     */
    public final void sendPackageAdded(String pkg) {
        Intent intent = new Intent("android.intent.action.PACKAGE_ADDED");
        intent.setData(Uri.parse("package:" + pkg));
        intent.putExtra("chaos_inner", true);
        HashSet targets = new HashSet<>();
        try {
            int userCount = pluginsByUser.size();
            synchronized (pluginsByUser) {
                for (int u = 0; u < userCount; u++) {
                    Map userMap = (Map) pluginsByUser.valueAt(u);
                    if (userMap != null) {
                        for (ProcessRecord record : (Collection<ProcessRecord>) userMap.values()) {
                            for (Map.Entry entry : (Set<Map.Entry>) record.services.entrySet()) {
                                IBinder token = (IBinder) entry.getKey();
                                ArrayList filters = (ArrayList) entry.getValue();
                                if (filters != null) {
                                    int size = filters.size();
                                    int i = 0;
                                    while (i < size) {
                                        Object filter = filters.get(i);
                                        i++;
                                        // break stops at the first matching filter, so each token
                                        // is targeted at most once per record.
                                        if (((IntentFilter) filter).match(null, intent, false,
                                                ChaosActivityManagerService.class.getSimpleName()) >= 0) {
                                            int uid = record.uid;
                                            AppThread client = record.info;
                                            BinderHolder holder = new BinderHolder();
                                            holder.binder = token;
                                            holder.userId = uid;
                                            holder.callback = client;
                                            targets.add(holder);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only clients whose binder is alive receive the intent, and a failed delivery to one
        // target does not stop the others.
        for (BinderHolder holder : (HashSet<BinderHolder>) targets) {
            try {
                IInterface client = holder.callback;
                if (client != null && client.asBinder().isBinderAlive()) {
                    holder.callback.deliverBroadcast(holder.binder, intent);
                }
            } catch (Exception e) {
                int userId = holder.userId;
            }
        }
    }

    /**
     * Turns a plugin broadcast into a host broadcast along one of three paths: explicit component,
     * package only, or implicit. Labeled packages are forced to user 0. Explicit and package
     * intents are dropped when the package is not a plugin; implicit ones are dropped when no
     * plugin receiver matches.
     */
    public final void sendPluginBroadcast(Intent originalIntent, int userId) {
        ComponentName component = originalIntent.getComponent();
        String packageName = originalIntent.getPackage();
        int hostUserId = 0;
        Intent broadcastIntent;
        if (component != null) {
            String pkg = component.getPackageName();
            HashMap packageLabels = GoogleServicesFilter.packageLabels;
            if (packageLabels.containsKey(pkg)) {
                userId = 0;
            }
            ActivityManagerCache.getInstance();
            if (!ActivityManagerCache.isPluginInstalled(userId, component.getPackageName())) {
                return;
            }
            // A package is set only when the intent has no selector.
            if (originalIntent.getSelector() == null) {
                originalIntent.setPackage(component.getPackageName());
            }
            String tag = StubIntents.TAG;
            Objects.toString(component);
            Objects.toString(originalIntent);
            // The explicit case wraps a copy of the original intent in a new intent. Its action is
            // built with StringUtils.join from "plug.action.", the package name and the class
            // name, and it carries the component, the intent copy and the user in "stub." extras.
            broadcastIntent = new Intent();
            broadcastIntent.setAction(com.welrovex.chaos.tools.utils.StringUtils.join("plug.action.", component.getPackageName(), "_", component.getClassName(), "_"));
            broadcastIntent.putExtra("stub.componentName", component);
            broadcastIntent.putExtra("stub.intent", new Intent(originalIntent));
            broadcastIntent.putExtra("stub.userId", !packageLabels.containsKey(component.getPackageName()) ? userId : hostUserId);
        } else {
            HashSet actions = this.pluginActions;
            if (packageName != null) {
                if (GoogleServicesFilter.packageLabels.containsKey(packageName)) {
                    userId = 0;
                }
                if (PluginManager.getInstance().findPlugin(userId, packageName, false) == null) {
                    return;
                }
                broadcastIntent = StubIntents.wrapIntentForPackage(packageName, CRuntime.hostPackageName, originalIntent, userId);
                String action = broadcastIntent.getAction();
                // Only actions listed in pluginActions get the "plug.action." prefix; other
                // actions go out as the wrapper sets them.
                if (action != null && actions.contains(action)) {
                    broadcastIntent.setAction(StringUtils.addPrefix("plug.action.", broadcastIntent.getAction()));
                }
            } else {
                if (!hasReceiverFor(originalIntent, userId)) {
                    return;
                }
                // packageName is always null on this path, so the user id passes through unchanged
                // unless packageLabels has a null key.
                int targetUserId = GoogleServicesFilter.packageLabels.containsKey(packageName) ? 0 : userId;
                broadcastIntent = StubIntents.wrapIntentForPackage(packageName, CRuntime.hostContext.getPackageName(), originalIntent,
                        targetUserId);
                String action = broadcastIntent.getAction();
                if (action != null && actions.contains(action)) {
                    broadcastIntent.setAction(StringUtils.addPrefix("plug.action.", broadcastIntent.getAction()));
                }
            }
        }
        try {
            CRuntime.hostContext.sendBroadcast(broadcastIntent);
        } catch (Exception e) {}
    }

    @Override
    public final void stopPluginActivity(int userId, String packageName) {
        ActivityManagerCache cache = this.pluginManager;
        Intent launchIntent = cache.getLaunchIntent(userId, packageName);
        if (launchIntent != null) {
            ActivityInfo activityInfo = null;
            ResolveInfo resolveInfo = cache.resolveActivity(userId, launchIntent, 512, null);
            if (resolveInfo == null) {
                if (VersionUtils.useActivityInfoFallback()) {
                    ActivityInfo fallbackInfo = IntentUtils.getActivityInfoOrNull(launchIntent.getComponent());
                    if (fallbackInfo != null) {
                        launchIntent.getComponent();
                        activityInfo = fallbackInfo;
                    }
                }
            } else {
                activityInfo = resolveInfo.activityInfo;
            }
            if (activityInfo != null) {
                String processName = StubProcessUtils.resolveProcessName(activityInfo.processName, packageName);
                if (StubProcessUtils.isValidProcessId(getOrCreateProcess(packageName, processName, true, userId,
                        IntentUtils.describeActivityIntent(activityInfo, launchIntent)))) {
                    ProcessRecord record = getProcessRecord(userId, packageName, processName);
                    if (record != null) {
                        IInterface client = record.info;
                        if (client != null && client.asBinder().isBinderAlive()) {
                            try {
                                record.info.bindApplication();
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Launches a plugin activity from a host context and returns whether an activity was found for
     * the intent. Resolution tries the plugin index, then a component fallback, then the first
     * match queried for an active Google package. For an active Google package the queried match
     * always replaces the resolved one.
     */
    public final boolean launchPluginActivity(int userId, Context context, AppThread client, IBinder token, StubActivityRecord stubRecord,
            Intent plugIntent, PluginLiteInfo plugin) {
        ResolveInfo resolution = this.pluginManager.resolveActivity(userId, plugIntent, 512, plugin);
        ActivityInfo activityInfo;
        if (resolution == null) {
            if (VersionUtils.useActivityInfoFallback()) {
                activityInfo = IntentUtils.getActivityInfoOrNull(plugIntent.getComponent());
                if (activityInfo != null) {
                    plugIntent.getComponent();
                } else {
                    activityInfo = null;
                }
            } else {
                activityInfo = null;
            }
        } else {
            activityInfo = resolution.activityInfo;
        }
        if (activityInfo == null) {
            String pluginPackage = plugIntent.getPackage();
            if (pluginPackage != null && GoogleServicesFilter.isActiveGms(pluginPackage)) {
                ArrayList pluginActivities = ActivityManagerCache.getInstance().queryIntentActivities(0, pluginPackage, plugIntent, null, 0);
                if (pluginActivities.size() > 0) {
                    activityInfo = ((ResolveInfo) pluginActivities.get(0)).activityInfo;
                }
            }
        }
        if (activityInfo != null) {
            if (GoogleServicesFilter.isActiveGms(activityInfo.packageName)) {
                ArrayList pluginActivities = ActivityManagerCache.getInstance().queryIntentActivities(0, activityInfo.packageName,
                        plugIntent, null, 0);
                if (pluginActivities.size() > 0) {
                    activityInfo = ((ResolveInfo) pluginActivities.get(0)).activityInfo;
                }
            }
            String packageName = activityInfo.packageName;
            if (GoogleServicesFilter.packageLabels.containsKey(packageName)) {
                userId = 0;
            }
            // Unless the intent is a MAIN + LAUNCHER launch, an activity-alias (targetActivity
            // set) is resolved to its target. The intent's component is switched to the target
            // only if it already had one.
            if ((plugIntent.getCategories() == null || !plugIntent.getCategories().contains("android.intent.category.LAUNCHER")
                    || !"android.intent.action.MAIN".equalsIgnoreCase(plugIntent.getAction()))
                    && activityInfo.targetActivity != null) {
                ComponentName targetComponent = new ComponentName(activityInfo.packageName, activityInfo.targetActivity);
                ResolveInfo targetResolution = this.pluginManager.resolveActivity(userId, new Intent(plugIntent).setComponent(targetComponent),
                        512, plugin);
                if (targetResolution == null) {
                    if (VersionUtils.useActivityInfoFallback()) {
                        ActivityInfo fallbackInfo = IntentUtils.getActivityInfoOrNull(plugIntent.getComponent());
                        if (fallbackInfo != null) {
                            plugIntent.getComponent();
                            activityInfo = fallbackInfo;
                        }
                    }
                } else {
                    activityInfo = targetResolution.activityInfo;
                }
                if (activityInfo == null) {
                    return false;
                }
                if (plugIntent.getComponent() != null) {
                    plugIntent.setComponent(targetComponent);
                }
            }
            String installedPackage = activityInfo.packageName;
            // A package that is not an installed plugin is launched as an ordinary host activity
            // after its URIs are redirected; true is returned even if that start throws.
            if (!ActivityManagerCache.isPluginInstalled(userId, installedPackage)) {
                try {
                    IntentUtils.redirectIntentUris(plugIntent, userId);
                    context.startActivity(plugIntent, null);
                    return true;
                } catch (Exception e) {
                    return true;
                }
            }
            // A Google package while gmsEnabled is false starts nothing but still returns true.
            if (!GoogleServicesFilter.isGooglePackage(activityInfo.packageName) || GoogleServicesFilter.gmsEnabled) {
                ProcessRecord procRecord;
                if (client != null) {
                    synchronized (pluginsByUser) {
                        procRecord = findProcessRecord(userId, client);
                    }
                } else {
                    procRecord = null;
                }
                IBinder resultToken;
                // Without a known caller process there is no activity to return a result to, so
                // the launch uses a new task and no result token.
                if (procRecord == null) {
                    plugIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    resultToken = null;
                } else {
                    resultToken = token;
                }
                Intent launchIntent = taskManager.startActivityFromClient(userId, procRecord, resultToken,
                        stubRecord != null ? stubRecord.callerPackageName : null,
                        stubRecord != null ? stubRecord.callerActivityName : null, plugIntent, activityInfo, null, -1);
                if (launchIntent != null) {
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK on Android.
                    if (!(context instanceof Activity)) {
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(launchIntent, null);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final void finishActivity(PendingResultState pendingState) {
        synchronized (pendingReceivers) {
            ActivityResult removed = (ActivityResult) pendingReceivers.remove(pendingState.token);
            pendingResultHandler.removeMessages(0, pendingState.token);
        }
        pendingState.createPendingResult().finish();
    }

    @Override
    public final String getSetting(int userId, int type, String key) {
        SettingsStore store = SettingsStore.get();
        ContentResolver contentResolver = (ContentResolver) store.contentResolver;
        Map userSettings = (Map) ((HashMap) store.settingsByUser).get(userId);
        if (userSettings != null) {
            Map typeSettings = (Map) userSettings.get(type);
            if (typeSettings != null && key != null && typeSettings.containsKey(key)) {
                return (String) typeSettings.get(key);
            }
        }
        if (type == 0) {
            return Settings.System.getString(contentResolver, key);
        }
        if (type == 1) {
            return Settings.Secure.getString(contentResolver, key);
        }
        if (type != 2) {
            return null;
        }
        return Settings.Global.getString(contentResolver, key);
    }

    @Override
    public final int checkPermission(String permission, int userId, int pid, int uid, String packageName) {
        if (permission != null) {
            if ("android.permission.INTERACT_ACROSS_USERS".equals(permission)
                    || "android.permission.INTERACT_ACROSS_USERS_FULL".equals(permission)) {
                return -1;
            }
            if (uid != 0 && uid != 1000) {
                // A pid equal to this process's pid is replaced with Binder.getCallingPid, which
                // is the remote caller's pid during a binder call.
                if (pid == android.os.Process.myPid()) {
                    pid = Binder.getCallingPid();
                }
                if (!"android.permission.READ_DEVICE_CONFIG".equals(permission) || !GoogleServicesFilter.isGooglePackage(packageName)) {
                    if (uid != android.os.Process.myUid() && uid != 90000) {
                        return CRuntime.hostContext.checkPermission(permission, pid, uid);
                    }
                    if (pid == android.os.Process.myPid()) {
                        pid = Binder.getCallingPid();
                    }
                    // Permissions in neither set are checked against the plugin owning the pid
                    // (its first package). When no record matches the pid, the host package's own
                    // grant decides through the package manager.
                    if (!PermissionSets.hostPermissions.contains(permission) && !PermissionSets.systemPermissions.contains(permission)) {
                        String[] packages = getPackagesForPid(pid);
                        if (packages != null && packages.length > 0) {
                            return ActivityManagerCache.getInstance().checkPackagePermission(userId, permission, packages[0],
                                    CRuntime.hostContext.getPackageName());
                        }
                        ActivityManagerCache cache = ActivityManagerCache.getInstance();
                        String hostPackage = CRuntime.hostContext.getPackageName();
                        return cache.host.packageManager.checkPermission(permission, hostPackage);
                    }
                    return CRuntime.hostContext.checkPermission(permission, pid, android.os.Process.myUid());
                }
            }
        }
        return 0;
    }

    @Override
    public final void putSetting(int userId, int type, String key, String value) {
        SettingsStore store = SettingsStore.get();
        synchronized (SettingsStore.class) {
            Map userSettings = (Map) ((HashMap) store.settingsByUser).get(userId);
            if (userSettings == null) {
                userSettings = new HashMap<>();
                ((HashMap) store.settingsByUser).put(userId, userSettings);
            }
            Map typeSettings = (Map) userSettings.get(type);
            if (typeSettings == null) {
                typeSettings = new HashMap<>();
                userSettings.put(type, typeSettings);
            }
            if (!TextUtils.equals((CharSequence) typeSettings.get(key), value)) {
                typeSettings.put(key, value);
                store.startSaveThread();
            }
        }
    }

    @Override
    public final String getPendingTargetPackage(int userId, IBinder binder) {
        ActionParcel action = binderRegistry.find(binder);
        if (action != null && userId == action.taskType) {
            return action.url;
        }
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        parcel.setDataPosition(0);
        PendingIntent pendingIntent;
        try {
            pendingIntent = PendingIntent.readPendingIntentOrNullFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
        if (pendingIntent != null) {
            return pendingIntent.getTargetPackage();
        }
        return null;
    }

    @Override
    public final void recordRemoval(int userId, String packageName) {
        synchronized (lastAccessTimes) {
            lastAccessTimes.put(new UserPackageKey(userId, packageName), System.currentTimeMillis());
        }
        String taskKey = userId + "#" + packageName;
        if (TextUtils.equals(lastRemovedKey, taskKey)) {
            lastRemovedKey = null;
            return;
        }
        if (AppLockManager.getInstance().checkLock(userId, packageName)) {
            pendingRestarts.add(taskKey);
        }
    }

    /**
     * Returns false when nothing resolves or the package is not an installed plugin.
     */
    public final boolean bindPluginService(int userId, ServiceInfo serviceInfo, Intent intent, ServiceConnection connection) {
        // A given serviceInfo is used as is; only a null one is resolved from the intent.
        if (serviceInfo == null) {
            ResolveInfo resolveResult = ActivityManagerCache.getInstance().resolveService(intent, userId);
            if (resolveResult != null) {
                serviceInfo = resolveResult.serviceInfo;
            }
        }
        if (serviceInfo != null) {
            String packageName = serviceInfo.packageName;
            if (GoogleServicesFilter.packageLabels.containsKey(packageName)) {
                userId = 0;
            }
            ActivityManagerCache.getInstance();
            Intent serviceIntent;
            // The plugin process is created first, so the stub intent already names its slot.
            // bindService uses BIND_AUTO_CREATE, so the stub service is created if it is not
            // running.
            if (ActivityManagerCache.isPluginInstalled(userId, serviceInfo.packageName)) {
                serviceIntent = StubIntents.createServiceStubIntent(userId,
                        getOrCreateProcess(serviceInfo.packageName, serviceInfo.processName, true, userId,
                                IntentUtils.describeService(serviceInfo, intent)),
                        intent, serviceInfo);
            } else {
                serviceIntent = null;
            }
            if (serviceIntent != null) {
                return CRuntime.hostContext.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
            }
        }
        return false;
    }

    @Override
    public final void releaseBinder(IBinder token) {
        // Passes false to finishActivities; releaseDeadBinder makes the same call with true.
        taskManager.finishActivities(token, false);
    }

    @Override
    public final void resetFocus() {
        focusedTaskId = -1;
    }

    @Override
    public final void releaseProcessBinder(int userId, AppThread appThread, IBinder token) {
        synchronized (pluginsByUser) {
            Object userProcesses = pluginsByUser.get(userId);
            int i = 0;
            if (userProcesses != null) {
                for (int j = 0; j < processGroups.size(); j++) {
                    ProcessGroup group = (ProcessGroup) processGroups.valueAt(j);
                    if (group.refCounts.containsKey(token)) {
                        ProcessRecord process = waitForProcess(group.childPid, true);
                        if (process != null) {
                            try {
                                process.info.publishService(appThread, token);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            ProcessRecord record = findProcessRecord(userId, appThread);
            if (record != null && record.receivers.remove(token)) {
                record.receivers.size();
            }
            for (; i < processGroups.size(); i++) {
                ProcessGroup group = (ProcessGroup) processGroups.valueAt(i);
                HashMap refCounts = group.refCounts;
                if (token != null) {
                    Integer refCount = (Integer) refCounts.get(token);
                    if (refCount != null) {
                        // A count of 1 removes the token, while 3 becomes 2. A group with no
                        // tokens left is removed, even when it never held this token.
                        if (refCount.intValue() <= 1) {
                            refCounts.remove(token);
                        } else {
                            refCounts.put(token, refCount.intValue() - 1);
                        }
                        checkRefCounts(group.refCounts);
                    }
                }
                if (group.refCounts.isEmpty()) {
                    // The index steps back after removeAt because removal shifts the next group
                    // into the current position.
                    processGroups.removeAt(i);
                    i--;
                }
            }
        }
    }

    /**
     * Clears the count and the block for the exact user, package and process key; an empty package
     * name or any throwable leaves everything unchanged.
     */
    public final void resetThrottle(int userId, String packageName, String processName) {
        try {
            if (!TextUtils.isEmpty(packageName)) {
                synchronized (throttleRecords) {
                    ThrottleRecord record = (ThrottleRecord) throttleRecords.get(makeKey(userId, packageName, processName));
                    if (record != null) {
                        record.count = 0;
                        record.blockedUntil = 0L;
                    }
                }
                return;
            }
        } catch (Throwable e) {}
    }

    @Override
    public final void removeSetting(int userId, int type, String key) {
        SettingsStore store = SettingsStore.get();
        synchronized (SettingsStore.class) {
            Map userSettings = (Map) ((HashMap) store.settingsByUser).get(userId);
            if (userSettings != null) {
                Map typeSettings = (Map) userSettings.get(type);
                if (typeSettings != null && key != null && typeSettings.containsKey(key)) {
                    typeSettings.remove(key);
                    store.startSaveThread();
                }
            }
        }
    }

    @Override
    public final boolean hasVisibleTask(int taskId, String packageName, boolean skipOwnTask) {
        ActivityRouter router = this.taskManager;
        synchronized ((SparseArray) router.store) {
            TaskRecord task = (TaskRecord) ((SparseArray) router.store).get(taskId);
            if (task != null) {
                if (!skipOwnTask) {
                    for (int i = 0; i < task.activities.size(); i++) {
                        ActivityRecord record = (ActivityRecord) task.activities.get(i);
                        if (record != null && !record.finished && !record.process.killedByUser) {
                            return true;
                        }
                    }
                }
                TaskRecord callerTask = (TaskRecord) ((SparseArray) router.store).get(task.callerTaskId);
                if (callerTask != null) {
                    for (int i = 0; i < callerTask.activities.size(); i++) {
                        ActivityRecord record = (ActivityRecord) callerTask.activities.get(i);
                        if (record != null && !record.finished && !record.process.killedByUser) {
                            return true;
                        }
                    }
                } else {
                    for (int i = 0; i < ((SparseArray) router.store).size(); i++) {
                        if (taskId != ((SparseArray) router.store).keyAt(i)) {
                            TaskRecord otherTask = (TaskRecord) ((SparseArray) router.store).valueAt(i);
                            Intent rootIntent = otherTask.rootIntent;
                            if (rootIntent != null && (TextUtils.equals(rootIntent.getPackage(), packageName)
                                    || otherTask.rootIntent.getComponent() != null
                                            && TextUtils.equals(otherTask.rootIntent.getComponent().getPackageName(), packageName))) {
                                for (int j = 0; j < otherTask.activities.size(); j++) {
                                    ActivityRecord record = (ActivityRecord) otherTask.activities.get(j);
                                    if (record != null && !record.finished && !record.process.killedByUser) {
                                        return true;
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

    @Override
    public final void registerReceiver(int userId, AppThread appThread, IBinder token, IntentFilter filter) {
        ProcessRecord processRecord = findProcessRecord(userId, appThread);
        if (processRecord != null) {
            synchronized (processRecord.services) {
                ArrayList filterList = (ArrayList) processRecord.services.get(token);
                if (filterList == null) {
                    filterList = new ArrayList<>();
                    processRecord.services.put(token, filterList);
                }
                IntentUtils.dumpIntentFilterActions(filter);
                filterList.add(filter);
            }
            return;
        }
    }

    @Override
    public final String[] getPackagesForPid(int pid) {
        synchronized (pluginsByUser) {
            for (int i = 0; i < processesByPid.size(); i++) {
                ProcessRecord record = (ProcessRecord) processesByPid.valueAt(i);
                if (record != null && record.pid == pid) {
                    return (String[]) record.packages.toArray(new String[0]);
                }
            }
            return null;
        }
    }

    @Override
    public final void releaseDeadBinder(IBinder binder) {
        taskManager.finishActivities(binder, true);
    }

    @Override
    public final boolean isSystemReady() {
        return systemReady;
    }

    @Override
    public final boolean isThrottled(int userId, String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            try {
                String keyPrefix = userId + "|" + packageName + "|";
                synchronized (throttleRecords) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    for (Map.Entry entry : (Set<Map.Entry>) throttleRecords.entrySet()) {
                        if (entry.getKey() != null && ((String) entry.getKey()).startsWith(keyPrefix)) {
                            ThrottleRecord record = (ThrottleRecord) entry.getValue();
                            if (record != null && record.blockedUntil > uptimeMillis) {
                                return true;
                            }
                        }
                    }
                    return false;
                }
            } catch (Throwable e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final boolean hasTask(int taskId) {
        return (TaskRecord) ((SparseArray) taskManager.store).get(taskId) != null;
    }

    @Override
    public final boolean startPluginIntent(Intent targetIntent, int userId) {
        if (targetIntent != null) {
            return launchPluginActivity(userId, CRuntime.hostContext, null, null, null, targetIntent, null);
        }
        return false;
    }

    @Override
    public final int getOrCreateProcess(String packageName, String processName, boolean shouldCreate, int userId, String extra) {
        if (TextUtils.equals(CRuntime.hostPackageName, packageName)) {
            return -4;
        }
        // Packages listed in packageLabels always run as user 0
        boolean containsKey = GoogleServicesFilter.packageLabels.containsKey(packageName);
        boolean newProcess = false;
        if (containsKey) {
            userId = 0;
        }
        // The process name is normalized once, so lookup, allocation and launch all use the same
        // key.
        String fullProcessName = StubProcessUtils.resolveProcessName(processName, packageName);
        SparseArray lock = this.pluginsByUser;
        if (shouldCreate) {
            ProcessRecord processRecord;
            synchronized (lock) {
                processRecord = getProcessRecord(userId, packageName, fullProcessName);
                if (processRecord == null) {
                    processRecord = allocateProcess(userId, packageName, fullProcessName, extra);
                    if (processRecord != null) {
                        newProcess = true;
                    }
                }
            }
            if (processRecord == null) {
                return -1;
            }
            // Only the thread that allocated the record launches it; other callers get the slot of
            // the existing record, which may still be starting.
            if (newProcess) {
                launchProcess(processRecord, userId, packageName, fullProcessName);
            }
            return processRecord.childPid;
        }
        ProcessRecord processRecord;
        synchronized (lock) {
            processRecord = getProcessRecord(userId, packageName, fullProcessName);
        }
        if (processRecord == null) {
            return -2;
        }
        return processRecord.childPid;
    }

    /**
     * Finishes the PendingResult of every pending receiver entry whose process name and slot match
     * the given process. Entries stored with childPid -1 never match.
     */
    public final void finishProcessActivities(ProcessRecord process) {
        synchronized (pendingReceivers) {
            for (Map.Entry entry : (Set<Map.Entry>) pendingReceivers.entrySet()) {
                ActivityResult result = (ActivityResult) entry.getValue();
                if (process.processName.equals(result.processName) && process.childPid == result.childPid) {
                    result.pendingState.createPendingResult().finish();
                }
            }
        }
    }

    @Override
    public final void killProcessesFor(int userId, String packageName) {
        synchronized (pluginsByUser) {
            ArrayList list = new ArrayList<>();
            int index = 0;
            for (int i = 0; i < processesByPid.size(); i++) {
                ProcessRecord record = (ProcessRecord) processesByPid.valueAt(i);
                if (record.uid == userId && packageName.equals(record.packageName)) {
                    list.add(record);
                }
            }
            int size = list.size();
            while (index < size) {
                Object object = list.get(index);
                index++;
                ProcessRecord record = (ProcessRecord) object;
                record.killedByUser = true;
                record.removed = true;
                android.os.Process.killProcess(record.pid);
                CNative.killProcess(record.pid, 9);
            }
        }
    }

    @Override
    public final int checkStartActivity(int userId, String packageName) {
        try {
            if (!TextUtils.isEmpty(packageName)) {
                String keyPrefix = userId + "|" + packageName + "|";
                synchronized (this.throttleRecords) {
                    for (Map.Entry entry : (Set<Map.Entry>) this.throttleRecords.entrySet()) {
                        if (entry.getKey() != null && ((String) entry.getKey()).startsWith(keyPrefix)) {
                            ThrottleRecord record = (ThrottleRecord) entry.getValue();
                            // Example: count 3 with blockedUntil 0 is reset, while count 1 with no
                            // block is left alone.
                            if (record == null || record.blockedUntil <= 0L && record.count < 3) {
                                continue;
                            }
                            record.blockedUntil = 0L;
                            record.count = 2;
                            entry.getKey();
                        }
                    }
                }
            }
        } catch (Throwable th) {}
        ActivityManagerCache.getInstance();
        PluginLiteInfo info = ActivityManagerCache.getPlugin(userId, packageName);
        if (info != null) {
            Intent launchIntent = ActivityManagerCache.getInstance().getLaunchIntent(userId, packageName);
            // When the plugin's extraFlag is set, the CallbackStore value keyed by the plugin's
            // state is added as the "url" extra, if it is not empty.
            if (info.extraFlag && launchIntent != null) {
                CallbackStore store = CallbackStore.getInstance();
                byte kind = info.state;
                String url = (String) ((HashMap) store.callbacks).get((int) kind);
                if (StringUtils.isNotEmpty(url)) {
                    launchIntent.putExtra("url", url);
                }
            }
            if (launchIntent != null) {
                return !launchPluginActivity(userId, CRuntime.hostContext, null, null, null, launchIntent, info) ? 1 : 0;
            }
        }
        return -1;
    }
}
