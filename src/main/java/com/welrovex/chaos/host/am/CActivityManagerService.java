/*
 * Acts as the engine's activity manager: it starts clone processes in numbered stub slots, tracks
 * them, and routes activity, service, provider and broadcast requests to them. Each running
 * process is one CProcessRecord, indexed per user by PRKey in userProcesses and by slot number
 * (cPid) in pidProcesses; the userProcesses monitor guards both maps and mostly pidConnections.
 * startService is the common entry that finds or starts a process, and the activity, service,
 * provider and receiver paths call it before handing work to that record's IPlugClient. Static
 * receivers are registered as host BroadcastReceivers on a worker thread, and each delivered
 * broadcast waits in pendingResults with an eight-second auto-finish until finishReceiver, the
 * timeout or process death completes it. Task state sits in CTaskStack and pending-intent
 * ownership in CPendingIntentManager, shared by all callers through the getInstance singleton.
 */
package com.welrovex.chaos.host.am;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.util.SparseArray;

import com.welrovex.chaos.host.ICActivityManager;
import com.welrovex.chaos.host.account.CAccountManagerService;
import com.welrovex.chaos.host.badge.CBadgeManager;
import com.welrovex.chaos.host.pm.CPackageManagerService;
import com.welrovex.chaos.host.pm.CPluginManagerService;
import com.welrovex.chaos.host.pm.PackageManagerEx;
import com.welrovex.chaos.host.thirdapplock.CAppLockManager;
import com.welrovex.chaos.os.CBlockSettings;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.os.CStub;
import com.welrovex.chaos.os.CompatSettings;
import com.welrovex.chaos.parcel.CBridge;
import com.welrovex.chaos.parcel.CBroadcastPendingResult;
import com.welrovex.chaos.parcel.CPackageLite;
import com.welrovex.chaos.parcel.CParceledListSlice;
import com.welrovex.chaos.parcel.CReceiverInfo;
import com.welrovex.chaos.parcel.PlugBadge;
import com.welrovex.chaos.parcel.RunningPluginInfo;
import com.welrovex.chaos.plugin.IPlugClient;
import com.welrovex.chaos.plugin.hook.jni.CNative;
import com.welrovex.chaos.plugin.hook.thridparty.GmsSupport;
import com.welrovex.chaos.plugin.hook.thridparty.ThridpartySettings;
import com.welrovex.chaos.plugin.ipc.CActivityManager;
import com.welrovex.chaos.tools.compat.BuildCompat;
import com.welrovex.chaos.tools.compat.BundleCompat;
import com.welrovex.chaos.tools.compat.IntentCompat;
import com.welrovex.chaos.tools.utils.CLog;
import com.welrovex.chaos.tools.utils.CWebPlug;
import com.welrovex.chaos.tools.utils.ProcessUtil;
import com.welrovex.chaos.tools.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 管理host、plugin关系，管理四大组件；
 *
 */
public class CActivityManagerService extends ICActivityManager.Stub {
    final String logTag = "CAMS";
    CPackageManagerService packageManager;
    CPendingIntentManager pendingIntentManager;
    /**
     * Task and activity bookkeeping: the start calls, the recent and running task queries and
     * clearTasks all go through it, and binderDied removes a dead process's activities from it.
     */
    CTaskStack taskStack;
    // 管理插件进程
    private SparseArray<Map<PRKey, CProcessRecord>> userProcesses = new SparseArray<>();
    /**
     * Holds the same records as userProcesses, keyed by slot number cPid (0 to 49 as
     * allocateProcessSlot hands them out), not by OS pid; lookups by real pid, such as getBadge
     * and getPackageNames, scan the values instead.
     */
    private SparseArray<CProcessRecord> pidProcesses = new SparseArray<>();
    /**
     * Per service-hosting slot, the tokens of clients bound into it. An entry is created on first
     * addServiceConnection and dropped when registerClient empties its token set or the process
     * dies. allocateProcessSlot also reuses it to give a restarted process its old slot.
     */
    private SparseArray<ServiceConnections> pidConnections = new SparseArray<>();
    /**
     * Runs static-receiver register and unregister requests one at a time on the
     * CAMS-RegisterStaticReceiver thread; messages carry MSG_Static_Receiver.
     */
    private RegisterStaticReceiverHandler staticReceiverHandler;

    // 管理静态广播接收者
    private SparseArray<Map<String, Map<String, List<StaticReceiverStub>>>> userStaticReceivers = new SparseArray<>();
    /**
     * Packages per user whose static receivers are registered or in progress.
     * registerStaticReceivers checks it first so each package is set up once, and
     * unregisterStaticReceivers removes the package and drops an emptied user entry.
     */
    SparseArray<Set<String>> userReceiverPackages = new SparseArray<>();
    /**
     * One-shot flag: when registerStaticReceivers first handles the package literal it checks for,
     * CAccountManagerService.maybeSendCheckin runs and this flag turns false for the life of the
     * service.
     */
    boolean gmsAccountInitPending = true;
    /**
     * Runs on the CAMS-PendingResult thread. It fires the eight-second auto-finish for parked
     * broadcasts and is also the scheduler every StaticReceiverStub is registered with, so
     * onReceive runs on this thread too.
     */
    private ReceiverAutoFinishHandler receiverFinishHandler;
    static CActivityManagerService sInstance;
    /**
     * Broadcasts handed to a clone and not yet finished, keyed by CBroadcastPendingResult.token.
     * finishReceiver, the timeout message and finishPendingResults each finish a result only after
     * removing its entry under this map's lock, so whichever gets there first is the only one that
     * calls finish.
     */
    public Map<Object, CPendingResult> pendingResults = new HashMap<>();
    /**
     * Actions that registerFilter widens: a filter that names one of them also gets the prefixed
     * form from CStub.ensurePluginActionPrefix.
     */
    public static Set sSpecialActions = new HashSet();
    static {
        sSpecialActions.add(Intent.ACTION_PACKAGE_FIRST_LAUNCH);
        sSpecialActions.add(AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION);
    }
    ActivityManager activityManager;
    /**
     * How many of the oldest records allocateProcessSlot kills when all 50 slots are taken; only
     * the oldest one's slot is returned for the new process.
     */
    int maxKillCount = 5;
    /**
     * Pairs a parked broadcast result with its target. processId is -1 while sendToStaticReceiver
     * is still looking up the process and becomes the slot cPid once delivery is tried;
     * finishPendingResults matches on that value and the process name.
     */
    private static class CPendingResult {
        public int processId;
        public Intent intent;
        public String processName;
        public CBroadcastPendingResult result;

        public CPendingResult(int pid, Intent intent, String processName, CBroadcastPendingResult result) {
            this.processId = pid;
            this.intent = intent;
            this.processName = processName;
            this.result = result;
        }
    }

    /**
     * Maps (user, target package) to (calling user, caller package) for activities started through
     * startBridgeActivity. getBridge reads it with a freshly built CBridge key, so a hit depends
     * on CBridge's own equals and hashCode.
     */
    Map<CBridge, CBridge> bridgeMap = new HashMap<>();

    /**
     * Seeded in the constructor from CompatSettings.packageEventActions. When a package-targeted
     * or implicit broadcast's action is in this set, dispatchBroadcast prefixes it with
     * CStub.addPluginActionPrefix.
     */
    private Set<String> compatPackages = new HashSet<>();

    /**
     * Snapshot of a service-hosting process (user, slot, process and package name) plus the client
     * tokens bound into it. CProcessRecord.uid holds the engine user id here, because
     * startPluginProcess sets it from userId.
     */
    private static class ServiceConnections {
        public int userId;
        public int pid;
        public String processName;
        public String packageName;
        public Set boundTokens = new HashSet();
        public ServiceConnections(CProcessRecord processRecord) {
            userId = processRecord.uid;
            pid = processRecord.cPid;
            processName = processRecord.processName;
            packageName = processRecord.packageName;
        }

        @Override
        public String toString() {
            return userId + "," + pid + "," + processName + "," + packageName + "," + boundTokens;
        }
    }

    // 管理异步通知的广播接收者
    class PlugReceiverInfo {
        /**
         * binder is the token the clone registered its filters under in registerReceiver;
         * sendPackageAddedBroadcast passes it back through client.bindIntent. The class keeps
         * Object identity, so sets of it never merge two entries.
         */
        public IBinder binder;
        public int pid;
        public IPlugClient client;
        public PlugReceiverInfo(IBinder iBinder, int pid, IPlugClient client) {
            this.binder = iBinder;
            this.pid = pid;
            this.client = client;
        }
    }

    /**
     * Key of the per-user maps in userProcesses. equals compares only processName and packageName,
     * which must be non-null; userId only feeds the hash. The keys built in this class use the
     * owning map's user id, so records still separate by user.
     */
    public class PRKey {
        int userId;
        String packageName;
        String processName;

        public PRKey(int userId, String packageName, String processName) {
            this.userId = userId;
            this.packageName = packageName;
            this.processName = processName;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;

            if (null != o && PRKey.class == o.getClass()) {
                PRKey k = (PRKey) o;
                return this.processName.equals(k.processName) && this.packageName.equals(k.packageName);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Worked example for user 0, package "a", process "b": "0".hashCode() is 48, so the
            // hash is 48 + 97 + 98 * 31 = 48 + 97 + 3038 = 3183.
            return String.valueOf(userId).hashCode() + packageName.hashCode() + processName.hashCode() * 31;
        }
    }

    /**
     * Builds every map, starts two handler threads (CAMS-PendingResult for broadcast timeouts and
     * receiver callbacks, CAMS-RegisterStaticReceiver for registration work) and seeds
     * compatPackages. It reads CRuntime.hostContext, so that must be set before the first
     * getInstance call.
     */
    public CActivityManagerService() {
        activityManager = (ActivityManager) CRuntime.hostContext.getSystemService(Context.ACTIVITY_SERVICE);
        packageManager = CPackageManagerService.getInstance();
        userProcesses = new SparseArray<>();
        pidProcesses = new SparseArray<>();
        pidConnections = new SparseArray<>();
        pendingIntentManager = new CPendingIntentManager();
        taskStack = new CTaskStack();
        userStaticReceivers = new SparseArray<>();
        pendingResults = new HashMap<>();
        HandlerThread handlerThread = new HandlerThread("CAMS-PendingResult");
        handlerThread.start();
        receiverFinishHandler = new ReceiverAutoFinishHandler(handlerThread.getLooper());
        HandlerThread receiverThread = new HandlerThread("CAMS-RegisterStaticReceiver");
        receiverThread.start();
        staticReceiverHandler = new RegisterStaticReceiverHandler(receiverThread.getLooper());
        for (String packageName : (Set<String>) CompatSettings.packageEventActions) {
            addCompatPackage(packageName);
        }
    }

    /**
     * Creates the shared service lazily with a double-checked lock on the class; internal callers
     * such as sendSystemBroadcast also get the service through here.
     */
    public static CActivityManagerService getInstance() {
        if (sInstance == null) {
            synchronized (CActivityManagerService.class) {
                if (sInstance == null) {
                    sInstance = new CActivityManagerService();
                }
            }
        }
        return sInstance;
    }

    // 根据插件PID返回当时实现的进程
    private CProcessRecord getProcessRecord(int pid, boolean sync) {
        // Negative values are the codes startService returns on failure (-1, -2, -4), so they map
        // to null without touching the map.
        if (pid < 0) {
            return null;
        }
        // sync takes the userProcesses monitor, which also guards pidProcesses. With sync false
        // the read runs without the lock, and any exception from a concurrent change is printed
        // and turned into null.
        if (sync) {
            synchronized (userProcesses) {
                return pidProcesses.get(pid);
            }
        } else {
            try {
                return pidProcesses.get(pid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // 通过插件存根寻找当时实现的进程
    private CProcessRecord findProcessByClient(int userId, IPlugClient client) {
        // A null client gives null. Otherwise the code scans that user's records linearly and
        // matches when both asBinder() calls return the same object.
        if (null == client) {
            return null;
        }

        Map<PRKey, CProcessRecord> procs = userProcesses.get(userId);
        if (procs == null) {
            return null;
        }

        CProcessRecord pr;
        for (Map.Entry<PRKey, CProcessRecord> next : procs.entrySet()) {
            pr = next.getValue();
            if (pr.plugClient.asBinder() == client.asBinder())
                return pr;
        }

        return null;
    }

    // 根据用户ID、应用ID及进程ID寻找当时实现的进程
    private CProcessRecord findProcessRecord(int userId, String packageName, String processName) {
        // A direct map lookup; it hits only when processName equals the name stored at start,
        // which startService first passes through ProcessUtil.resolveProcessName.
        Map<PRKey, CProcessRecord> procs = userProcesses.get(userId);
        if (null != procs) {
            return procs.get(new PRKey(userId, packageName, processName));
        }

        return null;
    }

    // 判断静态广播接收者的IntentFilter是否匹配GMS的action
    private boolean matchesGmsAction(CReceiverInfo receiverInfo) {
        // Turns true as soon as any non-null filter matches any action in
        // GmsSupport.gmsIntentActions. The break leaves only the action loop, so later filters are
        // still scanned, but they cannot change the answer.
        boolean gmsReceiver = false;
        if (receiverInfo.intentFilters != null && receiverInfo.intentFilters.length > 0) {
            for (int i = 0; i < receiverInfo.intentFilters.length; i++) {
                for(String action : (Set<String>) GmsSupport.gmsIntentActions) {
                    IntentFilter filter = receiverInfo.intentFilters[i];
                    if (filter != null && filter.matchAction(action)) {
                        gmsReceiver = true;
                        break;
                    }
                }
            }
        }
        return gmsReceiver;
    }

    // 注销插件静态广播
    private void unregisterStaticReceivers(int userId, String packageName, boolean hard) {
        // Drops the package from userReceiverPackages before anything else, even when some '!'
        // receivers stay registered below. A later registerStaticReceivers for the package
        // therefore proceeds and skips the components still present.
        try {
            Set<String> userSet = userReceiverPackages.get(userId);
            if (userSet != null) {
                userSet.remove(packageName);
                if (userSet.size() == 0) {
                    userReceiverPackages.remove(userId);
                }
            }
            synchronized (userStaticReceivers) {
                Map<String, Map<String, List<StaticReceiverStub>>> packageMaps = userStaticReceivers.get(userId);
                if (packageMaps == null) {
                    return;
                }

                Map<String, List<StaticReceiverStub>> componentReceivers = packageMaps.get(packageName);
                if (componentReceivers == null) {
                    return;
                }

                Set<Map.Entry<String, List<StaticReceiverStub>>> entries = componentReceivers.entrySet();
                Iterator<Map.Entry<String, List<StaticReceiverStub>>> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, List<StaticReceiverStub>> next = iterator.next();
                    // 以"!"开头的GMS接收者只在hard为true时注销
                    if (!(!hard && next.getKey().startsWith("!"))) {
                        // Unregisters every stub of the component, the stub-action one and one per
                        // filter. Errors, for example for a receiver that is already gone, are
                        // ignored.
                        for (StaticReceiverStub staticReceiverStub : next.getValue()) {
                            try {
                                CRuntime.hostContext.unregisterReceiver(staticReceiverStub);
                            } catch (Exception e) { }
                        }
                        // Removing through the iterator lets entries go while the map is being
                        // walked, without a ConcurrentModificationException.
                        iterator.remove();
                    }
                }
                // Prunes empty levels from the bottom up, so a package with no receivers left
                // disappears, and so does a user with no packages left.
                if (componentReceivers.size() == 0) {
                    packageMaps.remove(packageName);
                    if (packageMaps.size() == 0) {
                        userStaticReceivers.remove(userId);
                    }
                }
            }
        } catch (Exception ignored) { }
    }

    ///////////////////////////////// 接口部分 /////////////////////////////////

    @Override
    public void detachToken(IBinder token) {
        // Passes true to CTaskStack.finishActivity; attachToken below passes false for the same
        // kind of token. What the flag selects is decided inside CTaskStack.
        taskStack.finishActivity(token, true);
    }

    /**
     * Stores timeout directly as the saved time for the package. Once the package has been idle
     * longer than idleTimeoutMillis, getFirstInstallTime returns this value where it would
     * otherwise return System.currentTimeMillis().
     */
    @Override
    public void updateTimeout(int userId, String pkg, long timeout) {
        PkgUserId pkgUserId = new PkgUserId(userId, pkg);
        savedTimes.put(pkgUserId, timeout);
    }

    @Override
    public void stopPackage(int userId, String packageName) {
        // Queues a type-0 message, which RegisterStaticReceiverHandler turns into
        // registerStaticReceivers for the package. The work runs later on the receiver thread, not
        // during this call.
        Message message = Message.obtain();
        MSG_Static_Receiver msg = new MSG_Static_Receiver(userId, packageName, 0);
        message.obj = msg;
        staticReceiverHandler.sendMessage(message);
    }

    @Override
    public void attachToken(IBinder token) {
        taskStack.finishActivity(token, false);
    }

    /**
     * A null permission is granted, and the two cross-user permissions are always denied. Uids 0
     * and 1000 are granted outright. Any other uid that is neither the host's own uid nor 90000 is
     * checked by the host Context as given. For those two uids, permissions in PackageManagerEx's
     * overlay-install or runtime sets are checked against the host uid. Everything else is checked
     * against the clone package running in the calling process, or against the host package when
     * no record matches that pid.
     */
    @Override
    public int checkPermission(int userId, String permission, int pid, int uid, String packageName) {
        if (permission == null) {
            return PackageManager.PERMISSION_GRANTED;
        }

        int perm = PackageManager.PERMISSION_DENIED;

        if ("android.permission.INTERACT_ACROSS_USERS".equals(permission)
                || "android.permission.INTERACT_ACROSS_USERS_FULL".equals(permission)) {
            return PackageManager.PERMISSION_DENIED;
        }

        if (uid != 0 && uid != 1000) {
            // A pid equal to this process is replaced by the binder caller's pid, so the lookup
            // below finds the calling clone rather than the host.
            if (pid == android.os.Process.myPid())
                pid = Binder.getCallingPid();

            if ("android.permission.READ_DEVICE_CONFIG".equals(permission) && GmsSupport.isGmsFamilyPackage(packageName)) {
                return PackageManager.PERMISSION_GRANTED;
            }

            boolean overInstall = PackageManagerEx.overlayInstallPermissions.contains(permission)
                    || PackageManagerEx.runtimePermissions.contains(permission);
            if (uid != android.os.Process.myUid() && uid != 90000) {
                perm = CRuntime.hostContext.checkPermission(permission, pid, uid);
            } else {
                if (pid == android.os.Process.myPid())
                    pid = Binder.getCallingPid();

                if (overInstall) {
                    perm = CRuntime.hostContext.checkPermission(permission, pid, android.os.Process.myUid());
                } else {
                    // getPackageNames matches the real OS pid. packages[0] is the first entry of
                    // the record's activities collection, which startPluginProcess seeds with the
                    // package name.
                    String[] packages = getPackageNames(pid);
                    if (packages != null && packages.length > 0) {
                        perm = CPackageManagerService.getInstance().checkPackagePermission(userId, permission, packages[0], CRuntime.hostContext.getPackageName());
                    } else {
                        perm = CPackageManagerService.getInstance().checkPermission(permission, CRuntime.hostContext.getPackageName());
                    }
                }
            }
        } else {
            perm = PackageManager.PERMISSION_GRANTED;
        }

        return perm;
    }

    @Override
    public String resolveName(int userId, int scopeUserId, String resName) {
        // Reads from CSettingsProviderService; registerName, unregisterName, grantPermission and
        // revokePermission write to the same store.
        return CSettingsProviderService.getInstance().getSetting(userId, scopeUserId, resName);
    }

    @Override
    public void setDebugMode(boolean enable) {
        // Only toggles overrideEnabled; getVersion returns overrideUserId while it is true and -1
        // otherwise.
        overrideEnabled = enable;
    }

    @Override
    public boolean isDebugMode() {
        return overrideEnabled;
    }

    // 获取最近任务
    @Override
    public CParceledListSlice getRecentTasks(int userId, String origPkg, int maxNum, int flags) {
        List infos = taskStack.getRecentTasks(userId, origPkg, maxNum, flags);
        return new CParceledListSlice<>(infos);
    }

    @Override
    public String getCallingPackage(int userId, IBinder token) {
        // First tries the record that attachProcess stored, if it belongs to the same user.
        // Otherwise it reads the token as a real PendingIntent and returns its target package, or
        // null.
        CPendingIntent pendingIntent = pendingIntentManager.getPendingIntent(token);
        if (pendingIntent != null && userId == pendingIntent.userId) {
            return pendingIntent.packageName;
        }

        PendingIntent r = CPendingIntent.readPendingIntent(token);
        if (r != null) {
            return r.getTargetPackage();
        }

        return null;
    }

    @Override
    public void startPluginActivity(int userId, IPlugClient plugClient, IBinder token, ComponentName component, int type,
                                    int flag, String resultWho, String referrer, int userHandle, Intent intent, int requestCode, int taskId, int activityId) {
        // Records the activity in the task stack for the caller's process and marks that process
        // as running an activity. Calls from a client with no record are dropped silently.
        CProcessRecord processRecord;
        synchronized (userProcesses) {
            processRecord = findProcessByClient(userId, plugClient);
            if (processRecord != null) {
                processRecord.isRunActivity = true;
                taskStack.addActivityRecord(userId, processRecord, token, component, type, flag, resultWho, referrer, userHandle, intent, requestCode, taskId, activityId);
            }
        }
    }

    @Override
    public int getPackageUid(int userId, String pkg) {
        // Launches the package's launch intent as the host. Returns 0 when startActivityInternal
        // succeeds, 1 when it fails and -1 when the package has no launch intent. For a
        // CPackageLite with cWeb set, a non-empty URL from CWebPlug is added first as the url
        // extra.
        CPackageLite packageSetting = CPackageManagerService.getInstance().getPackageLite(userId, pkg);
        Intent intent = CPackageManagerService.getInstance().getLaunchIntent(userId, pkg);
        if (packageSetting != null && packageSetting.cWeb && intent != null) {
            String url = CWebPlug.getInstance().getWebUrl(packageSetting.byteState);
            if (StringUtils.isNotEmpty(url)) {
                intent.putExtra("url", url);
            }
        }
        if (intent != null) {
            boolean batterySuc = startActivityInternal(userId, CRuntime.hostContext, null, null, null, null, intent, null, -1, packageSetting);
            return batterySuc ? 0 : 1;
        } else {
            return -1;
        }
    }

    @Override
    public void sendBroadcast(Intent intent, String receiverPermission, boolean async, boolean isStickyBroadCast) {
        // A sticky send wins over async and ignores receiverPermission. async means an ordered
        // broadcast with the permission; otherwise a normal one is sent.
        if (isStickyBroadCast) {
            CRuntime.hostContext.sendStickyBroadcast(intent);
        } else if (async) {
            CRuntime.hostContext.sendOrderedBroadcast(intent, receiverPermission);
        } else {
            CRuntime.hostContext.sendBroadcast(intent, receiverPermission);
        }
    }

    // 往CPendingIntentManager添加PendingIntent
    @Override
    public void attachProcess(int userId, IBinder token, String packageName, int processId) {
        // Keys the record by token; getCallingPackage returns its packageName and getTaskId
        // returns its flags when the user id matches.
        pendingIntentManager.putPendingIntent(userId, token, packageName, processId);
    }

    // 往插件进程中添加广播接收者的IntentFilter
    @Override
    public void registerReceiver(int userId, IPlugClient plugClient, IBinder token, IntentFilter filter) {
        // Filters pile up per token in the process record's extras. findReceiversForIntent and
        // canResolveIntent match against them, and unregisterClient drops the whole list for a
        // token. Each filter is normalised before it is stored. A client with no record is
        // ignored.
        CProcessRecord processRecord = findProcessByClient(userId, plugClient);
        if (processRecord != null) {
            synchronized (processRecord.extras) {
                ArrayList list = (ArrayList) processRecord.extras.get(token);
                if (list == null) {
                    list = new ArrayList();
                    processRecord.extras.put(token, list);
                }
                IntentCompat.normalizeFilter(filter);
                list.add(filter);
            }
        }
    }

    @Override
    public int checkServiceBinding(int pid, IBinder token, int requestCode, boolean serviceFlag) {
        // Delegates to CTaskStack.getAdjacentActivityId and returns its answer as is.
        return this.taskStack.getAdjacentActivityId(pid, token, requestCode, serviceFlag);
    }

    @Override
    public CBridge getBridge(int userId, String packageName) {
        return bridgeMap.get(new CBridge(userId, packageName));
    }

    /**
     * Returns the host's running app processes, rewritten so clones look like separate apps.
     * Entries for this process, or for a process named exactly like the host package, are dropped.
     * Host-uid entries survive only for a tracked clone: they take its process name and package
     * list and lose the importance reason. Unless origPkg equals, ignoring case, the package
     * literal below, a clone entry is kept only for the caller's own user and package. Entries
     * with other uids pass through untouched.
     */
    @Override
    public CParceledListSlice getServices(int userId, String origPkg) {
        // Indexes the user's records by real OS pid so each RunningAppProcessInfo can be matched;
        // the scan runs over a copy of the user's map.
        SparseArray<CProcessRecord> crs = new SparseArray<>();
        Map<PRKey, CProcessRecord> crsMap = new HashMap<>();
        Map<PRKey, CProcessRecord> procs = userProcesses.get(userId);
        if (procs != null) {
            crsMap = new HashMap<>(procs);
        }
        if (crsMap.size() > 0) {
            for (CProcessRecord pr : crsMap.values()) {
                crs.put(pr.pid, pr);
            }
        }
        List<ActivityManager.RunningAppProcessInfo> result = activityManager.getRunningAppProcesses();
        if (result == null) {
            result = new ArrayList<>();
        }

        Iterator<ActivityManager.RunningAppProcessInfo> iterator = result.iterator();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo rapi = iterator.next();
            if (rapi.pid == android.os.Process.myPid()) {
                iterator.remove();
                continue;
            }
            if (CRuntime.hostPackageName.equals(rapi.processName)) {
                iterator.remove();
                continue;
            }
            if (rapi.uid == android.os.Process.myUid()) {
                CProcessRecord pr = crs.get(rapi.pid);
                if (pr == null) {
                    iterator.remove();
                } else {
                    rapi.importanceReasonCode = 0;
                    rapi.importanceReasonComponent = null;
                    rapi.importanceReasonPid = 0;
                    rapi.processName = pr.processName;
                    rapi.pkgList = (String[]) pr.activities.toArray(new String[0]);
                    if (!"com.android.vending".equalsIgnoreCase(origPkg)
                            && (pr.uid != userId || !pr.packageName.equals(origPkg))) {
                        iterator.remove();
                    }
                }
            }
        }

        return new CParceledListSlice<>(result);
    }

    /**
     * Ties the record's cleanup to the client binder. If linkToDeath throws because the process is
     * already gone, the stack trace is printed and no recipient is installed.
     */
    public void linkProcessDeath(int userId, IBinder plugClient, CProcessRecord cProcessRecord) {
        try {
            plugClient.linkToDeath(new PlugProcessDeathRecipient(userId, cProcessRecord), 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    // 杀死该用户下指定包的所有插件进程
    @Override
    public void clearPackageData(int userId, String pkg) {
        synchronized (userProcesses) {
            // Collects matches first and kills afterwards, with both steps under the lock. Records
            // are not removed here; that happens in binderDied when each client binder dies.
            List<CProcessRecord> processes = new ArrayList<>();
            for (int i = 0; i < pidProcesses.size(); ++i) {
                CProcessRecord pr = pidProcesses.valueAt(i);
                if (pr.uid == userId && pkg.equals(pr.packageName)) {
                    processes.add(pr);
                }
            }
            for (CProcessRecord pr : processes) {
                // This is the same flag binderDied sets on a record before removing it.
                pr.started = true;
                android.os.Process.killProcess(pr.pid);
                CNative.killProcess(pr.pid, 9);
            }
        }
    }

    public void addCompatPackage(String packageName) {
        compatPackages.add(packageName);
    }

    /**
     * Resolves the service when serviceInfo is null and gives up when nothing resolves. Packages
     * that GmsSupport.hasPackageLabel flags run under user 0. For a package installed for that
     * user, its process is started or reused and the intent is wrapped into a stub service intent
     * for that slot, which the host context binds with the caller's connection. An uninstalled
     * package or a null stub intent gives false.
     */
    public boolean bindPluginService(int userId, ServiceInfo serviceInfo, Intent service, ServiceConnection conn, int flags, int defValue) {
        if (serviceInfo == null) {
            ResolveInfo resolveInfo = CPackageManagerService.getInstance().resolveService(userId, service, 0);
            if (resolveInfo == null) {
                return false;
            }
            serviceInfo = resolveInfo.serviceInfo;
            if (serviceInfo == null) {
                return false;
            }
        }
        if (GmsSupport.hasPackageLabel(serviceInfo.packageName)) {
            userId = 0;
        }

        Intent st = null;
        if (CPackageManagerService.getInstance().isInstalled(userId, serviceInfo.packageName)) {
            int cPid = startService(userId, serviceInfo.packageName, serviceInfo.processName, true, IntentCompat.describeService(serviceInfo, service));
            st = CStub.createServiceStubIntent(userId, cPid, service, serviceInfo);
        }
        if (st == null) {
            return false;
        }
        return CRuntime.hostContext.bindService(st, conn, flags);
    }

    @Override
    public int getTaskId(int userId, IBinder token) {
        // Returns the flags field of the attachProcess record for that token and user, or -1 when
        // there is none.
        CPendingIntent pendingIntent = pendingIntentManager.getPendingIntent(token);
        if (pendingIntent != null && userId == pendingIntent.userId) {
            return pendingIntent.flags;
        }
        return -1;
    }

    @Override
    public CParceledListSlice getProcessesInPackage(int userId, String pkg, int maxNum) {
        // Delegates to CTaskStack.getRunningTasks with maxNum and wraps the list for transport.
        List infos = taskStack.getRunningTasks(userId, pkg, maxNum);
        return new CParceledListSlice<>(infos);
    }

    /**
     * Walks the host app's own tasks and removes each one whose base intent parses as stub info,
     * leaving the other host tasks. Tasks with no info or no base intent are skipped.
     */
    public void finishStubTasks() {
        List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
            if (taskInfo == null) {
                continue;
            }
            Intent baseIntent = taskInfo.baseIntent;
            if (baseIntent == null) {
                continue;
            }
            if (CStub.parseStubInfo(baseIntent) == null) {
                continue;
            }

            task.finishAndRemoveTask();
        }
    }

    /**
     * Forwards enabled to CBadgeManager.updateBadge as the value for the package; any failure is
     * swallowed.
     */
    @Override
    public void setComponentState(int userId, String packageName, String clazz, int enabled) {
        try {
            CBadgeManager.getInstance().updateBadge(userId, packageName, enabled);
        } catch (Exception ignored) { }
    }

    /**
     * Key format for lockedPackages and unlockedKey: user 2 and package com.example.app give
     * "2#com.example.app".
     */
    public String makeProcessKey(int userId, String packageName) {
        return userId + "#" + packageName;
    }

    /**
     * Wall-clock time a package was last reported used or force-stopped, per (user, package);
     * getFirstInstallTime measures idleness from it.
     */
    Map<PkgUserId, Long> lastActiveTimes = new HashMap<>();
    /**
     * makeProcessKey keys of currently locked packages. forceStop adds, isProcessRunning removes
     * and isAppLocked reads. The set is synchronized, and the compound steps also lock on it.
     */
    Set lockedPackages = Collections.synchronizedSet(new HashSet());
    /**
     * The key most recently unlocked by isProcessRunning; the next forceStop for that key consumes
     * it instead of locking again.
     */
    String unlockedKey = null;

    @Override
    public int getVersion() {
        // Returns overrideUserId only while setDebugMode has turned overrideEnabled on, otherwise
        // -1.
        return overrideEnabled ? overrideUserId : -1;
    }

    /**
     * 2 * 60 * 1000 = 120000 ms of inactivity before getFirstInstallTime switches to the saved
     * time.
     */
    final long idleTimeoutMillis = 2 * 60 * 1000;

    /**
     * The time getFirstInstallTime reports for an idle package. It is set there on the first idle
     * query or by updateTimeout, and cleared by onTopActivity and reportPackage.
     */
    Map<PkgUserId, Long> savedTimes = new HashMap<>();

    /**
     * Returns the current time unless the package was last active more than two minutes ago; then
     * it returns the saved time, creating it on the first such query. Example: last active at t=0
     * and queried at t=150000 ms, so 150000 > 120000 and 150000 is saved and returned. Queried
     * again at t=200000, it still returns 150000 until reportPackage or onTopActivity clears it. A
     * package with no recorded activity always gets the current time.
     */
    @Override
    public long getFirstInstallTime(int userId, String pkg) {
        PkgUserId pkgUserId = new PkgUserId(userId, pkg);
        Long lastActiveTime = lastActiveTimes.get(pkgUserId);
        long idleTime = System.currentTimeMillis();
        if (lastActiveTime != null) {
            long timeout = System.currentTimeMillis() - lastActiveTime;
            if (timeout > idleTimeoutMillis) {
                Long savedTime = savedTimes.get(pkgUserId);
                if (savedTime == null) {
                    savedTime = System.currentTimeMillis();
                    savedTimes.put(pkgUserId, savedTime);
                }
                idleTime = savedTime;
            }
        }
        return idleTime;
    }

    public Intent startBridgeActivity(int userId, int callingUserId, String callerPackage, String callerActivity,
                                      Intent intent, ActivityInfo activityInfo, Bundle options, int requestCode) {
        // Records which caller opened the target package before the task stack builds the launch
        // intent; getBridge later reads the pair back.
        bridgeMap.put(new CBridge(userId, activityInfo.packageName), new CBridge(callingUserId, callerPackage));
        return taskStack.startSingleActivity(userId, null, null, callerPackage, callerActivity, intent, activityInfo, options, requestCode);
    }

    // 处理包相关的系统广播，返回true表示不分发给插件
    public boolean handlePackageIntent(int userId, Intent intent, String packageName) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return false;
        }
        // For actions other than the five package lifecycle ones, the broadcast is suppressed
        // whenever its data names a package installed for this user. For example, a broadcast with
        // data package:x is suppressed when x is a clone.
        if (!TextUtils.equals(Intent.ACTION_PACKAGE_FULLY_REMOVED, action)
                && !TextUtils.equals(Intent.ACTION_PACKAGE_REMOVED, action)
                && !TextUtils.equals(Intent.ACTION_PACKAGE_ADDED, action)
                && !TextUtils.equals(Intent.ACTION_PACKAGE_REPLACED, action)
                && !TextUtils.equals(Intent.ACTION_PACKAGE_RESTARTED, action)) {
            if (intent.getData() != null) {
                String dataPackage = intent.getData().getSchemeSpecificPart();
                if (dataPackage != null && CPluginManagerService.getInstance().isInstalled(userId, dataPackage)) {
                    return true;
                }
            }
            return false;
        }
        if (intent.getData() != null) {
            String dataPackage = intent.getData().getSchemeSpecificPart();
            // For the lifecycle actions, only a broadcast about the receiver's own package is
            // suppressed.
            if (TextUtils.equals(dataPackage, packageName)) {
                return true;
            }
            // A lifecycle broadcast about another clone that carries EXTRA_UID gets the host uid
            // written into it. The intent is changed in place, so later receivers of the same
            // Intent object see that uid as well.
            if (CPluginManagerService.getInstance().isInstalled(userId, dataPackage)
                    && intent.hasExtra(Intent.EXTRA_UID)) {
                intent.putExtra(Intent.EXTRA_UID, android.os.Process.myUid());
            }
        }
        return false;
    }

    @Override
    public boolean hasTask(int taskId) {
        // True when CTaskStack has a record for taskId; the id is not checked against any user.
        return taskStack.getTaskRecord(taskId) != null;
    }

    @Override
    public boolean isPackageInstalled(int userId, String packageName) {
        try {
            Map<PRKey, CProcessRecord> procs = userProcesses.get(userId);
            // True only when the user has a record for the package's default process (process name
            // equal to the package) and the task stack reports at least one running task for it
            // among the first 100. Errors give false.
            if (procs != null && procs.get(new PRKey(userId, packageName, packageName)) != null) {
                List tasks = taskStack.getRunningTasks(userId, packageName, 100);
                if (tasks != null && tasks.size() > 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Kills the package's processes for every user, skipping those whose CPackageLite exists and
     * is not independent; a package with no CPackageLite is killed. Unlike clearPackageData it
     * uses only android.os.Process.killProcess, and it runs entirely under the userProcesses lock.
     */
    public void killPackageProcesses(String packageName) {
        synchronized (userProcesses) {
            List<CProcessRecord> processes = new ArrayList<>();
            if (pidProcesses != null) {
                for (int i = 0; i < pidProcesses.size(); i++) {
                    CProcessRecord pr = pidProcesses.valueAt(i);
                    if (packageName.equals(pr.packageName)) {
                        processes.add(pr);
                    }
                }
            }
            for (CProcessRecord pr : processes) {
                CPackageLite packageLite = packageManager.getPackageLite(pr.uid, pr.packageName);
                if (packageLite != null && !packageLite.independent) {
                    continue;
                }
                pr.started = true;
                android.os.Process.killProcess(pr.pid);
            }
        }
    }

    /**
     * Selects processes the same way as killPackageProcesses, but only the snapshot is taken under
     * the lock. The package lookups and kills run after the lock is released.
     */
    public void stopPackageProcesses(String packageName) {
        List<CProcessRecord> processes = new ArrayList<>();
        synchronized (userProcesses) {
            if (pidProcesses != null) {
                for (int i = 0; i < pidProcesses.size(); i++) {
                    CProcessRecord pr = pidProcesses.valueAt(i);
                    if (packageName.equals(pr.packageName)) {
                        processes.add(pr);
                    }
                }
            }
        }
        for (CProcessRecord pr : processes) {
            CPackageLite packageLite = CPackageManagerService.getInstance().getPackageLite(pr.uid, pr.packageName);
            if (packageLite != null && !packageLite.independent) {
                continue;
            }
            pr.started = true;
            android.os.Process.killProcess(pr.pid);
        }
    }

    // 按包汇总运行中的插件进程及其内存占用
    @Override
    public List getRunningPlugins(int mode) {
        // Groups by "package@user", so the same package in two users gives two entries.
        Map<String, RunningPluginInfo> plugins = new HashMap<>();
        synchronized (userProcesses) {
            int size = userProcesses.size();
            for (int i = 0; i < size; i++) {
                for (CProcessRecord pr : userProcesses.valueAt(i).values()) {
                    CPackageLite packageLite = CPluginManagerService.getInstance().getPackageLite(pr.uid, pr.packageName);
                    if (packageLite != null) {
                        boolean independent = packageLite.independent;
                        // mode 0 lists only non-independent packages, mode 1 only independent
                        // ones, and any other mode lists both. Hidden packages are always left
                        // out, and records without a CPackageLite are skipped.
                        if (independent && mode == 0 || (!independent && mode == 1 || packageLite.hidden)) {
                            continue;
                        }
                        RunningPluginInfo info = plugins.get(pr.packageName + "@" + pr.uid);
                        if (info == null) {
                            info = new RunningPluginInfo();
                            info.setPackageName(pr.packageName);
                            plugins.put(pr.packageName + "@" + pr.uid, info);
                            info.setLabel(packageLite.label);
                            info.setName(packageLite.name);
                        }
                        // Grows the pid array by one per record, so [4101] becomes [4101, 4230]
                        // when a second process of the same package and user is found.
                        int[] oldPids = info.getPids();
                        int length = oldPids.length;
                        int[] pids = new int[length + 1];
                        System.arraycopy(oldPids, 0, pids, 0, length);
                        pids[length] = pr.pid;
                        info.setPids(pids);
                    }
                }
            }
        }
        ArrayList<RunningPluginInfo> list = new ArrayList<>();
        ActivityManager am = (ActivityManager) CRuntime.hostContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (RunningPluginInfo info : plugins.values()) {
            // Makes one call per package covering all its pids. Debug.MemoryInfo reports dirty
            // totals in kilobytes, so two processes at 30000 and 12000 give 42000.
            Debug.MemoryInfo[] memoryInfos = am.getProcessMemoryInfo(info.getPids());
            long memorySize = 0L;
            for (Debug.MemoryInfo memoryInfo : memoryInfos) {
                memorySize += (long) (memoryInfo.getTotalPrivateDirty() + memoryInfo.getTotalSharedDirty());
            }
            info.setMemorySize(memorySize);
            list.add(info);
        }
        return list;
    }

    /**
     * Key for lastActiveTimes and savedTimes; two keys are equal when both the user id and the
     * package name match.
     */
    public class PkgUserId {
        public int userId;
        public String packageName;

        public PkgUserId(int userId, String packageName) {
            this.userId = userId;
            this.packageName = packageName;
        }

        @Override
        public boolean equals(Object obj) {
            boolean bo = false;
            if (obj != null) {
                PkgUserId pkgUserId = (PkgUserId) obj;
                bo = pkgUserId.userId == userId && TextUtils.equals(pkgUserId.packageName, packageName);
            }
            return bo;
        }

        @Override
        public int hashCode() {
            // Uses the same scheme as PRKey without the process name: user 0 and package "a" hash
            // to 48 + 97 = 145.
            return String.valueOf(userId).hashCode() + packageName.hashCode();
        }
    }

    public int getTaskCount(int userId, String packageName) {
        // Returns CTaskStack.findTaskId for the package unchanged.
        return taskStack.findTaskId(userId, packageName);
    }

    @Override
    public int[] getPids() {
        // Collects the distinct real OS pids of every tracked record in all users. The set removes
        // duplicates before the copy, and the array order follows HashSet iteration.
        Set pidSet = new HashSet();
        synchronized (userProcesses) {
            int procSize = userProcesses.size();
            for (int i = 0; i < procSize; ++i) {
                Map<PRKey, CProcessRecord> procs = userProcesses.valueAt(i);
                for (CProcessRecord pr : procs.values()) {
                    pidSet.add(pr.pid);
                }
            }
        }
        int size = pidSet.size();
        int[] pids = new int[size];
        int i = 0;
        for (Iterator iterator = pidSet.iterator(); iterator.hasNext(); ++i) {
            pids[i] = (Integer) iterator.next();
        }
        return pids;
    }

    /**
     * Starts or reuses the provider's process, under user 0 for GmsSupport-labelled packages, and
     * asks its client to acquire the provider. Returns the slot only when a provider binder came
     * back, otherwise -1. A negative startService code ends here too, because getProcessRecord
     * returns null for it.
     */
    public int ensureProviderProcess(int userId, ProviderInfo providerInfo) {
        int cPid = startService(GmsSupport.hasPackageLabel(providerInfo.packageName) ? 0 : userId, providerInfo.packageName,
                providerInfo.processName, true, IntentCompat.describeProvider(providerInfo));
        CProcessRecord r = getProcessRecord(cPid, false);
        if (r == null) {
            return -1;
        }

        IBinder providerBinder;
        try {
            providerBinder = r.plugClient.acquireProvider(r.uid, providerInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
        if (providerBinder == null)
            return -1;
        return cPid;
    }

    /**
     * Finds or starts the process for (first argument as user id, package, process) and returns
     * its slot. Codes: -4 for the host's own package, -1 when a new process could not be started,
     * and -2 when newProcess is false and none is running. GmsSupport-labelled packages are looked
     * up under user 0. With newProcess true, lookup and start share one lock hold, so two callers
     * cannot start the same process twice.
     */
    @Override
    public int startService(int pid, String pkg, String processName, boolean newProcess, String params) {
        if (TextUtils.equals(CRuntime.hostPackageName, pkg)) {
            return -4;
        }
        if (GmsSupport.hasPackageLabel(pkg)) {
            pid = 0;
        }
        // Normalises the process name against the package so the lookup uses the same form that
        // startPluginProcess stores.
        String processNameProcessed = ProcessUtil.resolveProcessName(processName, pkg);
        int cPid;
        if (newProcess) {
            synchronized (userProcesses) {
                CProcessRecord processRecord = findProcessRecord(pid, pkg, processNameProcessed);
                if (processRecord == null) {
                    processRecord = startPluginProcess(pid, pkg, processNameProcessed, params);
                }
                if (processRecord == null) {
                    return -1;
                }
                cPid = processRecord.cPid;
            }
        } else {
            // An existing-only lookup without the lock; sendToStaticReceiver uses it so a
            // broadcast does not start a process.
            CProcessRecord processRecord = findProcessRecord(pid, pkg, processNameProcessed);
            if (processRecord == null) {
                cPid = -2;
            } else {
                cPid = processRecord.cPid;
            }
        }
        return cPid;
    }

    //用来批量获取插件里所有注册了指定intent的广播接收者
    public Set findReceiversForIntent(Intent intent) {
        // Returns one PlugReceiverInfo per (process, token) whose registered filters match, and
        // stops at the first matching filter of each token. Exceptions print and return what has
        // been collected so far.
        Set set = new HashSet();
        try {
            int size = userProcesses.size();
            synchronized (userProcesses) {
                for (int i = 0; i < size; i++) {
                    Map<PRKey, CProcessRecord> proccMapTemp = userProcesses.valueAt(i);
                    if (proccMapTemp != null) {
                        for (CProcessRecord cProcessRecord : proccMapTemp.values()) {
                            for (Object entryObj : cProcessRecord.extras.entrySet()) {
                                Map.Entry next = (Map.Entry) entryObj;
                                IBinder iBinder = (IBinder) next.getKey();
                                ArrayList iType = (ArrayList) next.getValue();
                                if (iType != null) {
                                    for (Object l : iType) {
                                        // A null resolver with resolve=false matches against the
                                        // intent's own type. A negative result means no match.
                                        if (((IntentFilter) l).match(null, intent, false,
                                                CActivityManagerService.class.getSimpleName()) >= 0) {
                                            set.add(new PlugReceiverInfo(iBinder, cProcessRecord.uid, cProcessRecord.plugClient));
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
        return set;
    }

    public Set getRunningPackages() {
        // Returns the distinct package names that have at least one tracked process in any user.
        Set set = new HashSet();
        synchronized (userProcesses) {
            int size = userProcesses.size();
            for (int i = 0; i < size; i++) {
                Map<PRKey, CProcessRecord> proccMapTemp = userProcesses.valueAt(i);
                for (CProcessRecord cProcessRecord : proccMapTemp.values()) {
                    set.add(cProcessRecord.packageName);
                }
            }
        }
        return set;
    }

    @Override
    public boolean unbindComponent(int userId, String processName, ComponentName component, int uid) {
        CProcessRecord r;
        synchronized (userProcesses) {
            // The lookup uses the component's package with the caller's processName. It returns
            // false when no process is tracked or the remote call fails, and otherwise the
            // client's checkComponent answer.
            r = findProcessRecord(userId, component.getPackageName(), processName);
        }
        if (r != null) {
            try {
                return r.plugClient.checkComponent(component, uid);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public Intent resolveActivityIntent(int userId, int callingPid, IPlugClient plugClient, IBinder token, String resolvedType,
                                        String callingPackage, Intent intent, ActivityInfo activityInfo, Bundle bundle, int requestCode) {
        // Returns the intent CTaskStack builds for launching the activity from the caller's
        // process, or null when the caller has no record.
        CProcessRecord processRecord;
        synchronized (userProcesses) {
            processRecord = findProcessByClient(userId, plugClient);
        }
        if (null == processRecord)
            return null;

        return taskStack.startActivity(userId, processRecord, token, resolvedType, callingPackage, intent, activityInfo, bundle, requestCode);
    }

    @Override
    public PlugBadge getBadge(int pid) {
        // Looks up by real OS pid, not by slot, and returns the process's user, package and
        // current badge count, or null.
        synchronized (userProcesses) {
            for (int i = 0, count = pidProcesses.size(); i < count; ++i) {
                CProcessRecord rec = pidProcesses.valueAt(i);
                if (rec.pid == pid) {
                    return new PlugBadge(rec.uid, rec.packageName, CBadgeManager.getInstance().getBadgeCount(rec.uid, rec.packageName));
                }
            }
        }
        return null;
    }

    // Kills every process of the package for the user.
    @Override
    public void killPackage(int userId, String packageName) {
        // Takes the snapshot under the lock and kills outside it; each process gets both the
        // platform kill and CNative.killProcess.
        List<CProcessRecord> processes = new ArrayList<>();
        synchronized (userProcesses) {
            for (int i = 0; i < pidProcesses.size(); ++i) {
                CProcessRecord pr = pidProcesses.valueAt(i);
                if (pr != null && pr.uid == userId && TextUtils.equals(packageName, pr.packageName)) {
                    processes.add(pr);
                }
            }
        }
        for (CProcessRecord pr : processes) {
            android.os.Process.killProcess(pr.pid);
            CNative.killProcess(pr.pid, 9);
        }
    }

    // Drops the task records of the user.
    @Override
    public void clearTasks(int userId) {
        // Locks on the task records themselves, not on userProcesses. Iterating backwards keeps
        // removeAt from shifting entries not yet visited.
        synchronized (taskStack.taskRecords) {
            for (int i = taskStack.taskRecords.size() - 1; i >= 0; i--) {
                CTaskRecord task = (CTaskRecord) taskStack.taskRecords.valueAt(i);
                if (task != null && task.userId == userId) {
                    taskStack.taskRecords.removeAt(i);
                }
            }
        }
    }

    // The engine's users live inside the host's user, so they are unlocked when it is.
    @Override
    public boolean isUserUnlocked(int userId) {
        android.os.UserManager um = (android.os.UserManager) CRuntime.hostContext.getSystemService(Context.USER_SERVICE);
        // With no UserManager available, the answer is true.
        return um == null || um.isUserUnlocked();
    }

    // The service answers calls once it exists.
    @Override
    public boolean isSystemReady() {
        return true;
    }

    // Stops the plugin service that sendIntent started.
    @Override
    public void removeIntent(int userId, Intent intent) {
        // Resolves the service the same way startPluginService does and builds the stub intent for
        // the running process's slot. When no process is tracked, nothing is stopped.
        ResolveInfo resolveInfo = CPackageManagerService.getInstance().resolveService(userId, intent, 0);
        ServiceInfo serviceInfo = resolveInfo == null ? null : resolveInfo.serviceInfo;
        if (serviceInfo == null) {
            return;
        }
        if (GmsSupport.hasPackageLabel(serviceInfo.packageName)) {
            userId = 0;
        }
        CProcessRecord pr = findProcessRecord(userId, serviceInfo.packageName, serviceInfo.processName);
        if (pr == null) {
            return;
        }
        Intent stub = CStub.createServiceStubIntent(userId, pr.cPid, intent, serviceInfo);
        if (stub != null) {
            try {
                CRuntime.hostContext.stopService(stub);
            } catch (Exception e) { }
        }
    }

    // The package is in front: its idle timer stops until it goes to the background again.
    @Override
    public void onTopActivity(int userId, String packageName) {
        synchronized (lastActiveTimes) {
            // Clearing both entries makes getFirstInstallTime return the current time until
            // reportPackage records activity again.
            lastActiveTimes.remove(new PkgUserId(userId, packageName));
            savedTimes.remove(new PkgUserId(userId, packageName));
        }
    }

    @Override
    public boolean isAppLocked(int userId, String packageName) {
        // Uses the same makeProcessKey form that forceStop and isProcessRunning use.
        return lockedPackages.contains(makeProcessKey(userId, packageName));
    }

    // Names a clone registers (settings of its uid) are kept by the settings provider.
    @Override
    public void registerName(int userId, int uid, String name, String value) {
        // Writes to the store that resolveName reads, keyed by user, uid and name.
        CSettingsProviderService.getInstance().putSetting(userId, uid, name, value);
    }

    @Override
    public void unregisterName(int userId, int uid, String name) {
        CSettingsProviderService.getInstance().removeSetting(userId, uid, name);
    }

    // The package was used: its idle timer restarts now.
    @Override
    public void reportPackage(int userId, String packageName) {
        synchronized (lastActiveTimes) {
            lastActiveTimes.put(new PkgUserId(userId, packageName), System.currentTimeMillis());
            // Clearing savedTimes means the next idle period saves a fresh time instead of reusing
            // the old one.
            savedTimes.remove(new PkgUserId(userId, packageName));
        }
    }

    /**
     * Resolves the package's launcher activity (with the optional fallback) and its process name,
     * then asks that process's client to kill itself. It goes through startService with newProcess
     * true, so a process that is not running is started first. Nothing happens when there is no
     * launch intent or no activity.
     */
    @Override
    public void killBackground(int userId, String packageName) {
        Intent in = packageManager.getLaunchIntent(userId, packageName);
        if (in == null) {
            return;
        }

        ActivityInfo appInfo = null;
        ResolveInfo ri = packageManager.resolveActivity(userId, in, PackageManager.MATCH_DISABLED_COMPONENTS, null);
        if (ri == null) {
            if (BuildCompat.supportsActivityFallback()) {
                ActivityInfo activityInfo = IntentCompat.findActivityInfo(in.getComponent());
                if (activityInfo != null) {
                    appInfo = activityInfo;
                    ComponentName selectedComponent = in.getComponent();
                }
            }
        } else {
            appInfo = ri.activityInfo;
        }
        if (appInfo == null) {
            return;
        }

        String process = ProcessUtil.resolveProcessName(appInfo.processName, packageName);
        int cPid = startService(userId, packageName, process, true, IntentCompat.describeActivity(appInfo, in));
        // isValidPid filters out startService's negative codes before the record lookup.
        if (ProcessUtil.isValidPid(cPid)) {
            CProcessRecord pr = findProcessRecord(userId, packageName, process);
            if (pr != null && pr.plugClient != null && pr.plugClient.asBinder().isBinderAlive()) {
                try {
                    pr.plugClient.killProcess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isTaskInPlugin(int taskId) {
        // True only when the task's package has a CPackageLite with independent set; an unknown
        // task gives false.
        CTaskRecord tr = taskStack.getTaskRecord(taskId);
        if (tr != null) {
            CPackageLite packageLite = CPluginManagerService.getInstance().getPackageLite(tr.userId, tr.packageName);
            return packageLite != null && packageLite.independent;
        }
        return false;
    }

    // 根据设备内存判断插件进程数是否超过上限
    public boolean isProcessLimitExceeded(int activeProcessSize, int targetUserId, String targetPackage) {
        ActivityManager am = (ActivityManager) CRuntime.hostContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        // Thresholds are whole GiB after integer division: 7,900,000,000 bytes gives 7, so the
        // limit is 14 when BuildCompat.isHighEndVersion() is true and 12 otherwise. The test is
        // strictly greater, so 12 processes still pass a limit of 12.
        long totalMem = mi.totalMem / 1024 / 1024 / 1024;
        int max;
        if (totalMem >= 15) {
            max = 18;
        } else if (totalMem >= 11) {
            max = 16;
        } else if (totalMem >= 7 && BuildCompat.isHighEndVersion()) {
            max = 14;
        } else {
            max = 12;
        }
        return activeProcessSize > max;
    }

    @Override
    public List getInstalledPlugins() {
        // Returns CBadgeManager's badge list as is.
        return CBadgeManager.getInstance().getBadges();
    }

    public boolean isCompatPackage(String action) {
        // Checks the argument against compatPackages; null gives false.
        return action != null && compatPackages.contains(action);
    }

    // 为特殊action追加带插件前缀的action，没有特殊action时返回null
    @Override
    public IntentFilter registerFilter(IntentFilter filter) {
        // Example: a filter with PACKAGE_FIRST_LAUNCH and VIEW gives a copy that holds both
        // actions plus the prefixed PACKAGE_FIRST_LAUNCH. The caller's filter stays as it was,
        // because actions are added to a copy made with the IntentFilter copy constructor.
        Set<String> specialActions = new HashSet<>();
        Iterator<String> actionIterator = filter.actionsIterator();
        while (actionIterator.hasNext()) {
            String action = actionIterator.next();
            if (sSpecialActions.contains(action)) {
                specialActions.add(action);
            }
        }
        if (specialActions.size() <= 0) {
            return null;
        }

        IntentFilter modifyFilter = new IntentFilter(filter);
        for (String action : specialActions) {
            String pluginAction = CStub.ensurePluginActionPrefix(action);
            modifyFilter.addAction(pluginAction);
        }
        return modifyFilter;
    }

    /**
     * Returns the host's running services without this app's own stub services (class names that
     * CStub.parseServiceStubIndex recognises), plus each clone process's getPluginList for the
     * user key pid. The record map is copied under the lock so the remote calls run without it.
     * Any failure returns what was collected so far.
     */
    @Override
    public CParceledListSlice getReceivers(int pid, String rcvAction, int maxSize) {
        List list = null;
        try {
            list = activityManager.getRunningServices(maxSize);
            if (list == null) {
                list = new ArrayList<>();
            }
            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                ActivityManager.RunningServiceInfo info = (ActivityManager.RunningServiceInfo) iterator.next();
                if (info.uid == android.os.Process.myUid()) {
                    int stubIndex = CStub.parseServiceStubIndex(info.service.getClassName());
                    if (stubIndex >= 0) {
                        iterator.remove();
                    }
                }
            }

            Map<PRKey, CProcessRecord> proccMap = null;

            synchronized (userProcesses) {
                Map<PRKey, CProcessRecord> processRecordMap = userProcesses.get(pid);
                if (processRecordMap != null) {
                    proccMap = new HashMap<PRKey, CProcessRecord>(processRecordMap);
                }
            }

            if (proccMap != null) {
                for (CProcessRecord cProcessRecord : proccMap.values()) {
                    IPlugClient plugClient = cProcessRecord.plugClient;
                    List pluginList = plugClient.getPluginList();
                    if (pluginList != null) {
                        list.addAll(pluginList);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new CParceledListSlice(list);
    }

    // 杀死所有进程并退出
    public void killAllAndExit() {
        // Kills every tracked process, then every other process whose name contains the host
        // package name. It then clears the maps and removes stub tasks before this process kills
        // itself.
        synchronized (userProcesses) {
            for (int i = 0, userCount = userProcesses.size(); i < userCount; ++i) {
                Map<PRKey, CProcessRecord> procs = userProcesses.valueAt(i);
                for (CProcessRecord pr : procs.values()) {
                    pr.started = true;
                    try {
                        android.os.Process.killProcess(pr.pid);
                    } catch (Exception e) {
                    }
                }
            }
            try {
                ActivityManager am = ((ActivityManager) CRuntime.hostContext.getSystemService(Context.ACTIVITY_SERVICE));
                List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();
                if (null != appList) {
                    for (ActivityManager.RunningAppProcessInfo appInfo : appList) {
                        if (appInfo.processName.contains(CRuntime.hostPackageName) && appInfo.pid != android.os.Process.myPid()) {
                            try {
                                android.os.Process.killProcess(appInfo.pid);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            pidConnections.clear();
            userProcesses.clear();
            pidProcesses.clear();
            pendingResults.clear();
            finishStubTasks();

            int myPid = android.os.Process.myPid();
            android.os.Process.killProcess(myPid);
            System.exit(0);
        }
    }

    /**
     * Like ensureProviderProcess, but returns the provider binder itself, or null on any failure,
     * including a negative slot code.
     */
    @Override
    public IBinder getProviderBinder(int userId, ProviderInfo providerInfo) {
        int cPid = startService(GmsSupport.hasPackageLabel(providerInfo.packageName) ? 0 : userId, providerInfo.packageName,
                providerInfo.processName, true, IntentCompat.describeProvider(providerInfo));
        if (cPid < 0) {
            return null;
        }
        CProcessRecord r = getProcessRecord(cPid, false);
        if (r == null) {
            return null;
        }
        try {
            return r.plugClient.acquireProvider(r.uid, providerInfo);
        } catch (Throwable e) {
            return null;
        }
    }

    //负责将异步广播信息分发到插件代码中去执行
    public boolean sendToStaticReceiver(int userId, ComponentName locationReceiver, String processName, CBroadcastPendingResult broadcastPendingResult, Intent intent) {
        // Refuses packages not known to CPluginManagerService for the user and broadcasts that
        // handlePackageIntent suppresses. A false return tells StaticReceiverStub to finish the
        // result itself.
        String packageName = locationReceiver.getPackageName();
        if (CPluginManagerService.getInstance().findPackage(userId, packageName, false) == null) {
            return false;
        }

        if (handlePackageIntent(userId, intent, packageName)) {
            return false;
        }
        synchronized (pendingResults) {
            pendingResults.put(broadcastPendingResult.token, new CPendingResult(-1, intent, processName, broadcastPendingResult));
        }
        // The result is parked before the process lookup so the timeout is armed however the rest
        // goes; 1000 * 8 = 8000 ms.
        Message message = receiverFinishHandler.obtainMessage(0, broadcastPendingResult.token);
        receiverFinishHandler.sendMessageDelayed(message, 1000 * 8);

        // With newProcess false, receivers reach only processes that are already running; -2 from
        // startService makes getProcessRecord return null.
        int pid = startService(userId, packageName, processName, false, IntentCompat.describeReceiver(locationReceiver, intent));
        CProcessRecord proRecord = getProcessRecord(pid, false);
        if (proRecord == null) {
            // The entry and its timer are removed together so the timeout cannot finish a result
            // the caller will finish.
            synchronized (pendingResults) {
                pendingResults.remove(broadcastPendingResult.token);
                receiverFinishHandler.removeMessages(0, broadcastPendingResult.token);
            }
            return false;
        }

        try {
            synchronized (pendingResults) {
                // Overwrites the -1 entry with the real slot so finishPendingResults can match it
                // if this process dies.
                pendingResults.put(broadcastPendingResult.token, new CPendingResult(pid, intent, processName, broadcastPendingResult));
            }
            proRecord.plugClient.onBroadcastReceived(locationReceiver, broadcastPendingResult, intent);
            return true;
        } catch (Throwable e) {
            synchronized (pendingResults) {
                pendingResults.remove(broadcastPendingResult.token);
                receiverFinishHandler.removeMessages(0, broadcastPendingResult.token);
            }
        }
        return false;
    }

    // 直接调用startActivityInternal()方法
    @Override
    public boolean canStartActivity(int userId, Intent intent) {
        // Launches the activity rather than only checking it: returns startActivityInternal's
        // result, or false for a null intent.
        if (intent != null) {
            return startActivityInternal(userId, CRuntime.hostContext, null, null, null, null, intent, null, -1, null);
        }
        return false;
    }

    // 清除已经多余的进程数据
    public void evictLeastUsedProcess(int userId, String excludePackage) {
        // Acts only when pidProcesses holds more records than the memory-based limit. It picks the
        // record with the smallest startTime, skipping the ThridpartySettings.settingsKey package
        // and the caller's own (user, package). If that skips everything, it searches again
        // without the settingsKey rule. All of the chosen package's processes for its user are
        // then killed through clearPackageData.
        CProcessRecord item = null;
        synchronized (userProcesses) {
            boolean limitExceeded = isProcessLimitExceeded(pidProcesses.size(), userId, excludePackage);
            if (limitExceeded) {
                for (int i = 0, count = pidProcesses.size(); i < count; i++) {
                    CProcessRecord record = pidProcesses.valueAt(i);
                    if (item == null || item.startTime > record.startTime) {
                        if (!TextUtils.equals(record.packageName, ThridpartySettings.settingsKey)
                                && (record.uid != userId || !TextUtils.equals(record.packageName, excludePackage))) {
                            item = record;
                        }
                    }
                }

                if (item == null) {
                    for (int i = 0, count = pidProcesses.size(); i < count; i++) {
                        CProcessRecord record = pidProcesses.valueAt(i);
                        if (item == null || item.startTime > record.startTime) {
                            if (record.uid != userId || !TextUtils.equals(record.packageName, excludePackage)) {
                                item = record;
                            }
                        }

                    }
                }
            }
        }
        if (item != null) {
            // The fresh startTime moves the record to the back of the oldest-first orders used
            // here and in allocateProcessSlot until binderDied removes it.
            item.startTime = System.currentTimeMillis();
            pidProcesses.put(item.cPid, item);
            clearPackageData(item.uid, item.packageName);
        }
    }

    /**
     * For the token being released: each process whose pidConnections entry holds it is told about
     * the calling client through linkClient. The token is then removed from the caller's receivers
     * and from every connection set. Connection entries left with no tokens are deleted, whether
     * or not they held this token, and --i keeps the loop on the entry that removeAt shifted down.
     */
    @Override
    public void registerClient(int userId, IPlugClient plugProcClient, IBinder token) {
        synchronized (userProcesses) {
            Map<PRKey, CProcessRecord> userProcessMapTemp = userProcesses.get(userId);
            if (userProcessMapTemp != null) {
                for (int i = 0; i < pidConnections.size(); ++i) {
                    ServiceConnections connections = pidConnections.valueAt(i);
                    if (connections.boundTokens.contains(token)) {
                        CProcessRecord pr = pidProcesses.get(connections.pid);
                        if (pr != null) {
                            try {
                                pr.plugClient.linkClient(plugProcClient, token);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            CProcessRecord pr = findProcessByClient(userId, plugProcClient);
            if (pr != null) {
                if (pr.receivers.remove(token)) {
                    pr.receivers.size();
                }
            }

            for (int i = 0; i < pidConnections.size(); ++i) {
                ServiceConnections connections = pidConnections.valueAt(i);
                if (connections.boundTokens.remove(token)) {
                    connections.boundTokens.size();
                }

                if (connections.boundTokens.size() == 0) {
                    pidConnections.removeAt(i);
                    --i;
                }
            }
        }
    }

    // 注册插件静态广播
    public void registerStaticReceivers(int userId, String packageName) {
        // userReceiverPackages is checked and updated outside the userStaticReceivers lock. The
        // handler's calls all arrive on its single thread, so they do not overlap.
        try {
            Set<String> packages = userReceiverPackages.get(userId);
            if (packages == null) {
                packages = new HashSet<>();
                userReceiverPackages.put(userId, packages);
            }
            if (packages.contains(packageName)) {
                return;
            }
            packages.add(packageName);
            synchronized (userStaticReceivers) {
                Map<String, Map<String, List<StaticReceiverStub>>> packageMaps = userStaticReceivers.get(userId);
                if (packageMaps == null) {
                    packageMaps = new HashMap<>();
                    userStaticReceivers.put(userId, packageMaps);
                }
                Map<String, List<StaticReceiverStub>> componentReceivers = packageMaps.get(packageName);
                if (componentReceivers == null) {
                    componentReceivers = new HashMap<String, List<StaticReceiverStub>>();
                    packageMaps.put(packageName, componentReceivers);
                }
                List<CReceiverInfo> receiverInfos = CPackageManagerService.getInstance().getReceiverInfos(userId, packageName);
                if (receiverInfos != null) {
                    receiverInfos.size();
                }
                if (receiverInfos != null) {
                    for (CReceiverInfo receiverInfo : receiverInfos) {
                        String componentName = receiverInfo.componentName.getClassName();
                        // Components already registered, plain or with '!', are left as they are,
                        // so '!' entries kept by a soft unregister are not registered twice.
                        if (!componentReceivers.containsKey(componentName)) {
                            // 匹配GMS action的接收者以"!"为前缀保存
                            String gmsComponentName = "!" + componentName;
                            if (!componentReceivers.containsKey(gmsComponentName)) {

                                boolean gmsReceiver = matchesGmsAction(receiverInfo);

                                if (gmsReceiver) {
                                    componentName = gmsComponentName;
                                }

                                List<StaticReceiverStub> stubList = new ArrayList<>();

                                StaticReceiverStub staticReceiverStub = new StaticReceiverStub(userId, receiverInfo);
                                // The first stub listens only on the component-specific action
                                // from CStub.buildStubAction; one more stub is registered for each
                                // non-null manifest filter.
                                String action = CStub.buildStubAction(receiverInfo.componentName);
                                try {
                                    // Where BuildCompat.requiresReceiverExportFlag says so,
                                    // runtime receivers must state their export flag;
                                    // RECEIVER_EXPORTED lets broadcasts from other apps reach the
                                    // stubs. receiverFinishHandler is the scheduler, so onReceive
                                    // runs on the CAMS-PendingResult thread.
                                    if (BuildCompat.requiresReceiverExportFlag()) {
                                        CRuntime.hostContext.registerReceiver(staticReceiverStub, new IntentFilter(action), null, receiverFinishHandler, Context.RECEIVER_EXPORTED);
                                    } else {
                                        CRuntime.hostContext.registerReceiver(staticReceiverStub, new IntentFilter(action), null, receiverFinishHandler);
                                    }
                                } catch (Exception e) {
                                    // Retries once after a 1 ms pause. A second failure escapes to
                                    // the outer catch, which removes the userReceiverPackages mark
                                    // so a later request can try again.
                                    try {
                                        Thread.sleep(1);
                                    } catch (InterruptedException e1) {
                                    }
                                    if (BuildCompat.requiresReceiverExportFlag()) {
                                        CRuntime.hostContext.registerReceiver(staticReceiverStub, new IntentFilter(action), null, receiverFinishHandler, Context.RECEIVER_EXPORTED);
                                    } else {
                                        CRuntime.hostContext.registerReceiver(staticReceiverStub, new IntentFilter(action), null, receiverFinishHandler);
                                    }
                                }
                                stubList.add(staticReceiverStub);
                                if (receiverInfo.intentFilters != null && receiverInfo.intentFilters.length > 0) {
                                    for (int i = 0; i < receiverInfo.intentFilters.length; ++i) {
                                        IntentFilter filter = receiverInfo.intentFilters[i];
                                        if (filter != null) {
                                            StaticReceiverStub staticReceiverStub2 = new StaticReceiverStub(userId, receiverInfo);
                                            stubList.add(staticReceiverStub2);
                                            IntentFilter rawFilter = filter;
                                            // registerFilter returns null when the filter has no
                                            // special action; the manifest filter is then used as
                                            // it is, and normalised before registration.
                                            filter = registerFilter(filter);
                                            if (filter == null) filter = rawFilter;

                                            IntentCompat.normalizeFilter(filter);
                                            try {
                                                if (BuildCompat.requiresReceiverExportFlag()) {
                                                    CRuntime.hostContext.registerReceiver(staticReceiverStub2, filter, null, receiverFinishHandler, Context.RECEIVER_EXPORTED);
                                                } else {
                                                    CRuntime.hostContext.registerReceiver(staticReceiverStub2, filter, null, receiverFinishHandler);
                                                }
                                            } catch (Exception e) {
                                                try {
                                                    Thread.sleep(1);
                                                } catch (InterruptedException e1) { }
                                                if (BuildCompat.requiresReceiverExportFlag()) {
                                                    CRuntime.hostContext.registerReceiver(staticReceiverStub2, filter, null, receiverFinishHandler, Context.RECEIVER_EXPORTED);
                                                } else {
                                                    CRuntime.hostContext.registerReceiver(staticReceiverStub2, filter, null, receiverFinishHandler);
                                                }
                                            }
                                        }
                                    }
                                }

                                // Stored under the '!' name when the receiver matches a GmsSupport
                                // action, which is what lets a soft unregister keep it registered.
                                componentReceivers.put(componentName, stubList);
                            }
                        }
                    }
                }
                // One-shot: the flag turns false after the first check-in request, so
                // re-registering the package does not send another.
                if (gmsAccountInitPending && "com.google.android.gms".equals(packageName)) {
                    CAccountManagerService.getInstance().maybeSendCheckin(userId, false);
                    gmsAccountInitPending = false;
                }
            }

        } catch (Exception e) {
            Set<String> registered = userReceiverPackages.get(userId);
            if (registered != null) {
                registered.remove(packageName);
            }
            e.printStackTrace();
        }
    }

    /**
     * Read by isDebugMode and getVersion; only setDebugMode sets it.
     */
    boolean overrideEnabled = false;
    /**
     * Set by setTaskStackFlagStub; getVersion returns it while overrideEnabled is true.
     */
    int overrideUserId = -1;
    @Override
    public void setTaskStackFlagStub(int userId) {
        overrideUserId = userId;
    }

    // 插件安装以后需要发送的广播
    public void sendPackageAddedBroadcast(String packageName) {
        // Reaches only the dynamic receivers that clones registered through registerReceiver, not
        // static ones. The chaos_inner extra marks the intent. A dead binder or a failing call is
        // skipped without stopping the rest.
        Intent intent = new Intent(Intent.ACTION_PACKAGE_ADDED);
        intent.setData(Uri.parse("package:" + packageName));
        intent.putExtra("chaos_inner", true);
        Set<PlugReceiverInfo> plugReceiverInfos = findReceiversForIntent(intent);
        if (plugReceiverInfos != null) {
            for (PlugReceiverInfo plugReceiverInfo : plugReceiverInfos) {
                try {
                    if (plugReceiverInfo.client != null && plugReceiverInfo.client.asBinder().isBinderAlive()) {
                        plugReceiverInfo.client.bindIntent(plugReceiverInfo.binder, intent);
                    }
                } catch (Exception e) {
                    int pid = plugReceiverInfo.pid;
                }
            }
        }
    }

    @Override
    public void grantPermission(int userId, int callingPid, String packageName, String permission) {
        // Stored as a setting named packageName with the permission as its value, scoped by user
        // and callingPid.
        CSettingsProviderService.getInstance().putSetting(userId, callingPid, packageName, permission);
    }

    // 发送插件发来的Broadcast
    public boolean dispatchBroadcast(int userId, Intent intent) {
        // Three cases. An explicit component is delivered when its package is installed in the
        // engine, wrapped by CStub for that component. A package-targeted intent is delivered when
        // CPluginManagerService knows the package, wrapped with the host package as sender and its
        // action prefixed when it is a compat action. An implicit intent is sent only when
        // canResolveIntent finds a matching clone receiver. The result is true once a stub
        // broadcast is built, even if the send throws.
        ComponentName component = intent.getComponent();
        String packageName = intent.getPackage();
        Intent broadcast;
        if (component != null) {
            if (GmsSupport.hasPackageLabel(component.getPackageName())) {
                userId = 0;
            }
            if (!CPackageManagerService.getInstance().isInstalled(userId, component.getPackageName())) {
                return false;
            }
            // Intent.setPackage throws when a selector is set, so the package is pinned only for
            // intents without one.
            if (intent.getSelector() == null) {
                intent.setPackage(component.getPackageName());
            }
            broadcast = CStub.createStubBroadcastForComponent(component, intent, userId);
        } else if (packageName != null) {
            if (GmsSupport.hasPackageLabel(packageName)) {
                userId = 0;
            }
            CPluginManagerService pm = CPluginManagerService.getInstance();
            String pluginPackageName = packageName;
            if (pm.findPackage(userId, pluginPackageName, false) == null) {
                return false;
            }
            broadcast = CStub.createStubBroadcastForPackage(pluginPackageName, CRuntime.hostPackageName, intent, userId);

            if (isCompatPackage(broadcast.getAction())) {
                String pluginAction = CStub.addPluginActionPrefix(broadcast.getAction());
                broadcast.setAction(pluginAction);
            }

        } else {
            // packageName is null on this path, so the wrapped broadcast targets no package.
            if (!canResolveIntent(userId, intent)) {
                return false;
            }

            if (GmsSupport.hasPackageLabel(packageName)) {
                userId = 0;
            }
            broadcast = CStub.createStubBroadcastForPackage(packageName, CRuntime.hostContext.getPackageName(), intent, userId);

            if (isCompatPackage(broadcast.getAction())) {
                String pluginAction = CStub.addPluginActionPrefix(broadcast.getAction());
                broadcast.setAction(pluginAction);
            }

        }
        try {
            CRuntime.hostContext.sendBroadcast(broadcast);
        } catch (Exception e) { }
        return true;
    }

    @Override
    public void setPackageEnabled(int userId, String packageName, boolean enabled) {
        // Queues an unregister: enabled true sends type 2, a hard unregister that also drops '!'
        // receivers; false sends type 1, which keeps them.
        Message message = Message.obtain();
        MSG_Static_Receiver msg = new MSG_Static_Receiver(userId, packageName, enabled ? 2 : 1);
        message.obj = msg;
        staticReceiverHandler.sendMessage(message);
    }

    public void setTaskStackFlag(boolean newFlag) {
        // Passes the flag straight to CTaskStack.setTasksExcludedFromRecents.
        taskStack.setTasksExcludedFromRecents(newFlag);
    }

    /**
     * Timeout side of the pending-result handshake: sendToStaticReceiver posts what 0 with the
     * token as obj. If the entry is still present after eight seconds, it is removed and finished
     * here.
     */
    private class ReceiverAutoFinishHandler extends Handler {

        public ReceiverAutoFinishHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                CPendingResult pendingResult;
                synchronized (pendingResults) {
                    pendingResult = pendingResults.remove(msg.obj);
                }
                if (pendingResult != null) {
                    pendingResult.result.toPendingResult().finish();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

        }
    }

    /**
     * Removes the entry and cancels its timer in one locked step, so the timeout cannot also
     * finish it. A result whose entry is already gone, finished by the timeout or by process
     * death, is left alone.
     */
    @Override
    public void finishReceiver(CBroadcastPendingResult result) {
        CPendingResult cPendingResult;
        synchronized (pendingResults) {
            cPendingResult = pendingResults.remove(result.token);
            receiverFinishHandler.removeMessages(0, result.token);
        }
        if (cPendingResult != null) {
            result.toPendingResult().finish();
        }
    }

    /**
     * Resolves an activity and launches it either directly on the host or through a stub from the
     * task stack. Returns false only when no ActivityInfo is found, when an alias target leaves
     * none, or when a direct host launch throws.
     */
    public boolean startActivityInternal(int userId, Context context, IPlugClient plugClient, IBinder callerClientToken,
                                         CActivityManager.StubActivity stubActivity, ActivityInfo activityInfo,
                                         Intent activityIntent, Bundle options, int requestCode, CPackageLite packageLite) {
        int tUserId = userId;
        ActivityInfo selectedActivityInfo = activityInfo;
        Intent realIntent = activityIntent;
        // Resolution order when no ActivityInfo is given: the engine's resolveActivity including
        // disabled components, then IntentCompat.findActivityInfo when BuildCompat allows the
        // fallback. After that, for a GmsSupport.isGmsPackage intent package, the first
        // queryIntentActivities match under user 0.
        if (selectedActivityInfo == null) {
            ResolveInfo ri = packageManager.resolveActivity(userId, realIntent, PackageManager.MATCH_DISABLED_COMPONENTS, packageLite);
            if (ri == null) {
                if (BuildCompat.supportsActivityFallback()) {
                    ActivityInfo activityInfo2 = IntentCompat.findActivityInfo(realIntent.getComponent());
                    if (activityInfo2 != null) {
                        selectedActivityInfo = activityInfo2;
                        realIntent.getComponent();
                    }
                }
            } else {
                selectedActivityInfo = ri.activityInfo;

            }

            if (selectedActivityInfo == null) {
                String origPkg = realIntent.getPackage();
                if (origPkg != null && GmsSupport.isGmsPackage(origPkg)) {
                    List<ResolveInfo> ril = CPackageManagerService.getInstance().queryIntentActivities(0, origPkg, realIntent, null, 0);
                    if (ril != null && ril.size() > 0) {
                        selectedActivityInfo = ril.get(0).activityInfo;
                    }
                }
            }
        }
        if (selectedActivityInfo == null) {
            return false;
        }
        // Even when resolution succeeded, activities of GmsSupport.isGmsPackage packages are
        // replaced by the first user-0 query match.
        if (GmsSupport.isGmsPackage(selectedActivityInfo.packageName)) {
            List<ResolveInfo> ril = CPackageManagerService.getInstance().queryIntentActivities(0, selectedActivityInfo.packageName, realIntent, null, 0);
            if (ril != null && ril.size() > 0) {
                selectedActivityInfo = ril.get(0).activityInfo;
            }
        }

        if (GmsSupport.hasPackageLabel(selectedActivityInfo.packageName)) {
            tUserId = 0;
        }
        // For an alias (targetActivity set) the real target is resolved, except for a
        // MAIN/LAUNCHER intent, which keeps the alias. If the target cannot be resolved and no
        // fallback applies, the alias info stays; only an explicit intent's component is switched
        // to the target.
        if ((realIntent.getCategories() == null || !realIntent.getCategories().contains(Intent.CATEGORY_LAUNCHER) || !Intent.ACTION_MAIN.equalsIgnoreCase(realIntent.getAction())) && selectedActivityInfo.targetActivity != null) {
            ComponentName selectedComponent = new ComponentName(selectedActivityInfo.packageName, selectedActivityInfo.targetActivity);
            ResolveInfo selectedResolveInfo = packageManager.resolveActivity(tUserId, new Intent(realIntent).setComponent(selectedComponent), PackageManager.MATCH_DISABLED_COMPONENTS, packageLite);
            if (selectedResolveInfo == null) {
                if (BuildCompat.supportsActivityFallback()) {
                    ActivityInfo activityInfo2 = IntentCompat.findActivityInfo(realIntent.getComponent());
                    if (activityInfo2 != null) {
                        selectedActivityInfo = activityInfo2;
                        realIntent.getComponent();
                    }
                }
            } else {
                selectedActivityInfo = selectedResolveInfo.activityInfo;
            }
            if (selectedActivityInfo == null) {
                return false;
            }
            if (realIntent.getComponent() != null) {
                realIntent.setComponent(selectedComponent);
            }
        }

        // Packages not installed in the engine for the user go to the real system after
        // IntentCompat.prepareIntent, using the given context without adding NEW_TASK.
        if (!packageManager.isInstalled(tUserId, selectedActivityInfo.packageName)) {
            try {
                IntentCompat.prepareIntent(tUserId, realIntent);
                context.startActivity(realIntent, options);
            } catch (Exception e) {
                return false;
            }
        } else if (!GmsSupport.isGmsFamilyPackage(selectedActivityInfo.packageName) || GmsSupport.gmsEnabled) {

            // GmsSupport family packages launch only while GmsSupport.gmsEnabled is set. Otherwise
            // nothing starts, yet the method still returns true.
            CProcessRecord processRecord = null;
            if (plugClient != null) {
                synchronized (userProcesses) {
                    processRecord = findProcessByClient(tUserId, plugClient);
                }
            }
            IBinder token = callerClientToken;
            // Without a caller process the activity cannot join the caller's task, so it gets
            // NEW_TASK and the caller token is dropped.
            if (null == processRecord) {
                realIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                token = null;
            }
            Intent intentTemp = taskStack.startActivity(tUserId, processRecord, token, (stubActivity == null ? null : stubActivity.callerPackageName),
                    (stubActivity == null ? null : stubActivity.callerActivityName), realIntent, selectedActivityInfo, options, requestCode);

            if (intentTemp != null) {
                if (context instanceof Activity) {
                    // An Activity context with a non-negative requestCode gets the result-bearing
                    // launch; an Activity with requestCode -1 falls through to startActivity. A
                    // non-Activity context needs NEW_TASK to start an activity.
                    if (requestCode >= 0) {
                        ((Activity) context).startActivityForResult(intentTemp, requestCode, options);
                        return true;
                    }
                } else {
                    intentTemp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intentTemp, options);
            }
        }
        return true;
    }

    @Override
    public void revokePermission(int userId, int callingPid, String permission) {
        CSettingsProviderService.getInstance().removeSetting(userId, callingPid, permission);
    }

    public void startActivityAsHost(int userId, Intent intent, CPackageLite packageLite) {
        // Launches with the host context, no caller and requestCode -1, and ignores the result.
        startActivityInternal(userId, CRuntime.hostContext, null, null, null, null, intent, null, -1, packageLite);
    }

    // 启动插件Service
    public void startPluginService(int userId, ServiceInfo serviceInfo, Intent service) {

        // Unlike the binding path, a package not installed in the engine is not refused: the
        // original intent goes to the host context's startService unchanged. GmsSupport family
        // packages are skipped while GmsSupport.gmsEnabled is false.
        if (serviceInfo == null) {
            ResolveInfo resolveInfo = CPackageManagerService.getInstance().resolveService(userId, service, 0);
            if (resolveInfo != null) {
                serviceInfo = resolveInfo.serviceInfo;
            }
            if (serviceInfo == null) {
                return;
            }
        }
        if (GmsSupport.hasPackageLabel(serviceInfo.packageName)) {
            userId = 0;
        }
        if (packageManager.isInstalled(userId, serviceInfo.packageName)) {
            if (GmsSupport.isGmsFamilyPackage(serviceInfo.packageName) && !GmsSupport.gmsEnabled) {
                return;
            }
            int cPid = startService(userId, serviceInfo.packageName, serviceInfo.processName, true, IntentCompat.describeService(serviceInfo, service));
            service = CStub.createServiceStubIntent(userId, cPid, service, serviceInfo);
        }
        if (service != null) {
            try {
                CRuntime.hostContext.startService(service);
            } catch (Exception e) { }
        }
    }

    @Override
    public void unregisterClient(int userId, IPlugClient plugClient, IBinder token) {
        // Drops every filter registered under the token for the caller's process, leaving that
        // token's other state such as service connections alone.
        CProcessRecord pr;
        synchronized (userProcesses) {
            pr = findProcessByClient(userId, plugClient);
        }
        if (pr != null) {
            synchronized (pr.extras) {
                ArrayList list = (ArrayList) pr.extras.remove(token);
                if (CLog.isDebugEnabled()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("{");
                    if (list != null) {
                        for (Object l : list) {
                            IntentFilter f = (IntentFilter) l;
                            sb.append(IntentCompat.normalizeFilter(f));
                        }
                    }
                    sb.append("}");
                }
            }
        }
    }

    // 判断intent能否resolve
    @Override
    public boolean canResolveIntent(int maxNum, Intent intent) {
        try {
            // The first argument is the user key for dynamic filters; static receiver filters are
            // then checked across all users. Any match returns true, and an exception gives false.
            Map<PRKey, CProcessRecord> userProcessMapTemp = userProcesses.get(maxNum);
            if (userProcessMapTemp != null) {
                for (CProcessRecord cProcessRecord : userProcessMapTemp.values()) {
                    for (Object listObj : cProcessRecord.extras.values()) {
                        ArrayList list = (ArrayList) listObj;
                        if (list != null) {
                            for (Object iObj : list) {
                                IntentFilter filter = (IntentFilter) iObj;
                                if (filter.match(null, intent, false,
                                        CActivityManagerService.class.getSimpleName()) >= 0) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            synchronized (userStaticReceivers) {
                for (int i = 0; i < userStaticReceivers.size(); ++i) {
                    Map<String, Map<String, List<StaticReceiverStub>>> userStaticReceiverMap = userStaticReceivers.valueAt(i);
                    for (Map<String, List<StaticReceiverStub>> packages : userStaticReceiverMap.values()) {
                        for (List<StaticReceiverStub> temp : packages.values()) {
                            for (StaticReceiverStub staticReceiverStub : temp) {
                                if (staticReceiverStub != null) {
                                    IntentFilter[] intentFilters = staticReceiverStub.receiverInfo.intentFilters;
                                    if (intentFilters != null && intentFilters.length > 0) {
                                        for (IntentFilter intentFilter : intentFilters) {
                                            if (intentFilter.match(null, intent, false,
                                                    CActivityManagerService.class.getSimpleName()) >= 0) {
                                                return true;
                                            }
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
        return false;
    }

    // 发送系统广播
    public void sendSystemBroadcast(boolean boot) {
        // boot sends BOOT_COMPLETED; otherwise CONNECTIVITY_ACTION is sent, carrying the active
        // network's info and type when there is one. User -1 sends it down dispatchBroadcast's
        // implicit path, so it goes out only if some clone receiver filter matches.
        Intent intent;
        if (boot) {
            intent = new Intent(Intent.ACTION_BOOT_COMPLETED);
        } else {
            intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
            ConnectivityManager cm = (ConnectivityManager) CRuntime.hostContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                intent.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info);
                intent.putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, info.getType());
            }
        }
        CActivityManagerService.getInstance().dispatchBroadcast(-1, intent);
    }

    @Override
    public Intent[] startActivities(int userId, IPlugClient plugClient, IBinder token, Intent[] intents, ActivityInfo[] activityInfos, Bundle options) {
        // Returns the intents CTaskStack builds for the caller's process, or null when the caller
        // has no record.
        CProcessRecord processRecord;
        synchronized (userProcesses) {
            processRecord = findProcessByClient(userId, plugClient);
        }
        if (processRecord != null) {
            return taskStack.startActivities(userId, processRecord, token, intents, activityInfos, options);
        }
        return null;
    }

    /**
     * Clears the last-active time. When the package is locked, it unlocks it, stores the key in
     * unlockedKey and returns true; otherwise false. Example with key "0#p": forceStop locks it,
     * this call unlocks it, and the next forceStop clears unlockedKey without locking again.
     */
    @Override
    public boolean isProcessRunning(int userId, String packageName) {
        synchronized (lastActiveTimes) {
            lastActiveTimes.remove(new PkgUserId(userId, packageName));
        }
        String key = makeProcessKey(userId, packageName);
        synchronized (lockedPackages) {
            if (lockedPackages.contains(key)) {
                lockedPackages.remove(key);
                unlockedKey = key;
                return true;
            }
        }
        return false;
    }

    // 绑定插件Service
    @Override
    public void bindPluginService(int userId, IPlugClient client, IBinder token, int cPid, ComponentName component) {
        // Records the connection through addServiceConnection and does nothing more.
        addServiceConnection(userId, client, token, cPid, component);
    }

    /**
     * Asks the service's process (slot cPid) to bind the component for the calling client. It then
     * records the token in the caller's receivers and in the slot's ServiceConnections, creating
     * that on first bind. Nothing is recorded when the service process has no client or
     * bindComponent throws.
     */
    @Override
    public void addServiceConnection(int userId, IPlugClient plugClient, IBinder token, int cPid, ComponentName component) {
        synchronized (userProcesses) {
            CProcessRecord processRecord = pidProcesses.get(cPid);
            if (processRecord != null) {
                if (processRecord.plugClient == null) {
                    return;
                }
                try {
                    processRecord.plugClient.bindComponent(plugClient, token, component);
                    ServiceConnections connections = pidConnections.get(cPid);
                    if (connections == null) {
                        connections = new ServiceConnections(processRecord);
                        pidConnections.put(processRecord.cPid, connections);
                    }
                    CProcessRecord clientPr = findProcessByClient(userId, plugClient);
                    if (clientPr != null) {
                        clientPr.receivers.add(token);
                        clientPr.receivers.size();
                    }
                    connections.boundTokens.add(token);
                    connections.boundTokens.size();
                } catch (Exception e) {
                }
            }
        }
    }

    // 根据key的形式锁定应用
    @Override
    public void forceStop(int userId, String packageName) {
        // Also restarts the idle clock. A key just unlocked by isProcessRunning passes once;
        // otherwise CAppLockManager.updateLockRecord decides whether the package is locked.
        synchronized (lastActiveTimes) {
            lastActiveTimes.put(new PkgUserId(userId, packageName), System.currentTimeMillis());
        }
        String key = makeProcessKey(userId, packageName);
        synchronized (lockedPackages) {
            if (TextUtils.equals(unlockedKey, key)) {
                unlockedKey = null;
            } else if (CAppLockManager.getInstance().updateLockRecord(userId, packageName)) {
                lockedPackages.add(key);
            }
        }
    }

    @Override
    public String[] getPackageNames(int pid) {
        // Matches the real OS pid and returns the record's activities collection as an array, or
        // null when no record matches.
        synchronized (userProcesses) {
            for (int i = 0, count = pidProcesses.size(); i < count; ++i) {
                CProcessRecord rec = pidProcesses.valueAt(i);
                if (rec != null && rec.pid == pid) {
                    return (String[]) rec.activities.toArray(new String[0]);
                }
            }
        }
        return null;
    }

    @Override
    public boolean setEnabledFlag(int maxGroup, boolean forceFlag, String active) {
        // Delegates to CTaskStack.hasVisibleActivity with the three arguments unchanged.
        return taskStack.hasVisibleActivity(maxGroup, forceFlag, active);
    }

    @Override
    public void sendIntent(int userId, Intent linkIntent) {
        // Starts the service the intent resolves to, through startPluginService with no preset
        // ServiceInfo.
        startPluginService(userId, null, linkIntent);
    }

    /**
     * Finishes every parked broadcast sent to the dead process, matched by process name and slot;
     * entries still at processId -1 are left for the timeout. Each timer is cancelled before
     * finish so the handler cannot finish the result again.
     */
    private void finishPendingResults(CProcessRecord cProcessRecord) {
        synchronized (pendingResults) {
            Set<Map.Entry<Object, CPendingResult>> pendingResultsSet = pendingResults.entrySet();
            Iterator<Map.Entry<Object, CPendingResult>> iterator = pendingResultsSet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<Object, CPendingResult> next = iterator.next();
                CPendingResult pendingResult = next.getValue();
                if (cProcessRecord.processName.equals(pendingResult.processName) && (cProcessRecord.cPid == pendingResult.processId)) {
                    iterator.remove();
                    receiverFinishHandler.removeMessages(0, next.getKey());
                    pendingResult.result.toPendingResult().finish();
                }
            }

        }
    }

    /**
     * Slot choice, in order. First, the slot of a ServiceConnections entry for the same user,
     * package and process, cleared from both maps so the new record takes it over. Next, the
     * lowest free slot from 0 to 49. Last, the oldest maxKillCount records by startTime are killed
     * and the oldest one's slot is returned. Example: with slots 0, 1 and 3 taken and no matching
     * connection, the result is 2.
     */
    private int allocateProcessSlot(int userId, String pkg, String processName) {
        synchronized (userProcesses) {
            for (int i = 0; i < pidConnections.size(); ++i) {
                ServiceConnections connections = pidConnections.valueAt(i);
                if (TextUtils.equals(connections.processName, processName)
                        && TextUtils.equals(connections.packageName, pkg)
                        && userId == connections.userId) {
                    pidProcesses.remove(connections.pid);
                    pidConnections.remove(connections.pid);
                    return connections.pid;
                }
            }

            for (int i = 0; i < 50; i++) {
                if (pidProcesses.get(i) == null) {
                    return i;
                }
            }
            List<CProcessRecord> recRunItems = new ArrayList<>();
            for (int i = 0; i < pidProcesses.size(); ++i) {
                recRunItems.add(pidProcesses.valueAt(i));
            }

            // Sorts by ascending startTime, so index 0 is the earliest started record.
            Collections.sort(recRunItems, new Comparator<CProcessRecord>() {
                @Override
                public int compare(CProcessRecord o1, CProcessRecord o2) {
                    return Long.valueOf(o1.startTime).compareTo(o2.startTime);
                }
            });

            int ret = -1;
            for (int i = 0; i < maxKillCount; i++) {
                CProcessRecord rec = recRunItems.get(i);
                if (i == 0) {
                    ret = rec.cPid;
                }
                android.os.Process.killProcess(rec.pid);
            }
            return ret;
        }
    }

    /**
     * Called from startService with the userProcesses lock held. It evicts first when over the
     * limit, picks a slot, and has ProcessUtil.startProcess launch the stub process. The returned
     * Bundle must carry stub.pid and the stub.plugin.client binder; otherwise null is returned and
     * nothing is stored. The record enters both maps only after linkProcessDeath, keyed by (user,
     * package, process) and by slot.
     */
    private CProcessRecord startPluginProcess(int userId, String packageName, String processName, String extra) {
        evictLeastUsedProcess(userId, packageName);
        int cPid = allocateProcessSlot(userId, packageName, processName);
        CProcessRecord pr = new CProcessRecord(0, cPid);
        pr.uid = userId;
        pr.cPid = cPid;
        pr.processName = processName;
        pr.packageName = packageName;
        pr.activities.add(packageName);
        Bundle bundle = ProcessUtil.startProcess(CRuntime.hostContext, userId, cPid, packageName, processName);
        if (bundle == null) {
            return null;
        }
        int stubPid = bundle.getInt("stub.pid", -1);
        IBinder iBinder = BundleCompat.getBinder(bundle, "stub.plugin.client");
        if (stubPid == -1 || iBinder == null) {
            return null;
        }
        pr.pid = stubPid;

        pr.plugClient = IPlugClient.Stub.asInterface(iBinder);
        // Uses SystemClock.uptimeMillis; eviction and slot reuse order records by this field.
        pr.startTime = SystemClock.uptimeMillis();
        linkProcessDeath(userId, iBinder, pr);
        Map<PRKey, CProcessRecord> proccMapTemp = userProcesses.get(userId);
        if (proccMapTemp == null) {
            proccMapTemp = new ArrayMap<>();
            userProcesses.put(userId, proccMapTemp);
        }
        proccMapTemp.put(new PRKey(pr.uid, packageName, pr.processName), pr);
        pidProcesses.put(pr.cPid, pr);
        return pr;
    }

    /**
     * type 0 registers the package's static receivers, 1 unregisters all but the '!' ones, and 2
     * unregisters all; any other type is ignored.
     */
    class MSG_Static_Receiver {
        int userId;
        String packageName;
        int type;

        public MSG_Static_Receiver(int id, String target, int type) {
            this.userId = id;
            this.packageName = target;
            this.type = type;
        }
    }

    /**
     * Cleanup when a clone process's client binder dies: removes the record from both maps and
     * drops its connections. Unless GmsSupport labels the package, it soft-unregisters its static
     * receivers. It then finishes broadcasts still parked for the process and removes its
     * activities from the task stack.
     */
    class PlugProcessDeathRecipient implements IBinder.DeathRecipient {
        int userId;
        CProcessRecord processRecord;

        public PlugProcessDeathRecipient(int userId, CProcessRecord processRecord) {
            this.userId = userId;
            this.processRecord = processRecord;
        }

        @Override
        public void binderDied() {
            Log.e(logTag, CLog.format("进程调试 died", processRecord));
            processRecord.started = true;
            taskStack.scheduleRefresh();

            synchronized (userProcesses) {
                Map<PRKey, CProcessRecord> processRecordMap = userProcesses.get(userId);
                if (processRecordMap != null) {
                    // Removing by a rebuilt PRKey works because PRKey equality uses only the
                    // package and process names.
                    processRecordMap.remove(new PRKey(processRecord.uid, processRecord.packageName, processRecord.processName));
                }
            }
            synchronized (userProcesses) {
                pidProcesses.remove(processRecord.cPid);
            }

            synchronized (pidConnections) {
                pidConnections.remove(processRecord.cPid);
            }
            if (!GmsSupport.hasPackageLabel(processRecord.packageName)) {
                setPackageEnabled(processRecord.uid, processRecord.packageName, false);
            }
            finishPendingResults(processRecord);

            taskStack.removeProcessActivities(processRecord);
        }
    }

    /**
     * Runs on CAMS-RegisterStaticReceiver, so registration and unregistration for all packages run
     * one at a time in queue order.
     */
    private class RegisterStaticReceiverHandler extends Handler {

        public RegisterStaticReceiverHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            MSG_Static_Receiver smg = (MSG_Static_Receiver) msg.obj;
            if (smg.type == 0) {
                registerStaticReceivers(smg.userId, smg.packageName);
            } else if (smg.type == 1 || smg.type == 2) {
                unregisterStaticReceivers(smg.userId, smg.packageName, smg.type == 2);
            }
            super.handleMessage(msg);
        }
    }

    /**
     * One host receiver for each registered action set of a clone receiver. On a broadcast it
     * unwraps a CStub envelope meant for this component, filters the broadcast, and forwards it
     * asynchronously through sendToStaticReceiver.
     */
    private class StaticReceiverStub extends BroadcastReceiver {
        public CReceiverInfo receiverInfo;
        public int userId;

        private StaticReceiverStub(int userId, CReceiverInfo receiverInfo) {
            this.userId = userId;
            this.receiverInfo = receiverInfo;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            System.currentTimeMillis();
            try {
                // Broadcasts flagged for registered receivers only, and the sticky replay
                // delivered at registration, are skipped.
                if ((intent.getFlags() & Intent.FLAG_RECEIVER_REGISTERED_ONLY) != 0) {
                    return;
                }
                if (isInitialStickyBroadcast()) {
                    return;
                }
                CStub.StubIntent si = CStub.parseStubIntentFromExtras(intent);
                // The wrapped intent is used only when the envelope names no other caller package
                // and no other component; otherwise the broadcast is handled as it arrived.
                Intent realIntent = intent;
                if (si != null) {
                    if (si.caller != null && !si.caller.equals(receiverInfo.componentName.getPackageName())) {
                        // 来自其他应用的广播，保持原intent
                    } else if (si.component != null && !si.component.equals(receiverInfo.componentName)) {
                        // 发往其他组件的广播，保持原intent
                    } else {
                        realIntent = si.intent;
                    }
                }
                // Actions that CBlockSettings blocks are dropped before any process is looked up.
                if (realIntent.getAction() != null && CBlockSettings.isBlockedAction(realIntent.getAction())) {
                    return;
                }

                // GmsSupport-labelled packages are routed to user 0 only for enveloped broadcasts.
                int tUserId = userId;
                String pkgName = receiverInfo.componentName.getPackageName();
                if (GmsSupport.hasPackageLabel(pkgName) && si != null) {
                    tUserId = 0;
                }

                if (GmsSupport.hasPackageLabel(pkgName)
                        || GmsSupport.isGmsIntentAction(realIntent)
                        || CompatSettings.isSocialAppPackage(pkgName)
                        || CActivityManagerService.this.isPackageInstalled(tUserId
                        , pkgName)) {
                    // goAsync keeps the broadcast open past onReceive. The result is finished here
                    // when delivery is refused; otherwise finishReceiver, the timeout or process
                    // death finishes it.
                    final PendingResult result = goAsync();
                    CBroadcastPendingResult pendingResult = new CBroadcastPendingResult(result);
                    boolean canSend = sendToStaticReceiver(tUserId, receiverInfo.componentName, receiverInfo.processName, pendingResult, realIntent);
                    if (!canSend) {
                        result.finish();
                    }
                }
            } catch (Throwable e) {
            } finally {
                System.currentTimeMillis();
            }
        }
    }

}
