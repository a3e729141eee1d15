/*
 * Runs many unrelated jobs on one Handler: the byte type fixed at construction picks the
 * handleMessage branch and what target is cast to, and msg.what then picks the action inside that
 * branch. Several branches snapshot in-memory state into a pooled Parcel, marshall it and write
 * the bytes to a file under StoragePaths. The badge and response writers then post a delayed what
 * 2 that quits their worker HandlerThread if no further what 1 write is queued. Other branches
 * forward install-session events, start and tear down syncs, keep per-callback binding counts and
 * feed MediaCodec input, keeping only the first failure.
 */
package unnamed;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.IPackageInstallerCallback;
import android.content.pm.ServiceInfo;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.SparseArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.daldato.cloneapp.jifen.JiFenWebViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import com.welrovex.chaos.tools.utils.ProcessUtil;

public final class BadgeHandler extends Handler {
    /**
     * Values of msg.what that dispatchSessionEvent maps to the matching IPackageInstallerCallback
     * method when type is 6.
     */
    private static final int INSTALL_SESSION_CREATED = 1;
    private static final int INSTALL_SESSION_BADGING_CHANGED = 2;
    private static final int INSTALL_SESSION_ACTIVE_CHANGED = 3;
    private static final int INSTALL_SESSION_PROGRESS_CHANGED = 4;
    private static final int INSTALL_SESSION_FINISHED = 5;

    // 决定 handleMessage 走哪一个分支，以及 target 的类型
    public final byte type;
    /**
     * Must be of the class the type's branch casts to, e.g. a WeakReference to the dialog for type
     * 0, a BadgeManager for 3 or a RemoteCallbackList for 6; a mismatch throws ClassCastException
     * when the message is handled.
     */
    public Object target;

    /**
     * Type 6 with its own empty callback list; listeners must be registered on target before
     * dispatchSessionEvent can reach them.
     */
    public BadgeHandler(Looper looper) {
        super(looper);
        type = 6;
        target = new RemoteCallbackList<>();
    }

    /**
     * General form: the caller is responsible for pairing target with the matching type code.
     */
    public BadgeHandler(Object target, Looper looper, byte type) {
        super(looper);
        this.type = type;
        this.target = target;
    }

    /**
     * Type 0 with target left null, so a WeakReference to the dialog must be assigned before a
     * click message arrives; super() binds to the calling thread's Looper.
     */
    public BadgeHandler() {
        super();
        type = 0;
    }

    /**
     * Type 10 for OAID messages of the given activity, on the constructing thread's Looper.
     */
    public BadgeHandler(JiFenWebViewActivity activity) {
        super();
        type = 10;
        target = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Each branch returns after its work; a type outside 0 to 12 falls to
        // enqueueMediaCodecInput, so target is then treated as a MediaCodecInputEnqueuer.
        switch (type) {
            case 0: {
                int what = msg.what;
                // what -1, -2 and -3 are the DialogInterface button ids; the listener in obj gets
                // the dialog held weakly by target, which is null once collected. what 1 dismisses
                // the dialog passed in obj.
                if (what == -3 || what == -2 || what == -1) {
                    ((DialogInterface.OnClickListener) msg.obj)
                            .onClick((DialogInterface) ((WeakReference) target).get(), msg.what);
                } else if (what == 1) {
                    ((DialogInterface) msg.obj).dismiss();
                }
                return;
            }
            case 1:
                enqueueCodecInput(msg);
                return;
            case 2:
                saveConfig(msg);
                return;
            case 3:
                saveBadges(msg);
                return;
            case 4:
                handleSyncMessage(msg);
                return;
            case 5:
                // Only what 1 runs the owner's delayed task; other codes are dropped.
                if (msg.what == 1) {
                    ((DelayedTaskOwner) target).runDelayedTask();
                }
                return;
            case 6:
                dispatchSessionEvent(msg);
                return;
            case 7:
                handleBindingMessage(msg);
                return;
            case 8:
                saveResponses(msg);
                return;
            case 9:
                dispatchFinishedRecords(msg);
                return;
            case 10:
                handleOaidMessage(msg);
                return;
            case 11:
                // what 1 flushes the pending broadcasts of the LocalBroadcastManager in target;
                // other codes go to the base Handler.
                if (msg.what != 1) {
                    super.handleMessage(msg);
                } else {
                    // The manager's own step is package-private in androidx, so it is reached by reflection.
                    try {
                        java.lang.reflect.Method exec = LocalBroadcastManager.class.getDeclaredMethod("executePendingBroadcasts");
                        exec.setAccessible(true);
                        exec.invoke(target);
                    } catch (ReflectiveOperationException e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 12:
                saveSortConfig(msg);
                return;
            default:
                enqueueMediaCodecInput(msg);
                return;
        }
    }

    // 格式：
    // int: 版本
    // int: badgeConfig数量
    // for: badgeConfig
    //   int: 包名hashcode
    //   int: 类型map数量
    //   for: 类型map
    //     String: 包名
    //     int: 红点数量
    private void saveBadges(Message msg) {
        super.handleMessage(msg);
        BadgeManager osbadge = (BadgeManager) target;
        FileOutputStream fos = null;

        // what 1 writes the snapshot; what 2 is the idle-shutdown timer posted at the end of each
        // write.
        if (msg.what == 1) {
            // 这里必须用obtain，从pool里取一个，避免占用内存高
            Parcel p = Parcel.obtain();
            p.writeInt(1); // 版本
            // Holding badgeCounts' lock for the whole walk keeps size and the keyAt/valueAt
            // indices consistent while other threads may edit it.
            synchronized (osbadge.badgeCounts) {
                int size = osbadge.badgeCounts.size();
                p.writeInt(size);
                for (int i = 0; i < size; i++) {
                    int key = osbadge.badgeCounts.keyAt(i);
                    Map<String, Integer> map = (Map<String, Integer>) osbadge.badgeCounts.valueAt(i);
                    p.writeInt(key);
                    // A null or empty map is written as count 0, so the reader sees one layout for
                    // both, e.g. a key with no entries writes the key followed by 0.
                    if (map != null && map.size() > 0) {
                        p.writeInt(map.size());
                        for (Map.Entry<String, Integer> path : map.entrySet()) {
                            String p2 = path.getKey();
                            int value = path.getValue();
                            p.writeString(p2);
                            p.writeInt(value);
                        }
                    } else {
                        p.writeInt(0);
                    }
                }
            }

            // marshall copies the bytes out, which is why the parcel can be recycled before the
            // file is written.
            byte[] ret = p.marshall();
            p.recycle();
            if (ret != null && ret.length > 0) {
                try {
                    File flag = new File(StoragePaths.dataDir, "badge.dat");
                    if (!flag.exists()) {
                        flag.createNewFile();
                    }
                    // FileOutputStream truncates an existing file, so each save fully replaces
                    // badge.dat.
                    fos = new FileOutputStream(flag);
                    fos.write(ret);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    IoUtils.closeQuietly(fos);
                }
            }

            // Posts the shutdown timer 30 s (30 * 1000 ms) ahead unless another write is already
            // queued on the badge handler; that later write posts its own timer.
            if (!osbadge.handler.hasMessages(1)) {
                osbadge.handler.sendEmptyMessageDelayed(2, 30 * 1000);
            }
        } else if (msg.what == 2) {
            // 之后未再使用，则回收
            synchronized (ResponseStore.class) {
                // Quits the worker thread and clears the manager's thread and handler fields only
                // when no write is pending; removeMessages(2) drops any other stacked timers.
                if (!hasMessages(1)) {
                    removeMessages(2);
                    osbadge.handlerThread.quit();
                    osbadge.handlerThread = null;
                    osbadge.handler = null;
                }
            }
        }
    }

    // 格式:
    // 版本:  int
    // 页面数量: int
    // for:
    //     页面栈ID: int
    //     页面数量:int
    //     for: 页面栈内页面
    //         页面栈内页面ID: int
    //         返回值map数量:int
    //         for: 返回值map, 持有回调id和返回值
    //             requestId: int
    //             数据map: 每个页面的返回值可能不确定字段数量，并且有可能为null
    //                 数量: int
    //                 for: String, String
    private void saveResponses(Message msg) {
        super.handleMessage(msg);
        ResponseStore rs = (ResponseStore) target;
        FileOutputStream fos = null;

        if (msg.what == 1) {
            // 这里必须用obtain，从pool里取一个，避免占用内存高
            Parcel p = Parcel.obtain();
            try {
                p.writeInt(1);
                // primary maps page-stack id to page id to result map; the whole nesting is
                // written while holding its lock.
                Map<Integer, Map<Integer, Map<String, Object>>> cacheDir =
                        (Map<Integer, Map<Integer, Map<String, Object>>>) rs.primary;
                synchronized (cacheDir) {
                    p.writeInt(cacheDir.size());
                    for (Map.Entry<Integer, Map<Integer, Map<String, Object>>> point : cacheDir.entrySet()) {
                        p.writeInt(point.getKey());
                        Map<Integer, Map<String, Object>> map = point.getValue();
                        p.writeInt(map.size());
                        for (Map.Entry<Integer, Map<String, Object>> item : map.entrySet()) {
                            p.writeInt(item.getKey());
                            Map<String, Object> dataMap = item.getValue();
                            // A null data map is written as count 0, like an empty one. Values are
                            // cast to String, so any other value type throws ClassCastException,
                            // caught below, and no file is written.
                            if (dataMap != null) {
                                p.writeInt(dataMap.size());
                                for (String key : dataMap.keySet()) {
                                    p.writeString(key);
                                    String value = (String) dataMap.get(key);
                                    p.writeString(value);
                                }
                            } else {
                                p.writeInt(0);
                            }
                        }
                    }
                }
                // An exception at any step, including close, is printed by the outer catch, and
                // the parcel is still recycled in the finally block.
                byte[] ret = p.marshall();
                if (ret != null && ret.length > 0) {
                    try {
                        File flag = StoragePaths.getSettingsFile();
                        if (!flag.exists()) {
                            flag.createNewFile();
                        }
                        fos = new FileOutputStream(flag);
                        fos.write(ret);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (fos != null) {
                            fos.close();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                p.recycle();
            }

            // tertiary is the worker Handler and secondary its HandlerThread; the 30 s what 2
            // timer is posted unless another write is already queued.
            if (!((android.os.Handler) rs.tertiary).hasMessages(1)) {
                ((android.os.Handler) rs.tertiary).sendEmptyMessageDelayed(2, 30 * 1000);
            }
        } else if (msg.what == 2) {
            // 之后未再使用，则回收
            synchronized (ResponseStore.class) {
                // Shuts the worker down only when no write is pending, then nulls both fields;
                // removeMessages(2) clears stacked timers.
                if (!hasMessages(1)) {
                    removeMessages(2);
                    ((HandlerThread) rs.secondary).quit();
                    rs.secondary = null;
                    rs.tertiary = null;
                }
            }
        }
    }

    private void dispatchFinishedRecords(Message msg) {
        // what 0 walks every task in store, dropping records whose process was removed and
        // finishing records marked finished through the process's remote interface.
        if (msg.what == 0) {
            ActivityRouter os = (ActivityRouter) target;
            SparseArray debugInfo = (SparseArray) os.store;
            synchronized (debugInfo) {
                for (int i = 0; i < ((SparseArray) os.store).size(); i++) {
                    TaskRecord records = (TaskRecord) ((SparseArray) os.store).valueAt(i);
                    for (Iterator<ActivityRecord> iterator = records.activities.iterator(); iterator.hasNext(); ) {
                        ActivityRecord record = iterator.next();
                        if (record.process.removed) {
                            // 进程已死亡，这个请求不会返回了，直接移除
                            iterator.remove();
                            continue;
                        }
                        // The record leaves the list before the remote call, so a RemoteException
                        // still leaves it removed.
                        if (record.finished) {
                            iterator.remove();
                            try {
                                record.process.info.finishActivity(record.token);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    HashSet<Integer> removed = new HashSet<>();
                    // An emptied task is removed and i is stepped back so the task that shifts
                    // into slot i is not skipped, e.g. removing index 2 of 4 makes the old index 3
                    // the new index 2.
                    if (records.activities.isEmpty()) {
                        ((SparseArray) os.store).removeAt(i);
                        removed.add(records.taskId);
                        i -= 1;
                    }
                    // The removed set is rebuilt for each task, so removals are reported one task
                    // at a time.
                    if (!removed.isEmpty()) {
                        ProcessUtil.onTasksRemoved(removed);
                    }
                }
                // State is logged once after the whole pass, still under the store's lock.
                os.logState();
            }
        }
    }

    // 结构:
    // 版本: int
    // 列表长度: int
    // for:
    //   名称: String
    //   位置: int
    private void saveSortConfig(Message msg) {
        if (msg.what == 1) {
            // The copy of primary (name to position) is what gets written; the lock is taken on
            // that fresh local copy.
            ResourceHolder2 om = (ResourceHolder2) target;
            HashMap<String, Integer> res = new HashMap<>((HashMap<String, Integer>) om.primary);
            synchronized (res) {
                // 这里必须用obtain，从pool里取一个，避免占用内存高
                FileOutputStream fos = null;
                Parcel p = Parcel.obtain();
                try {
                    p.writeInt(1);
                    p.writeInt(res.size());
                    for (Map.Entry<String, Integer> entry : res.entrySet()) {
                        p.writeString(entry.getKey());
                        p.writeInt(entry.getValue());
                    }
                    byte[] ret = p.marshall();
                    p.recycle();
                    // Bytes go to main.cfg.tmp first; only after a successful write is main.cfg
                    // deleted and the temp file renamed onto it, so a failed write leaves the
                    // previous config in place.
                    File sortDir = new File(StoragePaths.dataDir, "sort");
                    DirUtils.ensureDir(sortDir);
                    File sortConfigFile = new File(sortDir, "main.cfg");
                    File tmpFile = new File(sortConfigFile.getAbsolutePath() + ".tmp");
                    fos = new FileOutputStream(tmpFile);
                    fos.write(ret);
                    fos.flush();
                    if (sortConfigFile.exists()) {
                        sortConfigFile.delete();
                    }
                    tmpFile.renameTo(sortConfigFile);
                } catch (IOException e) {
                    // IO errors are only printed; any other throwable recycles the parcel and
                    // propagates.
                    e.printStackTrace();
                } catch (Throwable t) {
                    p.recycle();
                    throw t;
                } finally {
                    IoUtils.closeQuietly(fos);
                }
            }
        }
    }

    // 结构:
    // 版本: int
    // 总的大小: int
    // for
    //   包名: String
    private void saveConfig(Message msg) {
        FileOutputStream fos = null;

        if (msg.what == 1) {
            AppLockManager osLock = (AppLockManager) target;
            // Writes a copy of lockedPackages; the order follows HashSet iteration, so it is not
            // stable between saves.
            HashSet<String> res = new HashSet<>(osLock.lockedPackages);
            // 这里必须用obtain，从pool里取一个，避免占用内存高
            Parcel p = Parcel.obtain();
            try {
                p.writeInt(1);
                p.writeInt(res.size());
                for (String path : res) {
                    p.writeString(path);
                }

                byte[] ret = p.marshall();
                p.recycle();
                // Same temp-file-then-rename step as the sort config, here for lock/config.cfg.
                File lockDir = new File(StoragePaths.dataDir, "lock");
                DirUtils.ensureDir(lockDir);
                File lockConfigFile = new File(lockDir, "config.cfg");
                File tmpFile = new File(lockConfigFile.getAbsolutePath() + ".tmp");
                fos = new FileOutputStream(tmpFile);
                fos.write(ret);
                fos.flush();
                if (lockConfigFile.exists()) {
                    lockConfigFile.delete();
                }
                tmpFile.renameTo(lockConfigFile);
            } catch (Exception e) {
                // 写入失败时忽略
            } finally {
                IoUtils.closeQuietly(fos);
            }
        }
    }

    private void handleSyncMessage(Message msg) {
        // obj is cast for every code, so it must be an ActiveSync or null; what 1 does not use it.
        ActiveSync sync = (ActiveSync) msg.obj;
        int what = msg.what;
        // what 1 runs pending syncs with false; what 2 starts the sync in obj; 3, 4 and 5 tear it
        // down.
        if (what == 1) {
            ((SyncContentService) target).runPendingSyncs(false);
        } else if (what == 2) {
            SyncAdapterEntry adapter = sync.adapter;
            ServiceInfo serviceInfo = adapter.serviceInfo;
            try {
                // The delayed what 4 with this sync goes to the service's sync handler before the
                // adapter is started, so the deadline holds even if startSync never returns.
                Handler handler = sync.service.syncHandler;
                // 30分钟后超时
                handler.sendMessageDelayed(handler.obtainMessage(4, sync), 1800000L);
                sync.started = true;
                // The sync itself is the death recipient of the adapter's binder; if any step
                // throws, the sync is closed at once.
                sync.syncAdapter.asBinder().linkToDeath(sync, 0);
                sync.syncAdapter.startSync(sync, adapter.syncAdapterType.authority, sync.account, sync.extras);
            } catch (Exception e) {
                e.printStackTrace();
                sync.close();
            }
        } else if (what == 3 || what == 4 || what == 5) {
            ServiceInfo serviceInfo = sync.adapter.serviceInfo;
            // A sync with no result yet is cancelled on the adapter first; cancel failures are
            // ignored so closing still proceeds.
            if (sync.result == null) {
                try {
                    sync.syncAdapter.cancelSync(sync);
                } catch (Exception e) {
                }
            }
            sync.close();
            // Observers for the sync's user are told with code 4 after the close.
            sync.service.notifyStatusObservers(sync.userId, 4);
        }
        super.handleMessage(msg);
    }

    private void handleOaidMessage(Message msg) {
        JiFenWebViewActivity jiFenWebViewActivity = (JiFenWebViewActivity) target;
        super.handleMessage(msg);
        // Both 888 and 889 post work to the activity's UI thread. 889 posts only when
        // UiUtils.hasText accepts the text of obj.
        if (msg.what == 888) {
            jiFenWebViewActivity.runOnUiThread(new DispatchRunnable7(this, (byte) 21));
            return;
        }
        if (msg.what == 889) {
            // Any object's toString is taken as the OAID text; a null obj gives null, which
            // hasText then decides on.
            String oaid = msg.obj == null ? null : msg.obj.toString();
            if (UiUtils.hasText(oaid)) {
                jiFenWebViewActivity.runOnUiThread(new ActionRunnable2(this, oaid, (byte) 18));
            }
        }
    }

    private void dispatchSessionEvent(Message msg) {
        SessionBroadcast data = (SessionBroadcast) msg.obj;
        RemoteCallbackList<IPackageInstallerCallback> callbacks = (RemoteCallbackList<IPackageInstallerCallback>) target;
        // 遍历目前的监听者
        final int n = callbacks.beginBroadcast();
        for (int i = 0; i < n; i++) {
            IPackageInstallerCallback callback = callbacks.getBroadcastItem(i);
            // Only listeners whose registration cookie equals the event's cookie are called, so
            // one broadcast reaches just the matching registrations.
            if (callbacks.getBroadcastCookie(i).equals(data.cookie)) {
                try {
                    switch (msg.what) {
                        case INSTALL_SESSION_CREATED: {
                            callback.onSessionCreated(data.sessionId);
                        }
                        break;
                        case INSTALL_SESSION_BADGING_CHANGED: {
                            callback.onSessionBadgingChanged(data.sessionId);
                        }
                        break;
                        case INSTALL_SESSION_ACTIVE_CHANGED: {
                            // extra is unboxed to boolean or float per event, so its boxed type
                            // must match the what code.
                            callback.onSessionActiveChanged(data.sessionId, (boolean) data.extra);
                        }
                        break;
                        case INSTALL_SESSION_PROGRESS_CHANGED: {
                            callback.onSessionProgressChanged(data.sessionId, (float) data.extra);
                        }
                        break;
                        case INSTALL_SESSION_FINISHED: {
                            callback.onSessionFinished(data.sessionId, (boolean) data.extra);
                        }
                        break;
                    }
                } catch (RemoteException e1) {
                    // no big deal
                }
            }
        }
        // finishBroadcast pairs with beginBroadcast above; a RemoteException from one listener is
        // swallowed so the loop still reaches the others.
        callbacks.finishBroadcast();
    }

    private void handleBindingMessage(Message msg) {
        ServiceBindingManager owner = (ServiceBindingManager) target;
        // bindings maps callback binder to component to token to bind count.
        InvalidationCallbackList res = owner.callbackList;
        HashMap<IBinder, HashMap<ComponentName, HashMap<IBinder, Integer>>> tmpMap =
                (HashMap<IBinder, HashMap<ComponentName, HashMap<IBinder, Integer>>>) owner.bindings;
        // what 1 dispatches an event, 2 rebinds a known service, 4 adds a binding, 5 removes one,
        // 6 drops a whole callback.
        if (msg.what == 1) {
            owner.dispatch((CallbackEvent) msg.obj);
        } else if (msg.what == 2) {
            ServiceBindRequest np = (ServiceBindRequest) msg.obj;
            // Binds only when a ServiceBinder is already known for the component; otherwise the
            // request is dropped.
            ServiceBinder sb = (ServiceBinder) owner.serviceBinders.get(np.component);
            if (sb != null) {
                owner.bindService(np.component, sb, np.intent, np.token, np.flags, np.userId);
            }
        } else if (msg.what == 4) {
            AddBindingRequest s = (AddBindingRequest) msg.obj;
            IBinder callback = s.callback.asBinder();
            HashMap<ComponentName, HashMap<IBinder, Integer>> hashMap = tmpMap.get(callback);
            // A callback's first binding registers it in callbackList, so each callback binder is
            // registered once.
            if (hashMap == null) {
                hashMap = new HashMap<>();
                tmpMap.put(callback, hashMap);
                res.register(s.callback);
            }
            HashMap<IBinder, Integer> hashMap2 = hashMap.get(s.component);
            if (hashMap2 == null) {
                hashMap2 = new HashMap<>();
                hashMap.put(s.component, hashMap2);
            }

            //查看是否有绑定过此ActivityName
            Integer count = hashMap2.get(s.token);
            // Counts add up per token, e.g. two adds with the same token and component give 2.
            if (count != null) {
                hashMap2.put(s.token, count + 1);
            } else {
                hashMap2.put(s.token, 1);
            }
        } else if (msg.what == 5) {
            UnregisterRequest m = (UnregisterRequest) msg.obj;
            IBinder callback = m.callback.asBinder();
            HashMap<ComponentName, HashMap<IBinder, Integer>> hashMap = tmpMap.get(callback);
            // Each component's count for token m.token drops by one, and the entry goes at zero. Empty
            // components are removed. Once none remain, the callback is unregistered and
            // forgotten.
            if (hashMap != null) {
                for (Iterator<Map.Entry<ComponentName, HashMap<IBinder, Integer>>> componentNameHashMapEntry = hashMap.entrySet().iterator(); componentNameHashMapEntry.hasNext(); ) {
                    Map.Entry<ComponentName, HashMap<IBinder, Integer>> next = componentNameHashMapEntry.next();
                    HashMap<IBinder, Integer> hashMap2 = next.getValue();
                    // A null token matches nothing, so the counts stay unchanged.
                    if (hashMap2 != null && m.token != null) {
                        Integer count = hashMap2.get(m.token);
                        if (count == null) {
                            continue;
                        }
                        if (count <= 1) {
                            hashMap2.remove(m.token);
                        } else {
                            hashMap2.put(m.token, --count);
                        }
                        next.getKey();
                        if (hashMap2.isEmpty()) {
                            componentNameHashMapEntry.remove();
                        }
                    }
                }
                // Unregistering uses the callback object while the map is keyed by its binder,
                // hence asBinder for the removal.
                if (hashMap.size() == 0) {
                    res.unregister(m.callback);
                    tmpMap.remove(m.callback.asBinder());
                }
            }
            // updateState runs after every what 5, even when the callback was not known.
            owner.updateState();
        } else if (msg.what == 6) {
            // Drops every count held by the binder in obj without unregistering it from
            // callbackList.
            tmpMap.remove((IBinder) msg.obj);
            owner.updateState();
        }
    }

    /**
     * Applies one MediaCodec operation on this handler's thread: what 1 queues a plain buffer, 2
     * an encrypted one, 3 opens conditionVariable, 4 sets parameters. Failures are not thrown but
     * stored in pendingException.
     */
    private void enqueueCodecInput(Message msg) {
        CodecInputEnqueuer enqueuer = (CodecInputEnqueuer) target;
        int what = msg.what;
        CodecInputParams params = null;
        if (what == 1) {
            params = (CodecInputParams) msg.obj;
            try {
                enqueuer.codec.queueInputBuffer(params.index, 0, params.size, params.presentationTimeUs, params.flags);
            } catch (RuntimeException e) {
                // The loop retries only when compareAndSet failed yet the value still reads null;
                // once any exception is set, later ones are dropped.
                AtomicReference pending = enqueuer.pendingException;
                // 只记录第一个异常
                while (!pending.compareAndSet(null, e) && pending.get() == null) {}
            }
        } else if (what == 2) {
            params = (CodecInputParams) msg.obj;
            MediaCodec.CryptoInfo cryptoInfo = params.cryptoInfo;
            try {
                // Below Android S, secure queueing from all enqueuers is serialized through the
                // shared static lock; from S on it is called directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    enqueuer.codec.queueSecureInputBuffer(params.index, 0, cryptoInfo, params.presentationTimeUs, params.flags);
                } else {
                    synchronized (CodecInputEnqueuer.queueSecureLock) {
                        enqueuer.codec.queueSecureInputBuffer(params.index, 0, cryptoInfo, params.presentationTimeUs, params.flags);
                    }
                }
            } catch (RuntimeException e) {
                AtomicReference pending = enqueuer.pendingException;
                while (!pending.compareAndSet(null, e) && pending.get() == null) {}
            }
        } else if (what == 3) {
            // Opens the condition variable, releasing any thread blocked on it; no params are
            // involved.
            enqueuer.conditionVariable.open();
        } else if (what == 4) {
            try {
                enqueuer.codec.setParameters((Bundle) msg.obj);
            } catch (RuntimeException e) {
                AtomicReference pending = enqueuer.pendingException;
                while (!pending.compareAndSet(null, e) && pending.get() == null) {}
            }
        } else {
            // Any other code is stored as an IllegalStateException whose message is the code, e.g.
            // what 7 gives "7".
            AtomicReference pending = enqueuer.pendingException;
            IllegalStateException e = new IllegalStateException(String.valueOf(what));
            while (!pending.compareAndSet(null, e) && pending.get() == null) {}
        }
        // Only what 1 and 2 take params from obj, so only those are returned to the shared static
        // pool.
        if (params != null) {
            // 用完的参数放回池中复用
            ArrayDeque pool = CodecInputEnqueuer.paramsPool;
            synchronized (pool) {
                pool.add(params);
            }
        }
    }

    /**
     * Same steps as enqueueCodecInput, but for MediaCodecInputEnqueuer with its own params pool
     * and static lock; also the default branch for unknown types.
     */
    private void enqueueMediaCodecInput(Message msg) {
        MediaCodecInputEnqueuer enqueuer = (MediaCodecInputEnqueuer) target;
        int what = msg.what;
        MediaCodecInputParams params = null;
        if (what == 1) {
            params = (MediaCodecInputParams) msg.obj;
            try {
                enqueuer.codec.queueInputBuffer(params.index, 0, params.size, params.presentationTimeUs, params.flags);
            } catch (RuntimeException e) {
                AtomicReference pending = enqueuer.pendingException;
                // 只记录第一个异常
                while (!pending.compareAndSet(null, e) && pending.get() == null) {}
            }
        } else if (what == 2) {
            params = (MediaCodecInputParams) msg.obj;
            MediaCodec.CryptoInfo cryptoInfo = params.cryptoInfo;
            try {
                // Same version gate: before S the call runs under MediaCodecInputEnqueuer's shared
                // lock.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    enqueuer.codec.queueSecureInputBuffer(params.index, 0, cryptoInfo, params.presentationTimeUs, params.flags);
                } else {
                    synchronized (MediaCodecInputEnqueuer.queueSecureLock) {
                        enqueuer.codec.queueSecureInputBuffer(params.index, 0, cryptoInfo, params.presentationTimeUs, params.flags);
                    }
                }
            } catch (RuntimeException e) {
                AtomicReference pending = enqueuer.pendingException;
                while (!pending.compareAndSet(null, e) && pending.get() == null) {}
            }
        } else if (what == 3) {
            // Opens this enqueuer's condition variable; nothing goes back to the pool.
            enqueuer.conditionVariable.open();
        } else if (what == 4) {
            try {
                enqueuer.codec.setParameters((Bundle) msg.obj);
            } catch (RuntimeException e) {
                AtomicReference pending = enqueuer.pendingException;
                while (!pending.compareAndSet(null, e) && pending.get() == null) {}
            }
        } else {
            // An unknown code is stored like any failure, keeping only the first.
            AtomicReference pending = enqueuer.pendingException;
            IllegalStateException e = new IllegalStateException(String.valueOf(what));
            while (!pending.compareAndSet(null, e) && pending.get() == null) {}
        }
        if (params != null) {
            // 用完的参数放回池中复用
            ArrayDeque pool = MediaCodecInputEnqueuer.paramsPool;
            synchronized (pool) {
                pool.add(params);
            }
        }
    }
}
