/*
 * Runs an activity-manager service inside the host for apps that execute in numbered stub
 * processes. It starts and registers those processes, tracks their services, activities, intent
 * senders and notification counts, and forwards lifecycle work to each process through its IPlugin
 * binder. A request such as startService or bindService first resolves a ServiceInfo, then
 * startProcessIfNeedLocked reuses or launches a process. Launching goes through
 * performStartProcessLocked, an initProcess provider call and attachClient. Each call then
 * schedules work on the plugin binder. The death of a client binder drives onProcessDead, which
 * clears the pid and name tables, the service records and the activity stack.
 */
package com.welrovex.capp.host.am;

import android.app.ActivityManager;
import android.app.IServiceConnection;
import android.app.IStopUserCallback;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Process;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import lib.support.text.builder.StringFormatUtil;
import lib.engine.app.bridge.PluginProcessHelper;
import lib.engine.app.common.ChaosConstants;
import lib.engine.app.common.IntentUtils;
import lib.engine.app.utils.collection.BinderArrayMap;
import lib.engine.app.utils.collection.ContainerHelper;
import lib.engine.app.utils.collection.IntSparseArray;
import lib.engine.app.utils.collection.SparseProcessMap;
import lib.engine.app.utils.component.ActivityStateFixer;
import lib.engine.app.utils.tools.Logger;
import lib.engine.app.utils.tools.SingletonHolder;
import lib.engine.app.server.record.ActivityRecord;
import lib.engine.app.server.record.ProcessNameMap;
import lib.engine.app.server.record.ProcessRecord;
import lib.engine.app.server.record.ServiceRecord;
import lib.engine.app.server.record.TaskRecord;
import lib.engine.app.server.data.AppNameIconManager;
import lib.engine.app.server.data.PackageInfoCache;
import lib.engine.app.caller.CallerUidResolver;
import lib.engine.app.client.hook.ComponentResolver;
import lib.engine.app.client.hook.notification.NotificationHelper;

import com.welrovex.capp.core.ChaosCore;
import com.welrovex.capp.helper.compat.BuildCompat;
import com.welrovex.capp.host.IActivityManager;
import com.welrovex.capp.host.db.entity.AppNameIcon;
import com.welrovex.capp.host.interfaces.IProcessObserver;
import com.welrovex.chaos.host.pm.CPackageManagerService;
import com.welrovex.capp.host.secondary.BinderDelegateService;
import com.welrovex.capp.inner.CRuntime;
import com.welrovex.capp.parcel.AppTaskInfo;
import com.welrovex.capp.parcel.BadgerInfo;
import com.welrovex.capp.parcel.IntentSenderData;
import com.welrovex.capp.parcel.RunningPkgInfo;
import com.welrovex.capp.parcel.VPackageInfo;
import com.welrovex.capp.parcel.VParceledListSlice;
import com.welrovex.capp.parcel.VUserHandle;
import com.welrovex.capp.plugin.IPlugin;
import com.welrovex.capp.plugin.PluginImpl;
import com.welrovex.capp.plugin.hook.android.am.ActivityManagerStub;
import com.welrovex.capp.plugin.stub.StubManifest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ref.android.app.ApplicationThreadNative;
import ref.android.app.IApplicationThreadOreo;
import ref.android.app.IServiceConnectionO;

/**
 * Binder stub that callers reach through IActivityManager; one shared instance is created lazily
 * by sService and returned by get().
 */
public class VActivityManagerService extends IActivityManager.Stub {

    public static final String TAG = VActivityManagerService.class.getSimpleName();
    /**
     * Creates the single service instance on the first get() call; get() returns that same
     * instance afterwards.
     */
    public static final SingletonHolder<VActivityManagerService> sService = new SingletonHolder<VActivityManagerService>() {
        @Override
        public VActivityManagerService create() {
            return new VActivityManagerService();
        }
    };
    /**
     * Monitor taken by most pid-table queries, by kills and by process start. attachClient,
     * onProcessDead and broadcastFinish lock mPidsSelfLocked itself instead.
     */
    public final Object mProcessLock = new Object();
    /**
     * Maps each real pid to its ProcessRecord. attachClient fills it, and onProcessDead marks the
     * slot as deleted. 10 is only the initial capacity.
     */
    public final IntSparseArray<ProcessRecord> mPidsSelfLocked = new IntSparseArray<>(10);
    /**
     * Holds the task and activity records; every caller that reads or changes it here synchronizes
     * on its taskRecords.
     */
    public final ActivityStack mMainStack = new ActivityStack(this);

    //后台服务列表
    public final Set<ServiceRecord> mHistory = new HashSet<>();
    public final BinderArrayMap<IBinder, ArrayList<Object>> mServiceConnections = new BinderArrayMap<>();

    /**
     * Two-level table from process name to uid to ProcessRecord. startProcessIfNeedLocked uses it
     * to reuse a live process, and the kill methods walk it.
     */
    public final ProcessNameMap<ProcessRecord> mProcessNames = new ProcessNameMap<>();

    /**
     * Intent sender data keyed by its token binder; access synchronizes on the map.
     */
    public final Map<IBinder, IntentSenderData> mIntentSenderMap = new HashMap<>();

    public ActivityManager am = (ActivityManager) ChaosCore.sInstance.context.getSystemService(Context.ACTIVITY_SERVICE);
    public final String HOST_PACKAGENAME = ChaosCore.sInstance.hostPkg;
    public NotificationManager nm = (NotificationManager) ChaosCore.sInstance.context.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Component recorded per intent sender binder by addIntentSenderCalling and read back by the
     * two getCalling…ByIntentSender methods; unlike mIntentSenderMap it is used without a lock.
     */
    public Map<IBinder,   ComponentName> intentSenderStartActivityMap = new HashMap<>();
    public boolean isAdLock = false;
    public List<ResultToCache> resultToCaches = new ArrayList<>();
    /**
     * Per-key counter for addNotifyCount, getNotifyCount and resetNotifyCount, each guarded by
     * synchronizing on the map.
     */
    public Map<String, Integer> notifyCount = new HashMap<>();


    public static VActivityManagerService get() {
        return sService.get();
    }

    /**
     * Adds a newly created service record under the mHistory monitor so concurrent iteration in
     * findRecordLocked or getServices is not disturbed.
     */
    private void addRecord(ServiceRecord r) {
        synchronized (mHistory) {
            mHistory.add(r);
        }
    }

    //Plugin进程启动成功回调
    private void attachClient(int pid, int vpid, IBinder clientBinder, VPackageInfo info) {
        // Completes a process start by checking the client in three steps: it must be an IPlugin,
        // it must expose an application thread, and it must return the ProcessRecord token. Any
        // failure kills the pid and returns without registering. app.plugin then stays null, so
        // performStartProcessLocked returns null.
        IPlugin plugin = IPlugin.Stub.asInterface(clientBinder);
        if (plugin == null) {
            // A 32-bit virtual process inside a 64-bit host is tracked by PluginProcessHelper as
            // well, so it is released there before the real pid is killed.
            if (CRuntime.is64BitProcess && info.abi == 1) {
                PluginProcessHelper.killVirtualProcess(vpid, pid);
            }
            Process.killProcess(pid);
            Logger.debug("attachClient", "client is null return");
            return;
        }
        IInterface thread = null;
        try {
            // The application thread binder is turned into an interface through reflection; Oreo
            // and later use a different class. Any exception leaves thread null and takes the kill
            // path below.
            IBinder appThread = plugin.getAppThread();
                thread = BuildCompat.isAtLeastOreo() ? IApplicationThreadOreo.Stub.asInterface.invoke(appThread) : ApplicationThreadNative.asInterface.invoke(appThread);
        } catch (Exception e) {
            // ignore
        }
        if (thread == null) {
            if (CRuntime.is64BitProcess && info.abi == 1) {
                PluginProcessHelper.killVirtualProcess(vpid, pid);
            }
            Process.killProcess(pid);
            Logger.debug("attachClient", "thread is null return");
            return;
        }
        ProcessRecord app = null;
        try {
            // The instanceof check passes only when the binder comes back as a local object of
            // this process. That is the ProcessRecord that performStartProcessLocked put into the
            // initProcess arguments, so a foreign token leads to the kill path.
            IBinder token = plugin.getToken();
            if (token instanceof ProcessRecord) {
                app = (ProcessRecord) token;
            }
        } catch (Exception e) {
            // ignore
        }
        if (app == null) {
            if (CRuntime.is64BitProcess && info.abi == 1) {
                PluginProcessHelper.killVirtualProcess(vpid, pid);
            }
            Process.killProcess(pid);
            Logger.debug("attachClient", "app is null return");
            return;
        }

        //监听插件Binder，检测App是否死掉
        try {
            final ProcessRecord finalApp = app;
            // When the client process dies, the recipient unlinks itself and runs onProcessDead
            // with the captured record. If linking throws, the error is printed and registration
            // still continues.
            clientBinder.linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    clientBinder.unlinkToDeath(this, 0);
                    onProcessDead(finalApp);
                }
            }, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // plugin and pid are set before the record is published in the tables, so lookups that
        // find it see an attached process.
        app.plugin = plugin;
        app.pid = pid;
        // The record is stored under processName and then uid; a missing inner table is created
        // with capacity 2.
        synchronized (mProcessNames) {
            app.packages.add(info.packageName);
            IntSparseArray<ProcessRecord> uidMap = mProcessNames.mMap.get(app.processName);
            if (uidMap == null) {
                uidMap = new IntSparseArray<>(2);
                mProcessNames.mMap.put(app.processName, uidMap);
            }
            uidMap.put(app.uid, app);
        }
        synchronized (mPidsSelfLocked) {
            mPidsSelfLocked.put(app.pid, app);
        }
    }

    /**
     * Builds the tag the same way postNotification does, so a cancel removes the notification that
     * was posted for the same user, package and id.
     */
    private void cancelNotification(int userId, int id, String pkg) {
        String tag = NotificationHelper.buildTag(userId, pkg, null);
        nm.cancel(tag, id);
    }

    /**
     * Hands the service binder to the caller's connection wrapped in a BinderDelegateService. API
     * 26 and later use the connected variant that also carries the dead flag, called through
     * reflection. Any failure is printed and swallowed.
     */
    private void connectService(IServiceConnection conn, ComponentName r, ServiceRecord.IntentBindRecord binder, boolean dead) {
        try {
            BinderDelegateService delegate = new BinderDelegateService(r, binder.binder);
            if (CRuntime.SDK_INT >= 26) {
                IServiceConnectionO.connected.invoke(conn, r, delegate, dead);
            } else {
                conn.connected(r, delegate);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan that returns the first record for the same component whose process is null or
     * belongs to userId. It returns null when nothing matches or when iteration throws.
     */
    private ServiceRecord findRecordLocked(ServiceInfo servinceInfo, int userId) {
        try {
            Iterator<ServiceRecord> it = mHistory.iterator();
            while (it.hasNext()) {
                ServiceRecord r = it.next();
                if ((r.process == null || r.process.userId == userId) && ActivityStateFixer.isSameComponent(servinceInfo, r.serviceInfo)) {
                    return r;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks the pid up in the system's running-process list. In a 64-bit host it also checks the
     * helper's list of 32-bit processes. It returns null when the pid is in neither list.
     */
    private String getProcessName(int callingPid) {
        ActivityManager am = (ActivityManager) ChaosCore.sInstance.context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infoList = new ArrayList(am.getRunningAppProcesses());

        if (CRuntime.isRun64BitProcess()) {
            List<ActivityManager.RunningAppProcessInfo> infoList64Bit = PluginProcessHelper.getRunningProcesses();
            if (infoList64Bit != null) {
                infoList.addAll(infoList64Bit);
            }
        }

        for (ActivityManager.RunningAppProcessInfo info : infoList) {
            if (info.pid == callingPid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * Cleans up after a client binder dies. It marks the pid slot as DELETED directly instead of
     * removing it, and it sets mGarbage so the sparse array compacts later. The binary search
     * covers only the first mSize keys, which are kept sorted. Afterwards the record is removed
     * from the name table, its services and activities are dropped, and its blocker is opened.
     */
    private void onProcessDead(final ProcessRecord record) {
        synchronized (mPidsSelfLocked) {
            // 从 pid 表中移除该进程
            int index = ContainerHelper.binarySearch(mPidsSelfLocked.mKeys, mPidsSelfLocked.mSize, record.pid);
            if (index >= 0) {
                Object[] values = mPidsSelfLocked.mValues;
                if (values[index] != IntSparseArray.DELETED) {
                    values[index] = IntSparseArray.DELETED;
                    mPidsSelfLocked.mGarbage = true;
                }
            }
            synchronized (mProcessNames) {
                mProcessNames.remove(record.processName, record.uid);
            }
        }
        processDead(record);
        // Opening the blocker wakes any thread waiting on this process, in the same way
        // appDoneExecuting does after a normal start.
        record.blocker.open();
    }

    /**
     * Extracts the number after "<host package>:p". For a host package h, the name "h:p12" gives
     * 12. A null name, another prefix or a non-numeric suffix such as "h:pabc" gives -1.
     */
    private int parseVPid(String processName) {
        int vpid = -1;
        String prefix = StringFormatUtil.appendParts(new StringBuilder(), HOST_PACKAGENAME, ":p");
        if (processName != null && processName.startsWith(prefix)) {
            try {
                vpid = Integer.parseInt(processName.substring(prefix.length()));
            } catch (NumberFormatException e) {
                // ignore
            }
        }
        return vpid;
    }

    /**
     * Launches a process in stub slot vpid. The argument bundle carries the ProcessRecord as a
     * binder along with the uid and names, and it is sent to the slot's stub provider as an
     * initProcess call. The reply supplies the real pid and the client binder, which attachClient
     * validates and registers. The method returns null when the call yields nothing or attachment
     * fails.
     */
    private ProcessRecord performStartProcessLocked(int vpid, ApplicationInfo info, String processName, VPackageInfo pkg, int callingUid, int userId) {
        // The virtual uid combines the user id with the package's base uid, so the same package
        // gets a different uid for each user.
        int uid = VUserHandle.getUid(userId, pkg.baseUid);
        Logger.debug(TAG, "performStartProcessLocked userId = " + userId + "," + "appid=" + pkg.baseUid + "," + "pkg=" + pkg.packageName + "," + "process=" + processName + "," + "vuid=" + uid);
        ProcessRecord app = new ProcessRecord(info, processName, vpid, uid, pkg.abi, callingUid, userId);
        Bundle args = new Bundle();
        BuildCompat.putBinderCompat(args, ChaosConstants.KEY_PROCESS_RECORD, app);
        args.putInt(ChaosConstants.KEY_UID, uid);
        args.putString(ChaosConstants.KEY_PROCESS_NAME, processName);
        args.putString(ChaosConstants.KEY_PACKAGE_NAME, pkg.packageName);

        // An app name and custom-icon flag are passed only when one is stored for the package.
        AppNameIcon icon = AppNameIconManager.sInstance.getIcon(pkg.packageName);
        if (null != icon) {
            args.putString(ChaosConstants.KEY_APP_NAME, icon.appName);
            args.putBoolean(ChaosConstants.KEY_CUSTOM_ICON, icon.isCustomIcon);
        }

        // A 32-bit app in a 64-bit host is registered with the 32-bit helper before its stub
        // provider is called.
        if (pkg.abi == 1 && CRuntime.is64BitProcess) { // 32-bit Virtual Process
            PluginProcessHelper.allocateVpid(ChaosCore.sInstance.hostPkg, app.appInfo.packageName, processName);
        }

        // The provider authority is chosen from the vpid and the ABI, so each slot and ABI pair
        // reaches its own stub process.
        String initProcessAuthority = StubManifest.getFakeAuthority(vpid, pkg.abi, CRuntime.is64BitProcess);

        Bundle output = null;
        try {
            output = BuildCompat.callProvider(initProcessAuthority, ChaosCore.sInstance.context, "initProcess", null, args, 5);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // A null reply means the stub process could not be reached. For a 32-bit app with the
        // helper installed, a toast on the UI thread tells the user to grant the helper permission
        // to start.
        if (output == null) {
            if (pkg.abi == 1 && CRuntime.is64BitProcess && ChaosCore.sInstance.is32BitSupported()) {
                CRuntime.sUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ChaosCore.sInstance.context, "The 32-bit plug-in has no self-starting / protected application permissions and cannot run normally. Please set permissions", Toast.LENGTH_LONG).show();
                    }
                });
            }
            Logger.debug(TAG, "异常 performStartProcessLocked call initProcess return null");
            return null;
        }
        app.pid = output.getInt(ChaosConstants.KEY_PID);
        attachClient(app.pid, vpid, BuildCompat.getBinderCompat(output, ChaosConstants.KEY_BINDER), pkg);
        // app.plugin is non-null only when attachClient passed all three checks, so a half-started
        // process is never returned.
        return app.plugin != null ? app : null;
    }

    /**
     * The notification is recorded under its tag before it is posted, so the record exists even if
     * notify throws.
     */
    private void postNotification(int userId, int id, String pkg, Notification notification) {
        String tag = NotificationHelper.buildTag(userId, pkg, null);
        NotificationHelper.recordNotification(userId, id, tag, pkg);
        try {
            nm.notify(tag, id, notification);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases a dead process. It drops every service record whose process has the same pid and
     * lets the activity stack remove that process's activities, all under the mHistory monitor.
     */
    private void processDead(ProcessRecord record) {
        if (CRuntime.is64BitProcess && record.abi == 1) {
            PluginProcessHelper.killVirtualProcess(record.vpid, record.pid);
        }
        synchronized (mHistory) {
            //干掉 bindService 的服务
            Iterator<ServiceRecord> it = mHistory.iterator();
            while (it.hasNext()) {
                ServiceRecord r = it.next();
                if (r.process != null && r.process.pid == record.pid) {
                    it.remove();
                }
            }
            mMainStack.onProcessDied(record);
        }
    }

    /**
     * Returns the lowest vpid from 0 to 99 that no live process of the same ABI class holds, or -1
     * when all 100 are taken. A record counts as matching when its flag equals is64bit; the flag
     * is abi == 1 in a 64-bit host and abi == 0 otherwise. For example, in a 64-bit host with abi
     * 0 records at vpids 0 and 2, a call with false returns 1.
     */
    private int queryFreeStubProcessLocked(boolean is64bit) {
        synchronized (mProcessLock) {
            for (int vpid = 0; vpid < 100; vpid++) {
                boolean used = false;
                for (int i = mPidsSelfLocked.size() - 1; i >= 0; i--) {
                    ProcessRecord p = mPidsSelfLocked.valueAt(i);
                    if (p.vpid == vpid) {
                        boolean curIs64bit = CRuntime.is64BitProcess ? (p.abi == 1) : (p.abi == 0);
                        if (curIs64bit == is64bit) {
                            used = true;
                            break;
                        }
                    }
                }
                if (!used)
                    return vpid;
            }
        }
        return -1;
    }

    /**
     * A proxy intent and a null intent both give null. Any other intent is resolved through
     * ComponentResolver using its type, and the match's serviceInfo is returned.
     */
    public static ServiceInfo resolveServiceInfo(Intent intent, int userId) {
        ServiceInfo serviceInfo = null;
        if (intent != null) {
            if (IntentUtils.isProxyIntent(intent)) {
                serviceInfo = null;
            } else {
                ResolveInfo resolveInfo = ComponentResolver.queryIntentServices(intent, intent.getType(), 0, userId);
                if (resolveInfo != null) {
                    serviceInfo = resolveInfo.serviceInfo;
                }
            }
        }
        return serviceInfo;
    }

    /**
     * Builds the package-first-launch broadcast for one virtual user, with the package URI, the
     * virtual uid and the user handle, and sends it through sendBroadcastAsUser so the user id is
     * attached.
     */
    private void sendFirstLaunchBroadcast(VPackageInfo pkg, int userId) {
        Intent intent = new Intent("android.intent.action.PACKAGE_FIRST_LAUNCH", Uri.fromParts("package", pkg.packageName, null));
        intent.setPackage(pkg.packageName);
        intent.putExtra(Intent.EXTRA_UID, VUserHandle.getUid(userId, pkg.baseUid));
        intent.putExtra("android.intent.extra.user_handle", userId);
        sendBroadcastAsUser(intent, new VUserHandle(userId));
    }

    /**
     * Shared by startService and bindService. It resolves the service, makes sure its process
     * runs, creates the service once per component and user, and optionally delivers a start
     * command. It returns the service's component, or null when resolution or process start fails.
     */
    private ComponentName startServiceCommon(int userId, Intent intent, boolean scheduleServiceArgs, int callingUid) {
        ServiceInfo serviceInfo = resolveServiceInfo(intent, userId);
        String processName;
        int startId = 0;
        if (serviceInfo == null) {
            return null;
        }
        // A service without its own process name runs in the package's default process. The name
        // is written back so later lookups see the same value.
        if (serviceInfo.processName != null) {
            processName = serviceInfo.processName;
        } else {
            processName = serviceInfo.packageName;
            serviceInfo.processName = processName;
        }
        ProcessRecord plugin = startProcessIfNeedLocked(userId, processName, serviceInfo.packageName, -1, callingUid);
        if (plugin == null) {
            Logger.debug(TAG, "Unable to start new Process for : " + ActivityStateFixer.toComponentName(serviceInfo));
            return null;
        }
        ServiceRecord record;
        synchronized (mHistory) {
            record = findRecordLocked(serviceInfo, userId);
        }
        // scheduleCreateService is sent before the record is added. A failed remote call is only
        // printed, and the record is still added.
        if (record == null) {
            record = new ServiceRecord();
            record.startId = 0;
            record.activeSince = SystemClock.elapsedRealtime();
            record.process = plugin;
            record.serviceInfo = serviceInfo;
            try {
                plugin.plugin.scheduleCreateService(record, serviceInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            addRecord(record);
        }
        record.lastActivityTime = SystemClock.uptimeMillis();

        // Only startService passes true. Each start raises startId by one: the first start sends 1
        // and the second sends 2. stopServiceToken compares against that latest value.
        if (scheduleServiceArgs) {
            startId = record.startId + 1;
            record.startId = startId;
            try {
                plugin.plugin.scheduleServiceArgs(record, startId, intent);
            } catch (RemoteException e2) {
                e2.printStackTrace();
            }
        }
        return ActivityStateFixer.toComponentName(serviceInfo);
    }

    // 停止服务
    private void stopServiceCommon(ServiceRecord r, ComponentName componentName) {
        // Tells every bound connection that the service is gone by passing a null binder. It then
        // schedules an unbind for each bind intent, then the stop, and finally drops the record.
        // bindings is locked before each record's connections.
        synchronized (r.bindings) {
            for (ServiceRecord.IntentBindRecord binder : r.bindings) {
                synchronized (binder.connections) {
                    for (IServiceConnection conn : binder.connections) {
                        try {
                            if (CRuntime.SDK_INT >= 26) {
                                IServiceConnectionO.connected.invoke(conn, componentName, null, true);
                            } else {
                                conn.connected(componentName, null);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    r.process.plugin.scheduleUnbindService(r, binder.intent);
                } catch (RemoteException e2) {
                    e2.printStackTrace();
                }
            }
        }
        try {
            r.process.plugin.scheduleStopService(r);
        } catch (RemoteException e3) {
            e3.printStackTrace();
        }
        synchronized (mHistory) {
            mHistory.remove(r);
        }
    }

    /**
     * Starts the provider's process if needed and asks that process for a provider client binder.
     * It returns null when the process cannot start or the remote call throws.
     */
    @Override
    public IBinder acquireProviderClient(int userId,  ProviderInfo info) {
        String processName = info.processName;
        ProcessRecord r;
        synchronized (this) {
            //启动${processName}的进程
            r = startProcessIfNeedLocked(userId, processName, info.packageName, -1, CallerUidResolver.getCallingUid());
        }
        if (r != null) {
            try {
                return r.plugin.acquireProviderClient(info);
            } catch (Exception e) {
                Logger.debug(TAG, "异常 client.acquireProviderClient  " + info + "," + e);
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Null data and null tokens are ignored; a repeated token replaces the earlier entry.
     */
    @Override
    public void addIntentSender(IntentSenderData intentSenderData) {
        if (intentSenderData != null && intentSenderData.token != null) {
            synchronized (mIntentSenderMap) {
                mIntentSenderMap.put(intentSenderData.token, intentSenderData);
            }
        }
    }

    @Override
    public void addIntentSenderCalling(IBinder binder, ComponentName componentName) throws RemoteException {
        intentSenderStartActivityMap.put(binder, componentName);
    }

    /**
     * Counts calls per key starting from zero: the first call stores 1 and the second stores 2.
     */
    @Override
    public void addNotifyCount(String s) throws RemoteException {
        synchronized (notifyCount) {
            Integer count = notifyCount.get(s);
            if (count == null)
                count = 0;
            count++;
            notifyCount.put(s, count);
        }
    }

    @Override
    public void addResultTo(IBinder token, int resultCode, String resultData) throws RemoteException {
        ResultToCache resultTo = new ResultToCache();
        resultToCaches.add(resultTo);
    }

    /**
     * Looks the process up by the caller's pid, not by the arguments, and opens its blocker so
     * waiters on that process continue.
     */
    @Override
    public void appDoneExecuting(int userId, String process) {
        synchronized (mProcessLock) {
            ProcessRecord r = findProcessLocked(CallerUidResolver.getCallingPid());
            if (r != null) {
                r.blocker.open();
            }
        }
    }

    /**
     * Returns 1 once the connection is recorded and 0 when the service cannot be resolved or has
     * no record. Flag bit 1 is Context.BIND_AUTO_CREATE; with it, a missing service is created
     * through startServiceCommon without a start command, and the record is looked up again.
     */
    @Override
    public int bindService(int userId, IBinder token, IBinder service, Intent intent, String resolvedType, IServiceConnection conn, int flags) {
        int i;
        synchronized (this) {
            ServiceInfo serviceInfo = resolveServiceInfo(intent, userId);
            if (serviceInfo == null) {
                Logger.debug(TAG, "Service测试 服务端 bindService resolveServiceInfo is null " + intent);
                return 0;
            }
            ServiceRecord record;
            synchronized (mHistory) {
                record = findRecordLocked(serviceInfo, userId);
            }
            if (record == null && (flags & 1) != 0) {
                startServiceCommon(userId, intent, false, CallerUidResolver.getCallingUid());
                synchronized (mHistory) {
                    record = findRecordLocked(serviceInfo, userId);
                }
            }
            if (record == null) {
                Logger.debug(TAG, "Service测试 服务端 bindService ServiceRecord is null " + intent);
                return 0;
            }
            ServiceRecord.IntentBindRecord b = record.findBindRecord(intent);
            // Without a live published binder, the process is asked to bind, and the connection is
            // served later by publishService. Otherwise the existing binder is delivered at once,
            // after a rebind when unbindFinished requested one.
            if (b == null || b.binder == null || !b.binder.isBinderAlive()) {
                try {
                    record.process.plugin.scheduleBindService(record, intent, false);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                if (b.doRebind) {
                    try {
                        record.process.plugin.scheduleBindService(record, intent, true);
                    } catch (RemoteException e2) {
                        e2.printStackTrace();
                    }
                }
                //直接调用connected
                connectService(conn, new ComponentName(record.serviceInfo.packageName, record.serviceInfo.name), b, false);
            }
            record.lastActivityTime = SystemClock.uptimeMillis();
            // Recording the connection lets publishService, stopServiceCommon and unbindService
            // reach it later.
            record.bindConnection(intent, conn);
            i = 1;
        }
        return i;
    }

    /**
     * Binds through the host context on a copy of the intent, with the user id passed as an extra
     * rather than as a system user handle.
     */
    public boolean bindServiceAsUser(Intent service, ServiceConnection r, int mode, VUserHandle userHandle) {
        Intent intent = new Intent(service);
        if (userHandle != null) {
            Logger.debug(TAG, "sendBroadcastAsUser userId=" + userHandle.mHandle);
            intent.putExtra(ChaosConstants.KEY_USER_ID, userHandle.mHandle);
        }
        return ChaosCore.sInstance.context.bindService(intent, r, mode);
    }

    /**
     * Asks each live process in turn whether it owns the receiver for token and stops at the first
     * that finishes it. Exceptions from one process are printed and the scan continues.
     */
    @Override
    public boolean broadcastFinish(IBinder token) throws RemoteException {
        synchronized (mPidsSelfLocked) {
            for (int i = 0, size = mPidsSelfLocked.size(); i < size; i++) {
                ProcessRecord p = mPidsSelfLocked.valueAt(i);
                try {
                    if (p.plugin != null && p.plugin.finishReceiver(token)) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Permission is decided by the package manager service from the uid and caller package alone.
     */
    @Override
    public int checkPermission(String permission, int pid, int uid, String callerPkg) {
        return CPackageManagerService.get().checkUidPermission(permission, uid, callerPkg);
    }

    /**
     * Callers hold mProcessLock or mPidsSelfLocked around this lookup; a missing pid gives null.
     */
    public ProcessRecord findProcessLocked(int pid) {
        ProcessRecord result;

        result = mPidsSelfLocked.get(pid);

        return result;
    }

    /**
     * Returns the component of the activity with this token for the user, or null if no record
     * exists.
     */
    @Override
    public ComponentName getActivityClassForToken(int userId, IBinder token) {
        ActivityStack stack = mMainStack;
        ActivityRecord r;
        synchronized (stack.taskRecords) {
            r = stack.findActivityByToken(userId, token);
        }
        return r != null ? r.component : null;
    }

    @Override
    public boolean getAdLock() {
        return isAdLock;
    }

    @Override
    public String getAppProcessName(int pid) {
        String str;
        synchronized (mProcessLock) {
            ProcessRecord r = mPidsSelfLocked.get(pid);
            str = r != null ? r.processName : null;
        }
        return str;
    }

    /**
     * Returns the caller component stored when the activity was created, or null when the token is
     * unknown.
     */
    @Override
    public ComponentName getCallingActivity(int userId, IBinder token) {
        ActivityStack stack = mMainStack;
        ActivityRecord r;
        synchronized (stack.taskRecords) {
            r = stack.findActivityByToken(userId, token);
        }
        ComponentName componentName = null;
        if (r != null) {
            Logger.debug("getCallingActivity", "find token " + token + " r=" + r);
            componentName = r.callingActivity;
        } else {
            Logger.debug("getCallingActivity", "find token " + token + " result is null");
        }
        return componentName;
    }

    /**
     * Returns the component stored for this intent sender binder by addIntentSenderCalling, or
     * null for a null or unknown binder.
     */
    public ComponentName getCallingActivityInfoByIntentSender(IBinder token) {
        if (token != null) {
            return intentSenderStartActivityMap.get(token);
        }
        return null;
    }

    /**
     * Performs the same lookup as getCallingActivityInfoByIntentSender.
     */
    public ComponentName getCallingComponentNameByIntentSender(IBinder key) {
        if (key != null) {
            return intentSenderStartActivityMap.get(key);
        }
        return null;
    }

    @Override
    public String getCallingPackage(int userId, IBinder token) {
        return mMainStack.getCallingPackage(userId, token);
    }

    /**
     * Free slots are 100 minus the registered pids; with 97 live processes it returns 3.
     * startProcessIfNeedLocked kills every app when this drops below 3.
     */
    @Override
    public int getFreeStubCount() {
        return 100 - mPidsSelfLocked.size();
    }

    /**
     * Gives the package the process was started for, not any package added to it later.
     */
    @Override
    public String getInitialPackage(int pid) {
        String str;
        synchronized (mProcessLock) {
            ProcessRecord r = mPidsSelfLocked.get(pid);
            str = r != null ? r.appInfo.packageName : null;
        }
        return str;
    }

    @Override
    public IntentSenderData getIntentSender(IBinder token) {
        if (token != null) {
            synchronized (mIntentSenderMap) {
                return mIntentSenderMap.get(token);
            }
        }
        return null;
    }

    /**
     * A key never counted, or one that was reset, gives 0.
     */
    @Override
    public int getNotifyCount(String pkg) throws RemoteException {
        Integer count;
        synchronized (notifyCount) {
            count = notifyCount.get(pkg);
        }
        if (count != null)
            return count;
        return 0;
    }

    @Override
    public String getPackageForToken(int userId, IBinder token) {
        ActivityStack stack = mMainStack;
        ActivityRecord r;
        synchronized (stack.taskRecords) {
            r = stack.findActivityByToken(userId, token);
        }
        return r != null ? r.component.getPackageName() : null;
    }

    /**
     * Returns a copy so the caller cannot change the record's package list; an unknown pid gives
     * an empty list.
     */
    @Override
    public List<String> getProcessPkgList(int pid) {
        synchronized (mProcessLock) {
            ProcessRecord r = mPidsSelfLocked.get(pid);
            if (r != null) {
                return new ArrayList(r.packages);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Lists the recorded services of userId together with those whose process runs under the
     * plugin uid. clientCount is the number of bind intents, and started is true once a start
     * command was sent. An exception stops the loop, but the services gathered so far are still
     * returned.
     */
    @Override
    public VParceledListSlice<ActivityManager.RunningServiceInfo> getServices(int maxNum, int flags, int userId) {
        VParceledListSlice<ActivityManager.RunningServiceInfo> parceledListSlice;
        synchronized (mHistory) {
            List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
            try {
                for (ServiceRecord r : mHistory) {
                    if (r.process.userId != userId && r.process.uid != PluginImpl.get().getPluginUid())
                        continue;
                    ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
                    info.uid = r.process.userId;
                    info.pid = r.process.pid;
                    ProcessRecord process;
                    synchronized (mPidsSelfLocked) {
                        process = findProcessLocked(r.process.pid);
                    }
                    if (process != null) {
                        info.process = process.processName;
                        info.clientPackage = process.appInfo.packageName;
                    }
                    info.activeSince = r.activeSince;
                    info.lastActivityTime = r.lastActivityTime;
                    info.clientCount = r.bindings.size();
                    info.service = ActivityStateFixer.toComponentName(r.serviceInfo);
                    info.started = r.startId > 0;
                    list.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            parceledListSlice = new VParceledListSlice<>(list);
        }

        return parceledListSlice;
    }

    /**
     * Returns the task id of the activity with this token, or -1 when no record exists.
     */
    @Override
    public int getTaskForActivity(int userId, IBinder token) {
        ActivityRecord r = mMainStack.findActivityByToken(userId, token);
        return r != null ? r.task.taskId : -1;
    }

    /**
     * Returns the task's info, or null for an unknown task id.
     */
    @Override
    public AppTaskInfo getTaskInfo(int taskId) {
        AppTaskInfo appTaskInfo;
        ActivityStack stack = mMainStack;
        synchronized (stack.taskRecords) {
            TaskRecord r = stack.taskRecords.get(taskId);
            appTaskInfo = r != null ? r.getTaskInfo() : null;
        }
        return appTaskInfo;
    }

    /**
     * Falls back to the host uid when the pid is unknown. Passing 0 means the current caller's
     * pid, and then the uid of whoever started that process is returned instead of the process's
     * own uid.
     */
    @Override
    public int getUidByPid(int pid) {
        boolean isGetCalling = false;
        int uid = ChaosCore.sInstance.hostUid;
        try {
            if (pid == 0) {
                isGetCalling = true;
                pid = CallerUidResolver.getCallingPid();
            }
            synchronized (mProcessLock) {
                ProcessRecord r = findProcessLocked(pid);
                if (r != null) {
                    uid = isGetCalling ? r.callingUid : r.uid;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uid;
    }

    /**
     * Makes sure the process runs and returns its vpid, or -1 when it could not be started.
     */
    @Override
    public int initProcess(int userId, String pkg, String processName) {
        int i;
        synchronized (this) {
            ProcessRecord r = startProcessIfNeedLocked(userId, processName, pkg, -1, CallerUidResolver.getCallingUid());
            i = r != null ? r.vpid : -1;
        }
        return i;
    }

    @Override
    public boolean isAppPid(int pid) {
        boolean z;
        synchronized (mProcessLock) {
            z = findProcessLocked(pid) != null;
        }
        return z;
    }

    /**
     * True only for names of the form "<host package>:p<number>", as parsed by parseVPid.
     */
    @Override
    public boolean isPluginProcess(String processName) {
        return parseVPid(processName) != -1;
    }

    /**
     * Matches on the package each process was started for, across all users.
     */
    @Override
    public boolean isPluginRunning(String pkg) {
        synchronized (mProcessLock) {
            for (int i = mPidsSelfLocked.size() - 1; i >= 0; i--) {
                if (mPidsSelfLocked.valueAt(i).appInfo.packageName.equals(pkg)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Same check as isPluginRunning, limited to processes of one user.
     */
    @Override
    public boolean isPluginRunningAsUser(int userId, String pkg) {
        synchronized (mProcessLock) {
            int i = mPidsSelfLocked.size() - 1;
            while (i >= 0) {
                ProcessRecord r = mPidsSelfLocked.valueAt(i);
                if (!r.appInfo.packageName.equals(pkg) || r.userId != userId) {
                    i--;
                } else {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Service tokens handed to stub processes are the ServiceRecord objects themselves, so a token
     * received back in this process is one of them.
     */
    @Override
    public boolean isVAServiceToken(IBinder token) {
        return token instanceof ServiceRecord;
    }

    /**
     * Kills every registered pid. The tables are cleaned by the binder death callbacks, not here.
     */
    @Override
    public void killAllApps() {
        synchronized (mProcessLock) {
            for (int j = mPidsSelfLocked.size() - 1; j >= 0; j--) {
                Process.killProcess(mPidsSelfLocked.valueAt(j).pid);
            }
        }
    }

    /**
     * First hides from recents the host tasks whose base intent type starts with "pkg/": "a.b"
     * matches "a.b/x" but not "a.bc/x". It then kills every process of userId whose package list
     * contains pkg; a userId of -1 means every user.
     */
    @Override
    public void killAppByPkg(int userId, String pkg) {
        ActivityManager am = (ActivityManager) ChaosCore.sInstance.context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    List<ActivityManager.AppTask> appTasks = am.getAppTasks();
                    for (ActivityManager.AppTask task : appTasks) {
                        ActivityManager.RecentTaskInfo info = task.getTaskInfo();
                        if (info.baseIntent != null) {
                            try {
                                String pkgsplit = info.baseIntent.getType();
                                if (pkgsplit != null && pkgsplit.startsWith(pkg + "/")) {
                                    task.setExcludeFromRecents(true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger.error(TAG, "taskInfo exception ", e);
                            }
                        }
                    }
                }
            } catch (Exception e22) {
                e22.printStackTrace();
            }
        }

        synchronized (mProcessLock) {
            // Walks the name table's inner uid tables directly, reading size and values from the
            // sparse maps.
            SparseProcessMap procs = mProcessNames.mMap;
            int N = procs.mSize;
            for (int i = N - 1; i >= 0; i--) {
                IntSparseArray<ProcessRecord> p = (IntSparseArray) procs.valueAt(i);
                if (p != null) {
                    for (int j = 0; j < p.size(); j++) {
                        ProcessRecord procRecord = p.valueAt(j);
                        if (userId == -1 || procRecord.userId == userId) {
                            if (procRecord.packages.contains(pkg)) {
                                procRecord.kill();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Kills every process of one user, or of all users for -1, and returns true in every case.
     */
    @Override
    public boolean killAppByUserId(int userId) {
        synchronized (mProcessLock) {
            SparseProcessMap procs = mProcessNames.mMap;
            int N = procs.mSize;
            for (int i = N - 1; i >= 0; i--) {
                IntSparseArray<ProcessRecord> p = (IntSparseArray) procs.valueAt(i);
                if (p != null) {
                    for (int j = 0; j < p.size(); j++) {
                        ProcessRecord procRecord = p.valueAt(j);
                        if (userId == -1 || procRecord.userId == userId) {
                            procRecord.kill();
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Kills the process registered under this name and uid; nothing happens when none is
     * registered.
     */
    @Override
    public void killApplicationProcess(String processName, int uid) {
        synchronized (mProcessLock) {
            ProcessRecord r = mProcessNames.get(processName, uid);
            if (r != null) {
                Process.killProcess(r.pid);
            }
        }
    }

    /**
     * Broadcasts a badge change for a package from the host context, with the package name and
     * count as extras.
     */
    @Override
    public void notifyBadgerChange(BadgerInfo info) {
        Intent intent = new Intent(ChaosConstants.ACTION_BADGER_CHANGE);
        intent.putExtra("packageName", info.packageName);
        intent.putExtra("badgerCount", info.badgerCount);
        ChaosCore.sInstance.context.sendBroadcast(intent);
    }

    /**
     * Records a new activity only when the calling pid belongs to a registered process. Stale
     * tasks are removed first, a task is created for an unseen taskId, and the record is appended
     * to the task's list.
     */
    @Override
    public void onActivityCreated(int userId, ComponentName component, ComponentName caller, IBinder resultTo, Intent rIntent, String affinity, int taskId, int launchMode, int flags, IBinder token) {
        int pid = Binder.getCallingPid();
        ProcessRecord callerApp;
        synchronized (mProcessLock) {
            callerApp = findProcessLocked(pid);
        }

        if (callerApp != null) {
            ActivityStack stack = mMainStack;
            synchronized (stack.taskRecords) {
                stack.removeStaleTasks();
                TaskRecord task = stack.taskRecords.get(taskId);
                if (task == null) {
                    task = new TaskRecord(taskId, affinity, rIntent, userId);
                    stack.taskRecords.put(taskId, task);
                }
                if (rIntent != null) {
                    ActivityStack.hasFlag(rIntent, Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                }

                ActivityRecord r = new ActivityRecord(task, rIntent.getFlags(), component, caller, resultTo, callerApp, launchMode, flags, affinity, token, null);

                synchronized (task.activities) {
                    Logger.debug("ActivityStack", "getCalling add record  token=" + resultTo + ",intent = " + rIntent + "," + r);
                    task.activities.add(r);
                }
            }
        }
    }

    /**
     * The previous activity is looked up before stale tasks are pruned. The record is removed only
     * when no previous activity exists; otherwise it is only marked finishing. The return value
     * tells whether a record for the token existed.
     */
    @Override
    public boolean onActivityDestroyed(int userId, IBinder token) {
        boolean z;
        ActivityStack stack = mMainStack;
        synchronized (stack.taskRecords) {
            ActivityRecord preActConting = stack.findPreviousActivity(userId, token);

            stack.removeStaleTasks();
            ActivityRecord r = stack.findActivityByToken(userId, token);
            if (r != null) {
                r.finishing = true;
                synchronized (r.task.activities) {
                    if (preActConting == null) {
                        Logger.debug("ActivityStack", "getCalling onActivityDestoryed remove token =" + token);
                        r.task.activities.remove(r);
                        stack.removeActivity(r.token, userId);
                    } else {
                        Logger.debug("ActivityStack", "getCalling onActivityDestoryed not remove token=" + token + ",because has callingToken " + preActConting.callingToken);
                    }
                }
            }
            z = r != null;
        }
        return z;
    }

    /**
     * Only sets the finishing flag; onActivityDestroyed removes the record later.
     */
    @Override
    public void onActivityFinish(int userId, IBinder token) {
        //只标记为将要销毁
        ActivityStack stack = mMainStack;
        synchronized (stack.taskRecords) {
            ActivityRecord r = stack.findActivityByToken(userId, token);
            if (r != null) {
                r.finishing = true;
            }
        }
    }

    /**
     * Moving the record to the end of its task's list keeps the most recently resumed activity
     * last.
     */
    @Override
    public void onActivityResumed(int userId, IBinder token) {
        //将当前ActivityRecord添加到最后
        ActivityStack stack = mMainStack;
        synchronized (stack.taskRecords) {
            stack.removeStaleTasks();
            ActivityRecord r = stack.findActivityByToken(userId, token);
            if (r != null) {
                synchronized (r.task.activities) {
                    r.task.activities.remove(r);
                    r.task.activities.add(r);
                    Logger.debug("onActivityResumed", "remove and add " + r);
                }
            }
        }
    }

    /**
     * Prints any failure from dispatch and rethrows it unchanged, so the caller still receives the
     * error.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        try {
            return super.onTransact(code, data, reply, flags);
        } catch (Throwable e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Returns the binder already published for a matching bind intent, or null. It never starts or
     * binds the service.
     */
    @Override
    public IBinder peekService(int userId, Intent service, String resolvedType) {
        synchronized (this) {
            ServiceInfo servinceInfo = resolveServiceInfo(service, userId);
            if (servinceInfo == null) {
                return null;
            }
            ServiceRecord record;
            synchronized (mHistory) {
                record = findRecordLocked(servinceInfo, userId);
            }
            if (record != null) {
                synchronized (record.bindings) {
                    ServiceRecord.IntentBindRecord ibr = record.findBindRecord(service);
                    if (ibr == null) {
                        return null;
                    }
                    IBinder iBinder = ibr.binder;
                    return iBinder;
                }
            }
            return null;
        }
    }

    /**
     * Handles a process that called in without being registered. It recovers the vpid from the
     * process's system name and registers the process again in that same slot. A pid with no name
     * or a name outside the "<host>:p<number>" form is ignored.
     */
    @Override
    public void processRestarted(int userId, String pkg, String processName) {
        int callingUid = CallerUidResolver.getCallingUid();
        int callingPid = Binder.getCallingPid();
        synchronized (this) {
            ProcessRecord r;
            synchronized (mProcessLock) {
                r = findProcessLocked(callingPid);
            }
            if (r == null) {
                String process = getProcessName(callingPid);
                if (process == null) {
                    return;
                }
                int vpid = parseVPid(process);
                if (vpid != -1) {
                    startProcessIfNeedLocked(userId, processName, pkg, vpid, callingUid);
                }
            }
        }
    }

    /**
     * Called by the stub process once a service has returned its binder. The binder is stored on
     * the matching bind record and delivered to every connection waiting on it.
     */
    @Override
    public void publishService(int userId, IBinder token, Intent intent, IBinder service) {
        //接收者 ServiceConnection binder绑定成功
        ServiceRecord r = null;
        synchronized (this) {
            try {
                // A token that is not a ServiceRecord throws ClassCastException, which is logged,
                // and r stays null.
                r = (ServiceRecord) token;
            } catch (Exception e) {
                Logger.error(TAG, "Service测试 publishService -> " + token, e);
            }
            if (r != null) {
                synchronized (r.bindings) {
                    ServiceRecord.IntentBindRecord b = r.findBindRecord(intent);
                    if (b != null) {
                        b.binder = service;
                        synchronized (b.connections) {
                            for (IServiceConnection conn : b.connections) {
                                connectService(conn, ActivityStateFixer.toComponentName(r.serviceInfo), b, false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Null tokens are ignored; removing an unknown token has no effect.
     */
    @Override
    public void removeIntentSender(IBinder token) {
        if (token != null) {
            synchronized (mIntentSenderMap) {
                mIntentSenderMap.remove(token);
            }
        }
    }

    public void removeIntentSenderCalling(IBinder token) {
        if (token != null) {
            intentSenderStartActivityMap.remove(token);
        }
    }

    @Override
    public void resetNotifyCount(String pkg) throws RemoteException {
        synchronized (notifyCount) {
            notifyCount.remove(pkg);
        }
    }

    /**
     * The intent is sanitized before it leaves the host.
     */
    public void sendBroadcast(Intent intent) {
        IntentUtils.sanitize(intent);
        ChaosCore.sInstance.context.sendBroadcast(intent);
    }

    /**
     * The target user travels as an extra on a host-wide broadcast, so receivers filter by that
     * extra themselves.
     */
    public void sendBroadcastAsUser(Intent intent, VUserHandle user) {
        IntentUtils.sanitize(intent);
        if (user != null) {
            Logger.debug(TAG, "sendBroadcastAsUser userId=" + user.mHandle);
            intent.putExtra(ChaosConstants.KEY_USER_ID, user.mHandle);
        }
        ChaosCore.sInstance.context.sendBroadcast(intent);
    }

    /**
     * Adds the user id extra the same way as sendBroadcastAsUser, then sends the broadcast ordered
     * so resultReceiver runs last with the initial code, data and extras.
     */
    public void sendOrderedBroadcastAsUser(Intent intent, VUserHandle user, String receiverPermission, BroadcastReceiver resultReceiver, Handler scheduler, final int initialCode, final String initialData, final Bundle initialExtras) {
        if (user != null) {
            Logger.debug(TAG, "sendBroadcastAsUser userId=" + user.mHandle);
            intent.putExtra(ChaosConstants.KEY_USER_ID, user.mHandle);
        }
        ChaosCore.sInstance.context.sendOrderedBroadcast(intent, null, resultReceiver, scheduler, initialCode, initialData, initialExtras);
    }

    /**
     * Only type 2 acts: it removes the record from mHistory. Types 0 and 1, and any other value,
     * change nothing.
     */
    @Override
    public void serviceDoneExecuting(int userId, IBinder token, int type, int startId, int res) {
        synchronized (this) {
            ServiceRecord r = null;
            try {
                r = (ServiceRecord) token;
            } catch (Exception e) {
                Logger.error(TAG, "Service测试 serviceDoneExecuting -> " + token, e);
            }
            if (r != null) {
                switch (type) {
                    case 0:
                    case 1:
                        break;
                    case 2:
                        try {
                            synchronized (mHistory) {
                                mHistory.remove(r);
                            }
                            break;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            break;
                        }
                }
            }
        }
    }


    @Override
    public void setAdLock(boolean isAdLock) throws RemoteException {
        this.isAdLock = isAdLock;
    }

    /**
     * A non-zero id requires a notification and replaces any earlier foreground notification. For
     * example, going from id 5 to 7 cancels 5 and posts 7, while a repeated 7 just posts again. An
     * id of 0 with keepNotification cancels the current one and resets foregroundId. Errors,
     * including the null-notification one, are printed and swallowed.
     */
    @Override
    public void setServiceForeground(int userId, ComponentName className, IBinder token, int id, Notification notification, boolean keepNotification) {
        ServiceRecord r = null;
        try {
            r = (ServiceRecord) token;
        } catch (Exception e) {
            Logger.error(TAG, "Service测试 setServiceForeground -> " + token, e);
        }
        try {
            if (r != null) {
                if (id != 0) {
                    if (notification == null) {
                        throw new IllegalArgumentException("null notification");
                    }
                    if (r.foregroundId != id) {
                        if (r.foregroundId != 0) {
                            cancelNotification(userId, r.foregroundId, r.serviceInfo.packageName);
                        }
                        r.foregroundId = id;
                    }
                    postNotification(userId, id, r.serviceInfo.packageName, notification);
                } else if (keepNotification) {
                    cancelNotification(userId, r.foregroundId, r.serviceInfo.packageName);
                    r.foregroundId = 0;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Every intent is resolved before any starts, so one unresolved intent returns -1 with nothing
     * started. The activities then start in order with the same resultTo and caller uid, and 0 is
     * returned.
     */
    @Override
    public int startActivities(int userId, Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle options) {
        synchronized (this) {
            ActivityInfo[] infos = new ActivityInfo[intents.length];
            for (int i = 0; i < intents.length; i++) {
                Intent intent = intents[i];
                ActivityInfo info = ChaosCore.sInstance.resolveActivityInfo(intent, userId);
                if (info == null) {
                    return -1;
                }
                infos[i] = info;
            }
            ActivityStack stack = mMainStack;
            int i2 = CallerUidResolver.getCallingUid();
            if (stack != null) {
                int i3 = 0;
                int realCallingUid = i2;
                while (true) {
                    int i4 = i3;
                    if (i4 >= intents.length) {
                        break;
                    }
                    Intent intent2 = intents[i4];
                    stack.startActivityLocked(userId, intent2, infos[i4], resultTo, options, null, 0, realCallingUid);
                    i3 = i4 + 1;
                }
                return 0;
            }
            throw null;
        }
    }

    /**
     * Delegates to the activity stack under this service's monitor, with the caller's uid, and
     * returns its result code.
     */
    @Override
    public int startActivity(int userId, Intent intent, ActivityInfo info, IBinder resultTo, Bundle options, String resultWho, int requestCode) {
        int startActivityLocked;
        synchronized (this) {
            startActivityLocked = mMainStack.startActivityLocked(userId, intent, info, resultTo, options, resultWho, requestCode, CallerUidResolver.getCallingUid());
        }
        return startActivityLocked;
    }

    /**
     * Returns a live process for this name and user's uid, starting one when needed. With fewer
     * than 3 free slots, every app is killed first. An existing attached process is reused only
     * when no vpid is forced. In a 64-bit host, a 32-bit app gets its vpid from the helper or
     * shows an install tip, and other apps take a free stub slot. Outside a 64-bit host, the vpid
     * passed in is used as is.
     */
    public ProcessRecord startProcessIfNeedLocked(int userId, String processName, String pkg, int intentVpid, int callingUid) {
        if (get().getFreeStubCount() < 3) {
            killAllApps();
        }

        ProcessRecord r;
        VPackageInfo info = PackageInfoCache.getPackageInfo(pkg);
        ApplicationInfo ai = CPackageManagerService.get().getApplicationInfo(userId, pkg, 0);

        // An unknown package or missing ApplicationInfo for the user stops the start.
        if (info == null || ai == null) {
            Logger.debug(TAG, "异常 startProcessIfNeedLocked ps or info is null " + pkg + "," + pkg);
            return null;
        }

        int uid = VUserHandle.getUid(userId, info.baseUid);
        synchronized (mProcessLock) {
            if (intentVpid == -1) {
                r = mProcessNames.get(processName, uid);
                if (r != null && r.plugin != null) {
                    return r;
                }
            }
            int vpid2 = intentVpid;

            if (CRuntime.isRun64BitProcess()) {
                if (info.abi == 1) {
                    if (ChaosCore.sInstance.is32BitSupported()) {
                        Logger.debug(TAG, "谷歌 启动进程 " + info.packageName + "," + info.abi + ",已安装32位插件");
                        try {
                            vpid2 = PluginProcessHelper.allocateVpid(ChaosCore.sInstance.hostPkg, info.packageName, processName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Logger.debug(TAG, "谷歌 启动进程 " + info.packageName + "," + info.abi + ",未安装32位插件");
                        ActivityManagerStub.showInstallTip(info);
                    }
                } else {
                    vpid2 = queryFreeStubProcessLocked(false);
                }
            }

            // -1 means no slot could be assigned, for example when all 100 are taken or the 32-bit
            // helper is missing.
            if (vpid2 == -1) {
                Logger.debug(TAG, "异常 startProcessIfNeedLocked vpid = -1 " + pkg + "," + processName);
                return null;
            }

            return performStartProcessLocked(vpid2, ai, processName, info, callingUid, userId);
        }
    }

    /**
     * Starts or reuses the service and delivers a start command with the next startId.
     */
    @Override
    public ComponentName startService(int userId, IBinder caller, Intent service, String resolvedType) {
        ComponentName componentName;
        synchronized (this) {
            componentName = startServiceCommon(userId, service, true, CallerUidResolver.getCallingUid());
        }
        return componentName;
    }

    /**
     * Returns 1 after stopping a recorded service, and 0 when the intent does not resolve or no
     * record exists.
     */
    @Override
    public int stopService(int userId, IBinder caller, Intent service, String resolvedType) {
        synchronized (this) {
            ServiceInfo servinceInfo = resolveServiceInfo(service, userId);
            if (servinceInfo == null) {
                Logger.debug(TAG, "Service测试 服务端 stopService servinceInfo is null -> userId=" + userId + "," + service);
                return 0;
            }
            ServiceRecord record;
            synchronized (mHistory) {
                record = findRecordLocked(servinceInfo, userId);
            }
            if (record == null) {
                Logger.debug(TAG, "Service测试 服务端 stopService ServiceRecord is null -> userId=" + userId + "," + servinceInfo);
                return 0;
            }
            stopServiceCommon(record, ActivityStateFixer.toComponentName(servinceInfo));
            return 1;
        }
    }

    /**
     * Accepts either a ServiceRecord token or a component lookup. A startId of -1 stops the
     * service unconditionally; otherwise the service stops only when startId equals the latest
     * one. For example, after two starts (startId 2), a stop with 1 returns false.
     */
    @Override
    public boolean stopServiceToken(int userId, ComponentName className, IBinder token, int startId) {
        ServiceRecord r = null;
        synchronized (this) {
            try {
                if (token instanceof ServiceRecord) {
                    r = (ServiceRecord) token;
                } else {
                    r = findRecordLocked(className, userId);
                    Log.e("stopServiceToken", "r=" + r + ",className=" + className);
                }
            } catch (Exception e) {
                Logger.error(TAG, "Service测试 stopServiceToken -> " + token, e);
            }
            if (r == null || (r.startId != startId && startId != -1)) {
                return false;
            } else {
                stopServiceCommon(r, className);
                return true;
            }
        }
    }

    /**
     * Kills every process of the user under mProcessLock, then reports completion through the
     * callback outside the lock; it returns 0.
     */
    public int stopUser(int userId, IStopUserCallback.Stub callback) {
        synchronized (mProcessLock) {
            for (int j = mPidsSelfLocked.size() - 1; j >= 0; j--) {
                ProcessRecord plugin = mPidsSelfLocked.valueAt(j);
                if (plugin.userId == userId) {
                    plugin.kill();
                }
            }

        }

        try {
            callback.userStopped(userId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Saves doRebind on the matching bind record so the next bindService with a live binder asks
     * the process to rebind.
     */
    @Override
    public void unbindFinished(int userId, IBinder token, Intent service, boolean doRebind) {
        ServiceRecord r = null;
        synchronized (this) {
            try {
                r = (ServiceRecord) token;
            } catch (Exception e) {
                Logger.error(TAG, "Service测试 unbindFinished -> " + token, e);
            }
            if (r != null) {
                synchronized (r.bindings) {
                    ServiceRecord.IntentBindRecord binder = r.findBindRecord(service);
                    if (binder != null) {
                        binder.doRebind = doRebind;
                    }
                }
            }
        }
    }

    /**
     * Finds the service that holds this connection and detaches the connection from each bind
     * record that contains it, scheduling an unbind for each. It returns false when no service
     * holds the connection.
     */
    @Override
    public boolean unbindService(int userId, IServiceConnection conn) {
        synchronized (this) {
            ServiceRecord r;
            synchronized (mHistory) {
                r = findRecordLocked(conn);
            }
            if (r == null)
                return false;
            Logger.debug(TAG, "unbindService 服务端 userId=" + userId + ",r=" + r);
            synchronized (r.bindings) {
                for (ServiceRecord.IntentBindRecord binder : r.bindings) {
                    if (binder.containsConnection(conn)) {
                        binder.removeConnection(conn);
                        try {
                            Logger.debug(TAG, "unbindService scheduleUnbindService intent=" + binder.intent + ",r=" + r);
                            r.process.plugin.scheduleUnbindService(r, binder.intent);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Logger.debug(TAG, "unbindService not contain " + conn + ",r=" + r);
                    }
                }
            }

            // A service that was never started and has no bound connections left is stopped.
            // Before Lollipop its record is also dropped here; on later versions it stays in
            // mHistory.
            if (r.startId <= 0 && r.boundCount() <= 0) {
                try {
                    r.process.plugin.scheduleStopService(r);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                if (CRuntime.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    synchronized (mHistory) {
                        mHistory.remove(r);
                    }
                }
            }
            return true;
        }
    }

    /**
     * Looks a process up by name and uid without taking a lock; null when none is registered.
     */
    public ProcessRecord findProcessLocked(String processName, int uid) {
        return mProcessNames.get(processName, uid);
    }

    /**
     * Groups the registered processes by their initial package and skips packages whose setting is
     * hidden (isHidden == 1). Each package's pid array grows by one per process: two processes of
     * one package give an array of two pids. Names and custom-icon flags are filled in afterwards
     * outside the lock.
     */
    @Override
    public ArrayList<RunningPkgInfo> getRunningPackages() throws RemoteException {
        Map<String, RunningPkgInfo> runningPackageMap = new HashMap<>();

        synchronized (mProcessLock) {
            for (int j = mPidsSelfLocked.size() - 1; j >= 0; j--) {
                ProcessRecord processRecord = mPidsSelfLocked.valueAt(j);

                if (PackageInfoCache.getPackageSetting(processRecord.appInfo.packageName).setting.isHidden != 1) {
                    RunningPkgInfo runningPkgInfo = runningPackageMap.get(processRecord.appInfo.packageName);

                    if (runningPkgInfo == null) {
                        runningPkgInfo = new RunningPkgInfo();
                        runningPkgInfo.pkg = processRecord.appInfo.packageName;
                        runningPackageMap.put(processRecord.appInfo.packageName, runningPkgInfo);
                    }

                    int[] pidArray = new int[runningPkgInfo.pids.length + 1];
                    System.arraycopy(runningPkgInfo.pids, 0, pidArray, 0, runningPkgInfo.pids.length);
                    pidArray[pidArray.length - 1] = processRecord.pid;
                    runningPkgInfo.pids = pidArray;
                }
            }
        }

        ArrayList<RunningPkgInfo> result = new ArrayList<>();

        for(Map.Entry<String, RunningPkgInfo> each : runningPackageMap.entrySet()) {
            RunningPkgInfo runningPkgInfo = each.getValue();
            AppNameIcon icon = AppNameIconManager.sInstance.getIcon(runningPkgInfo.pkg);
            if(null != icon) {
                runningPkgInfo.appName = icon.appName;
                runningPkgInfo.isCustomIcon = icon.isCustomIcon;
            }
            result.add(runningPkgInfo);
        }

        return result;
    }

    @Override
    public void dump() {
    }

    @Override
    public void handleApplicationCrash() {
    }

    @Override
    public void registerProcessObserver(IProcessObserver observer) {
        // ignore
    }

    @Override
    public void unregisterProcessObserver(IProcessObserver observer) {
        // ignore
    }

    /**
     * Returns the first service that has any bind record containing this connection, or null.
     */
    private ServiceRecord findRecordLocked(IServiceConnection conn) {
        try {
            Iterator<ServiceRecord> it = mHistory.iterator();
            while (it.hasNext()) {
                ServiceRecord r = it.next();
                boolean found = false;

                Iterator<ServiceRecord.IntentBindRecord> it2 = r.bindings.iterator();
                while (it2.hasNext()) {
                    if (it2.next().containsConnection(conn)) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    return r;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same match as the ServiceInfo variant, using a ComponentInfo built from the component's
     * package and class names.
     */
    private ServiceRecord findRecordLocked(ComponentName className, int userId) {
        try {
            ComponentInfo com = new ComponentInfo();
            com.packageName = className.getPackageName();
            com.name = className.getClassName();
            Iterator<ServiceRecord> it = mHistory.iterator();
            while (it.hasNext()) {
                ServiceRecord r = it.next();
                if ((r.process == null || r.process.userId == userId) && ActivityStateFixer.isSameComponent(com, r.serviceInfo)) {
                    return r;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public class ResultToCache {

    }

}
