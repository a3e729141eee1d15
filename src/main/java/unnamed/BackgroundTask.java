/*
 * Implements one Runnable that holds up to four untyped arguments and a task id; run() switches on
 * the id to do one of many unrelated jobs. The jobs include closing a menu and opening a submenu,
 * downloading and installing a game package, killing tracked processes to free memory, starting a
 * resource download, saving Worker progress, launching an activity for a result, and reading a
 * cache entry over a binder. The rest are measurement-service operations: uploading queued
 * batches, bundling events, requesting trigger URIs and storing default event parameters. Each job
 * casts the four fields to the types it expects, so the constructor used and the id must agree on
 * which argument sits in which slot. Tasks 8, 10 and 11 check they are on the worker and queue a
 * follow-up runnable on the service connection; task 8 queues task 12 of this class. Tasks 13 and
 * 14 hold the shared AtomicReference's monitor while calling the service.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.gson.Gson;
import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.py.game.GameInstallCache;
import com.py.game.PYGame;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundTask implements Runnable {

    /**
     * Argument slots whose types are fixed by taskId. run() casts them without checking, so a
     * mismatch between the constructor arguments and the id shows up as a ClassCastException only
     * when the task runs.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * Usually the owning object (activity, holder, service or data source), filled from the owner
     * parameter of the five- and six-argument constructors.
     */
    public final Object fourthArg;
    // Selects which job run() performs.
    public final byte taskId;

    /**
     * Builds task 10. It puts the reference, origin and name in slots one to three and the data
     * source in slot four. A null data source throws NullPointerException before it is stored.
     * run() later asks that source's state for the service holder.
     */
    public BackgroundTask(DataSource dataSource, AtomicReference atomicReference, String origin, String name) {
        this.taskId = 10;
        this.firstArg = atomicReference;
        this.secondArg = origin;
        this.thirdArg = name;
        Objects.requireNonNull(dataSource);
        this.fourthArg = dataSource;
    }

    /**
     * Task 7 reads queued upload batches for the app, up to the configured batch limit. It drops
     * batches whose destination is backing off or whose retry delay has not passed. It stamps the
     * current time as upload time into each bundle of each remaining batch, then hands the list to
     * the remote callback.
     */
    private final void sendQueuedUploadBatches() {
        MeasurementBinder binder = (MeasurementBinder) this.firstArg;
        String appId = (String) this.secondArg;
        DataSourceHolder query = (DataSourceHolder) this.thirdArg;
        UploadCallback callback = (UploadCallback) this.fourthArg;
        BillingManager manager = binder.manager;
        // Startup, worker-thread and readiness checks all run before the store is touched.
        manager.ensureStarted();
        manager.getScheduler().checkOnWorker();
        manager.checkReady();
        ResultCallbackHolder store = manager.store;
        BillingManager.checkInitialized(store);
        List<MediaEntry> entries = store.getQueuedBatches(appId, query, (Integer) FlagRegistry.uploadBatchLimit.get(null));
        ArrayList arrayList = new ArrayList();
        for (MediaEntry na : entries) {
            String url = na.url;
            long lastUploadMillis = na.lastUploadMillis;
            long rowId = na.rowId;
            // A destination in backoff skips the batch without changing its retry count.
            if (!manager.isDestinationAvailable(appId, url)) {
                manager.getLog().debug.logFormat("[sgtm] batch skipped due to destination in backoff. appId, rowId, url", appId, rowId, na.url);
                continue;
            }
            int retryCount = na.retryCount;
            // A batch with retryCount 0 goes out at once; only retried batches are held back by
            // the checks below.
            if (retryCount > 0) {
                int maxRetries = ((Integer) FlagRegistry.maxRetries.get(null)).intValue();
                // A batch retried more than the configured maximum is skipped here, with the same
                // log text as the delay case below.
                if (retryCount > maxRetries) {
                    manager.getLog().debug.logFormat("[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis", appId, rowId, lastUploadMillis);
                    continue;
                }
                // Exponential backoff, capped at the configured maximum.
                long wait = Math.min(((Long) FlagRegistry.retryBaseMillis.get(null)).longValue() * (1L << (retryCount - 1)), ((Long) FlagRegistry.retryMaxMillis.get(null)).longValue());
                ((SystemClockWrapper) manager.getClock()).getClass();
                // Example: a base of 1000 ms and retryCount 3 give 1000 * (1 << 2) = 4000 ms. A
                // batch last sent at time T is then held until T + 4000, unless the cap is
                // smaller. The clock wrapper is only null-checked; the time itself comes from
                // System.currentTimeMillis().
                if (System.currentTimeMillis() < lastUploadMillis + wait) {
                    manager.getLog().debug.logFormat("[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis", appId, rowId, lastUploadMillis);
                    continue;
                }
            }
            // Each param is put into the Bundle as a string; a key or value that is not a String
            // fails the cast.
            Bundle bundle = new Bundle();
            for (Map.Entry entry : (Set<Map.Entry>) na.params.entrySet()) {
                bundle.putString((String) entry.getKey(), (String) entry.getValue());
            }
            BatchHolder payload = na.payload;
            // The batch is built from the payload's serialized bytes, so the upload-time rewrite
            // below works on a parsed copy and not on the queued message.
            DownloadBatch batch = new DownloadBatch(rowId, payload.toBytes(), na.url, bundle, na.kind.value, na.timestamp, "");
            try {
                // The bytes are parsed back into a builder. Each bundle is rebuilt with the
                // current time and written back at the same index, then the whole batch is
                // serialized again into batch.payload.
                BaseBuilderHolder builder = (BatchBuilder) ResultUtil.mergeFrom(BatchHolder.newBuilder(), batch.payload);
                for (int i2 = 0; i2 < ((BatchHolder) builder.message).bundleCount(); i2++) {
                    BaseBuilderHolder bundleBuilder = ((BatchHolder) builder.message).getBundle(i2).toBuilder();
                    ((SystemClockWrapper) manager.getClock()).getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    bundleBuilder.prepareWrite();
                    ((BundleMessage) bundleBuilder.message).setUploadTimestamp(currentTimeMillis);
                    builder.prepareWrite();
                    ((BatchHolder) builder.message).setBundle(i2, (BundleMessage) bundleBuilder.build());
                }
                batch.payload = ((BatchHolder) builder.build()).toBytes();
                // The readable dump is built only when the log tag allows VERBOSE (level 2);
                // otherwise debugText is left as given to the constructor.
                if (Log.isLoggable(manager.getLog().zzn(), 2)) {
                    ResultUtil util = manager.util;
                    BillingManager.checkInitialized(util);
                    batch.debugText = util.describe((BatchHolder) builder.build());
                }
            } catch (ParseException z) {
                manager.getLog().warn.logArg(appId, "Failed to parse queued batch. appId");
                continue;
            }
            arrayList.add(batch);
        }
        // The callback is called even when every batch was skipped, so the client gets an empty
        // list rather than no answer.
        BatchList batchList = new BatchList(arrayList);
        try {
            callback.onBatches(batchList);
            manager.getLog().debug.logArgs(appId, arrayList.size(), "[sgtm] Sending queued upload batches to client. appId, count");
        } catch (RemoteException e) {
            manager.getLog().error.logArgs(appId, e, "[sgtm] Failed to return upload batches for app");
        }
    }

    /**
     * Task 12 asks the connected service to bundle the event for the app id. The finally block
     * always answers the callback: with the bundled bytes on success, or null when there is no
     * proxy or the call throws RemoteException.
     */
    private final void bundleAndSendEvent() {
        ResultCallback callback = (ResultCallback) this.thirdArg;
        ServiceHolder holder = (ServiceHolder) this.fourthArg;
        ServiceState state = (ServiceState) holder.state;
        byte[] bundled = null;
        try {
            try {
                ServiceProxy proxy = holder.proxy;
                if (proxy == null) {
                    ErrorLog log = state.log;
                    ServiceState.checkLog(log);
                    log.error.log("Discarding data. Failed to send event to service to bundle");
                } else {
                    EventHolder event = (EventHolder) this.firstArg;
                    bundled = proxy.bundleEvent((String) this.secondArg, event);
                    // The connection is marked active only after a call that returned normally.
                    holder.markActive();
                }
            } catch (RemoteException e) {
                ErrorLog log2 = state.log;
                ServiceState.checkLog(log2);
                log2.error.logArg(e, "Failed to send event to the service to bundle");
            }
        } finally {
            // This runs in finally, so the caller's callback is answered on every path, including
            // failure.
            ListenerHolder listenerHolder = state.listenerHolder;
            ServiceState.checkComponent(listenerHolder);
            listenerHolder.sendBytes(callback, bundled);
        }
    }

    /**
     * Task 13 requests trigger URIs while holding the AtomicReference's monitor. The
     * ServiceCallback gets the holder and the reference. On RemoteException, notifyAll wakes any
     * thread waiting on the reference; it may run here only because the monitor is held.
     */
    private final void requestTriggerUris() {
        ServiceHolder holder = (ServiceHolder) this.firstArg;
        AtomicReference atomicReference = (AtomicReference) this.secondArg;
        ServiceFlags flags = (ServiceFlags) this.thirdArg;
        Bundle bundle = (Bundle) this.fourthArg;
        synchronized (atomicReference) {
            try {
                ServiceProxy proxy = holder.proxy;
                // With no proxy, only an error is logged; this branch does not call notifyAll.
                if (proxy == null) {
                    ErrorLog log = ((ServiceState) holder.state).log;
                    ServiceState.checkLog(log);
                    log.error.log("Failed to request trigger URIs; not connected to service");
                } else {
                    proxy.requestTriggerUris(flags, bundle, new ServiceCallback(holder, atomicReference));
                    holder.markActive();
                }
            } catch (RemoteException e) {
                ErrorLog log2 = ((ServiceState) holder.state).log;
                ServiceState.checkLog(log2);
                log2.error.logArg(e, "Failed to request trigger URIs; remote exception");
                atomicReference.notifyAll();
            }
        }
    }

    /**
     * Task 14 follows the same pattern as requestTriggerUris, but fetches upload batches for the
     * query. The UploadCallback gets the holder and the reference, and a RemoteException likewise
     * ends in notifyAll under the lock.
     */
    private final void requestUploadBatches() {
        ServiceHolder holder = (ServiceHolder) this.firstArg;
        AtomicReference atomicReference = (AtomicReference) this.secondArg;
        ServiceFlags flags = (ServiceFlags) this.thirdArg;
        DataSourceHolder query = (DataSourceHolder) this.fourthArg;
        synchronized (atomicReference) {
            try {
                ServiceProxy proxy = holder.proxy;
                if (proxy == null) {
                    ErrorLog log = ((ServiceState) holder.state).log;
                    ServiceState.checkLog(log);
                    log.error.log("[sgtm] Failed to get upload batches; not connected to service");
                } else {
                    proxy.getUploadBatches(flags, query, new UploadCallback(holder, atomicReference));
                    holder.markActive();
                }
            } catch (RemoteException e) {
                ErrorLog log2 = ((ServiceState) holder.state).log;
                ServiceState.checkLog(log2);
                log2.error.logArg(e, "[sgtm] Failed to get upload batches; remote exception");
                atomicReference.notifyAll();
            }
        }
    }

    /**
     * Task 15 gets the manager from the provider in slot four. It builds an event with origin
     * "auto" and the current wall-clock time, then logs it for the app id in slot one.
     */
    private final void recordAutoEvent() {
        BillingManager b = (BillingManager) ((ProviderHolder) this.fourthArg).value;
        String appId = (String) this.firstArg;
        ListenerHolder listenerHolder = b.getListenerHolder();
        ((SystemClockWrapper) b.getClock()).getClass();
        long currentTimeMillis = System.currentTimeMillis();
        String eventName = (String) this.secondArg;
        EventHolder event = listenerHolder.createEvent(eventName, (Bundle) this.thirdArg, "auto", currentTimeMillis, false);
        Preconditions5.checkNotNull(event);
        b.logEvent(appId, event);
    }

    /**
     * Called after process cleaning. It first posts ListenerTask 0 to the UI thread. Then it posts
     * either a task showing the freed amount, or ListenerTask 1 when there is no message. Last, it
     * clears cleanShowing and has secondHandler send message 110 after 5000 ms.
     */
    public void showCleanMemoryMessage(long mem) {
        MainActivity applicationActivity = (MainActivity) this.fourthArg;
        applicationActivity.runOnUiThread(new ListenerTask(this, (byte) 0));
        String message = "";
        // Zero or negative freed memory leaves the message unset, which chooses the ListenerTask 1
        // branch below.
        if (mem > 0) {
            message = applicationActivity.getString(R.string.clean_memory, StringUtils.formatMemory(mem));
        }
        if (StringUtils.isNotEmpty(message)) {
            applicationActivity.runOnUiThread(new TaskRunnable(this, message, false, (byte) 14));
        } else {
            applicationActivity.runOnUiThread(new ListenerTask(this, (byte) 1));
        }
        applicationActivity.cleanShowing = false;
        applicationActivity.secondHandler.sendEmptyMessageDelayed(110, 5000);
    }

    @Override
    public final void run() {
        // Total memory reported by the processes killed in task 2; the other tasks leave it
        // unused.
        long processMemory = 0;
        switch (this.taskId) {
            // Task 0 closes the menu held in slot one, if any, with suppressClose set only while
            // close(false) runs. Then, if the item is enabled and has a submenu, it performs the
            // item's action on the menu in slot three with flag 4.
            case 0: {
                AppMenuHolder menuHolder = (AppMenuHolder) ((ProviderHolder) this.fourthArg).value;
                MenuItemImpl item = (MenuItemImpl) this.secondArg;
                MenuHolder closingMenu = (MenuHolder) this.firstArg;
                if (closingMenu != null) {
                    menuHolder.suppressClose = true;
                    closingMenu.menu.close(false);
                    menuHolder.suppressClose = false;
                }
                if (item.isEnabled() && item.hasSubMenu()) {
                    ((MenuBuilder) this.thirdArg).performItemAction(item, null, 4);
                    return;
                }
                return;
            }
            // Task 1 installs a game. It checks free space and downloads the .gpz to a temp file
            // with progress reports. It verifies the MD5 when one is given and recreates the game
            // directory. It repairs the archive into a temp .zip, checks space for the unpacked
            // size and extracts it. It requires index.html, then writes the version and meta
            // files, records the install and posts completion. Each failure posts an error through
            // the handler and stops.
            case 1: {
                ProviderPair listener = (ProviderPair) this.fourthArg;
                Handler handler = (Handler) this.thirdArg;
                DownloadInfo info = (DownloadInfo) this.firstArg;
                String valueOf = String.valueOf(info.id);
                Context context = (Context) this.secondArg;
                // Temp archives are kept in a "game" folder that sits beside the files directory,
                // under its parent directory.
                File file3 = new File(context.getFilesDir().getParentFile(), "game");
                if (!file3.exists()) {
                    file3.mkdirs();
                }
                File file4 = ResultUtils.getGameDir(context, valueOf);
                File file2 = new File(file3, StringUtil.concat(valueOf, "_tmp.gpz"));
                File file = new File(file3, StringUtil.concat(valueOf, "_tmp.zip"));
                try {
                    // A fileSize of zero or less skips the space check before the download.
                    if (info.fileSize > 0) {
                        long usableSpace = file3.getUsableSpace();
                        if (usableSpace < info.fileSize) {
                            // Example: a 300 MB file with 200 MB usable posts an error naming both
                            // sizes and returns; the finally block still deletes the temp files.
                            ResultUtils.postError(handler, listener, valueOf, "存储空间不足，需要 " + ResultUtils.formatSize(info.fileSize) + "，可用 " + ResultUtils.formatSize(usableSpace));
                            return;
                        }
                    }
                    handler.post(new PlaybackTask(listener, valueOf, "下载中"));
                    ResultUtils.download(info.downloadUrl, file2, info.fileSize, new DownloadProgress(this, valueOf, (byte) 9));
                    // A null or empty md5 skips the check; the hex comparison ignores case.
                    if (info.md5 != null && info.md5.length() > 0) {
                        String s = ResultUtils.fileMd5(file2);
                        if (!s.equalsIgnoreCase(info.md5)) {
                            file2.delete();
                            ResultUtils.postError(handler, listener, valueOf, "MD5 校验失败 expected=" + info.md5 + " actual=" + s);
                            return;
                        }
                    }
                    handler.post(new PlaybackTask(listener, valueOf, "解压中"));
                    // Any earlier install is deleted first, so files from the old version never
                    // mix with the new one.
                    if (file4.exists()) {
                        ResultUtils.deleteRecursively(file4);
                    }
                    // The directory was just removed, so mkdirs() returning false means it could
                    // not be created.
                    if (!file4.mkdirs()) {
                        ResultUtils.postError(handler, listener, valueOf, "创建游戏目录失败");
                    } else if (!PYGame.rstGpz(file2.getAbsolutePath(), file.getAbsolutePath())) {
                        ResultUtils.postError(handler, listener, valueOf, "文件修复失败");
                    } else {
                        // An uncompressed size of zero or less skips the second space check.
                        long n = ResultUtils.zipUncompressedSize(file);
                        if (n > 0) {
                            long usableSpace2 = file3.getUsableSpace();
                            if (usableSpace2 < n) {
                                ResultUtils.postError(handler, listener, valueOf, "存储空间不足，解压需要 " + ResultUtils.formatSize(n) + "，可用 " + ResultUtils.formatSize(usableSpace2));
                                return;
                            }
                        }
                        if (!PYGame.uzpGpz(file.getAbsolutePath(), file4.getAbsolutePath())) {
                            ResultUtils.postError(handler, listener, valueOf, "解压失败");
                        } else if (!new File(file4, "index.html").exists()) {
                            ResultUtils.postError(handler, listener, valueOf, "解压后缺少 index.html");
                        } else {
                            // version.txt holds versionInt as decimal text.
                            ResultUtils.writeText(new File(file4, "version.txt"), String.valueOf(info.versionInt));
                            // The metadata write is best effort. Null fields become empty strings,
                            // and any exception while writing game_meta.json is caught and ignored
                            // without stopping the install.
                            try {
                                HashMap map = new HashMap();
                                String name = info.name;
                                if (name == null) {
                                    name = "";
                                }
                                map.put("name", name);
                                String iconUrl = info.iconUrl;
                                if (iconUrl == null) {
                                    iconUrl = "";
                                }
                                map.put("iconUrl", iconUrl);
                                String shareText = info.shareText;
                                if (shareText == null) {
                                    shareText = "";
                                }
                                map.put("shareText", shareText);
                                ResultUtils.writeText(new File(file4, "game_meta.json"), new Gson().toJson(map));
                            } catch (Exception e) {
                            }
                            // installTime is set just before the cache upsert, so the stored
                            // record carries it.
                            info.installTime = System.currentTimeMillis();
                            GameInstallCache.getInstance(context).upsertGame(info);
                            handler.post(new InstallDoneTask(listener, valueOf, file4, (byte) 0));
                        }
                    }
                } catch (Exception e2) {
                    // Any other exception, including download and I/O errors, is reported with its
                    // message, which can be null.
                    ResultUtils.postError(handler, listener, valueOf, e2.getMessage());
                } finally {
                    // Both temp archives are deleted on every path, including the early returns
                    // above.
                    file2.delete();
                    file.delete();
                }
                return;
            }
            // Task 2 kills each process in ProcessHook's task list, adds up their reported memory,
            // then shows the result no sooner than three seconds after it began.
            case 2: {
                long currentTimeMillis = System.currentTimeMillis();
                HashMap pendingCache = MainActivity.pendingCacheUnused;
                int mode = IoUtils.currentMode;
                List tasks = ProcessHook.getInstance().getTasks();
                // A null task list means nothing is killed and zero is reported.
                if (tasks != null) {
                    for (ProcessMemoryInfo task : (List<ProcessMemoryInfo>) tasks) {
                        processMemory += task.memory;
                        ProcessHook.getInstance().killProcess(task.pkg, task.userId);
                    }
                }
                // Example: if killing took 800 ms, MediaActionTask shows the message after the
                // remaining 2200 ms. A run of 3000 ms or more shows it at once on this thread.
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                HashMap pendingCache2 = MainActivity.pendingCacheUnused;
                // Keep the cleaning animation visible for at least three seconds.
                if (currentTimeMillis2 < 3000) {
                    ((MainActivity) this.fourthArg).secondHandler.postDelayed(new MediaActionTask(this, processMemory, (byte) 0), 3000 - currentTimeMillis2);
                    return;
                } else {
                    showCleanMemoryMessage(processMemory);
                    return;
                }
            }
            // Task 3 opens a progress dialog with the "preparing" text and starts the download for
            // the named entry, passing the dialog and the listener on.
            case 3: {
                MainActivity activity = (MainActivity) this.firstArg;
                String entryName = (String) this.secondArg;
                ResUpdateUtil.startDownload(activity, entryName, (AssetPackSpec) this.thirdArg, ResUpdateUtil.showProgressDialog(activity, entryName, activity.getString(R.string.res_update_preparing)), (ResultListener) this.fourthArg);
                return;
            }
            // Task 4 saves Worker progress inside a database transaction, after looking up the
            // WorkSpec by id. A missing spec throws, so the future fails. On success the future is
            // set to null, and the outer transaction is marked successful only if nothing threw.
            case 4: {
                SettableFuture future = (SettableFuture) this.thirdArg;
                UUID id = (UUID) this.firstArg;
                String uuid = id.toString();
                WorkManagerLogger c = WorkManagerLogger.get();
                String tag = WorkSpecHolder.TAG;
                WorkData progress = (WorkData) this.secondArg;
                String message = "Updating progress for " + id + " (" + progress + ")";
                c.debug(tag, message);
                WorkSpecHolder holder = (WorkSpecHolder) this.fourthArg;
                BaseDatabase progressHolder = holder.workDatabase;
                WorkDatabase workDatabase = holder.workDatabase;
                // progressHolder and workDatabase come from the same field, so begin and end apply
                // to one database.
                progressHolder.beginTransaction();
                try {
                    WorkSpec spec = ((CombinedProvider) workDatabase.workSpecDao()).getWorkSpec(uuid);
                    if (spec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    // Only a spec whose state equals 2 gets a progress row. Any other state logs a
                    // warning but still completes the future normally.
                    if (spec.state == 2) {
                        ContentValues progressValues = new ContentValues();
                        progressValues.put("work_spec_id", uuid);
                        progressValues.put("progress", progress.toByteArray());
                        EntityRecord workProgress = new EntityRecord("WorkProgress", progressValues);
                        SharedState workProgressDao = (SharedState) workDatabase.workProgressDao();
                        // The row insert runs in its own transaction on the DAO's database. If
                        // insert throws, endTransaction in finally ends it without marking it
                        // successful, so the row is rolled back.
                        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) workProgressDao.payload;
                        workDatabase_Impl.assertNotSuspendingTransaction();
                        workDatabase_Impl.beginTransaction();
                        try {
                            ((DaoHolder) workProgressDao.extra).insert(workProgress);
                            workDatabase_Impl.setTransactionSuccessful();
                        } finally {
                            workDatabase_Impl.endTransaction();
                        }
                    } else {
                        WorkManagerLogger.get().warning(tag, "Ignoring setProgressAsync(...). WorkSpec (" + uuid + ") is not in a RUNNING state.");
                    }
                    future.set(null);
                    workDatabase.setTransactionSuccessful();
                } catch (Throwable e3) {
                    Throwable[] thArr3 = {e3};
                    WorkManagerLogger.get().error(WorkSpecHolder.TAG, "Error updating Worker progress", thArr3);
                    future.setException(e3);
                } finally {
                    workDatabase.endTransaction();
                }
                return;
            }
            // Task 5 starts the activity in slot one for a result with request code 0. The intent
            // is built from the title, the target and the map in slot four.
            case 5: {
                String title = (String) this.secondArg;
                String target = (String) this.thirdArg;
                ((Activity) this.firstArg).startActivityForResult(IntentFactory.buildIntent(title, target, (Map) this.fourthArg), 0);
                return;
            }
            // Task 6 sends the cache request with transaction code 2 when the service reports the
            // new API, and 1 otherwise. It reads back an EntryInfo and resolves or rejects the
            // promise. Missing contents, an unreadable stream or a binder error reject the promise
            // and release the registry's tracker.
            case 6: {
                ResultPromise promise = (ResultPromise) this.fourthArg;
                AdService adService = (AdService) this.secondArg;
                PendingIntentRegistry pendingIntentRegistry = (PendingIntentRegistry) this.firstArg;
                try {
                    BinderProxyBase stub = (BinderProxyBase) adService.getService();
                    Parcel obtain;
                    EntryInfo entryInfo;
                    if (adService.usesNewApi()) {
                        AbstractEntryHolder request = (AbstractEntryHolder) this.thirdArg;
                        Parcel data = stub.obtainData();
                        ParcelUtil.writeParcelable(data, request);
                        obtain = stub.transact(2, data);
                        entryInfo = (EntryInfo) ParcelUtil.readParcelable(obtain, EntryInfo.CREATOR);
                    } else {
                        AbstractEntryHolder request2 = (AbstractEntryHolder) this.thirdArg;
                        Parcel data2 = stub.obtainData();
                        ParcelUtil.writeParcelable(data2, request2);
                        obtain = stub.transact(1, data2);
                        entryInfo = (EntryInfo) ParcelUtil.readParcelable(obtain, EntryInfo.CREATOR);
                    }
                    // The reply parcel is recycled right after EntryInfo has been read from it.
                    obtain.recycle();
                    if (entryInfo.zza()) {
                        ReadableStream stream = new ReadableStream(pendingIntentRegistry, entryInfo.getContentStream());
                        // Reading one byte and pushing it back checks that data is there without
                        // using it up. End of stream (-1) becomes an IOException, which the catch
                        // turns into a rejection.
                        int read = stream.read();
                        if (read != -1) {
                            stream.unread(read);
                            boolean downloaded;
                            // isDownloaded and contentLength are each read under the entry's lock,
                            // in two separate blocks.
                            synchronized (entryInfo) {
                                downloaded = entryInfo.isDownloaded;
                            }
                            boolean gzipped = entryInfo.isGzipped();
                            long contentLength;
                            synchronized (entryInfo) {
                                contentLength = entryInfo.contentLength;
                            }
                            // On success the tracker is not released here; the registry was passed
                            // to the stream inside the result.
                            promise.zzc(new ResultWrapper(stream, downloaded, gzipped, contentLength, entryInfo.isPreloaded()));
                            return;
                        }
                        throw new IOException("Unable to read from cache.");
                    }
                    promise.zzd(new RuntimeException("No entry contents."));
                    ((ProcessHolder) pendingIntentRegistry.tracker).release();
                    return;
                } catch (IOException | RemoteException e5) {
                    int adsLogLevel = zze.zza;
                    zzo.zzg("Unable to obtain a cache service instance.", e5);
                    promise.zzd(e5);
                    ((ProcessHolder) pendingIntentRegistry.tracker).release();
                    return;
                }
            }
            case 7:
                sendQueuedUploadBatches();
                return;
            // Task 8 runs on the worker. If the availability check with the given minimum returns
            // non-zero, it answers the callback at once with an empty byte array; otherwise it
            // queues task 12.
            case 8: {
                ServiceHolder holder = ((AppMeasurementDynamiteService) this.fourthArg).a.getServiceHolder();
                ResultCallback callback = (ResultCallback) this.firstArg;
                EventHolder event = (EventHolder) this.secondArg;
                String appId = (String) this.thirdArg;
                holder.checkOnWorker();
                holder.ensureInitialized();
                ServiceState state = (ServiceState) holder.state;
                BaseComponent component = state.listenerHolder;
                ServiceState.checkComponent(component);
                if (BundleChecker.instance.checkAvailability(((ServiceState) component.state).context, 12451000) != 0) {
                    ErrorLog log = state.log;
                    ServiceState.checkLog(log);
                    log.warn.log("Not bundling data. Service unavailable or out of date");
                    ListenerHolder listenerHolder = state.listenerHolder;
                    ServiceState.checkComponent(listenerHolder);
                    listenerHolder.sendBytes(callback, new byte[0]);
                    return;
                }
                // The five-argument constructor puts holder in slot four and event, appId and
                // callback in slots one to three, which matches what bundleAndSendEvent reads.
                holder.runOnService(new BackgroundTask(holder, event, appId, callback, (byte) 12));
                return;
            }
            // Task 9 stores an app's default event parameters, then may schedule a backfill of
            // earlier events.
            case 9: {
                MeasurementBinder binder = (MeasurementBinder) this.firstArg;
                Bundle defaultParams = (Bundle) this.secondArg;
                String appId = (String) this.thirdArg;
                ServiceFlags flags = (ServiceFlags) this.fourthArg;
                BillingManager manager = binder.manager;
                boolean clearEmpty = manager.getConfig().isEnabled(null, FlagRegistry.clearEmptyDefaultParams);
                // An empty bundle is deleted only when the clear flag is on; with the flag off,
                // the empty bundle is serialized and stored like any other.
                if (defaultParams.isEmpty() && clearEmpty) {
                    ResultCallbackHolder store = manager.store;
                    BillingManager.checkInitialized(store);
                    store.checkOnWorker();
                    store.ensureInitialized();
                    try {
                        // A failed delete is logged and does not propagate.
                        store.getDatabase().execSQL("delete from default_event_params where app_id=?", new String[]{appId});
                    } catch (SQLiteException e6) {
                        ErrorLog log = ((ServiceState) store.state).log;
                        ServiceState.checkLog(log);
                        log.error.logArg(e6, "Error clearing default event params");
                    }
                } else {
                    ResultCallbackHolder store = manager.store;
                    BillingManager.checkInitialized(store);
                    ServiceState state = (ServiceState) store.state;
                    store.checkOnWorker();
                    store.ensureInitialized();
                    // The params are wrapped as a "dep" entry with zero timestamps so that
                    // util.toMessage can serialize them into bytes.
                    ParamsHolder params = new ParamsHolder((ServiceState) store.state, "", appId, "dep", 0L, 0L, defaultParams);
                    ResultUtil util = store.manager.util;
                    BillingManager.checkInitialized(util);
                    byte[] a = util.toMessage(params).toBytes();
                    ErrorLog log = state.log;
                    ServiceState.checkLog(log);
                    log.debug.logArgs(appId, a.length, "Saving default event parameters, appId, data size");
                    ContentValues contentValues = new ContentValues();
                    // CONFLICT_REPLACE below replaces a conflicting existing row instead of
                    // failing the insert.
                    contentValues.put("app_id", appId);
                    contentValues.put("parameters", a);
                    try {
                        // -1 is the method's error return.
                        if (store.getDatabase().insertWithOnConflict("default_event_params", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE) == -1) {
                            ServiceState.checkLog(log);
                            log.error.logArg(ErrorLog.safeAppId(appId), "Failed to insert default event parameters (got -1). appId");
                        }
                    } catch (SQLiteException e6) {
                        ServiceState.checkLog(log);
                        log.error.logArgs(ErrorLog.safeAppId(appId), e6, "Error storing default event parameters. appId");
                    }
                    ResultCallbackHolder store2 = manager.store;
                    BillingManager.checkInitialized(store2);
                    long sinceTimestamp = flags.eventTimestamp;
                    // Backfill only when all events since the timestamp are internal ones.
                    try {
                        // With '!' as the escape, '!_%' matches names that start with a literal
                        // underscore. A backfill also needs at least one such event. Example: only
                        // _a and _b since the timestamp give counts 0 and 1, so the backfill goes
                        // ahead; any other event name makes the first count positive and returns.
                        if (store2.queryLong(0L, "select count(*) from raw_events where app_id=? and timestamp >= ? and name not like '!_%' escape '!' limit 1;", new String[]{appId, String.valueOf(sinceTimestamp)}) > 0
                                || store2.queryLong(0L, "select count(*) from raw_events where app_id=? and timestamp >= ? and name like '!_%' escape '!' limit 1;", new String[]{appId, String.valueOf(sinceTimestamp)}) <= 0) {
                            return;
                        }
                    } catch (SQLiteException e7) {
                        ErrorLog log2 = ((ServiceState) store2.state).log;
                        ServiceState.checkLog(log2);
                        log2.error.logArg(e7, "Error checking backfill conditions");
                        return;
                    }
                    ResultCallbackHolder store3 = manager.store;
                    // The backfill gets the same bundle that was just saved, and null as its third
                    // argument.
                    BillingManager.checkInitialized(store3);
                    store3.scheduleBackfill(appId, sinceTimestamp, null, defaultParams);
                }
                return;
            }
            // Task 10 runs on the worker and queues DispatchRunnable10 on the service. It passes
            // the reference, origin, name and service flags created with false.
            case 10: {
                String origin = (String) this.secondArg;
                String name = (String) this.thirdArg;
                ServiceHolder holder = ((ServiceState) ((DataSource) this.fourthArg).state).getServiceHolder();
                AtomicReference atomicReference = (AtomicReference) this.firstArg;
                holder.checkOnWorker();
                holder.ensureInitialized();
                holder.runOnService(new DispatchRunnable10(holder, atomicReference, origin, name, holder.createServiceFlags(false)));
                return;
            }
            // Task 11 works like task 10, but the result goes to the callback instead of an
            // AtomicReference, through DispatchRunnable10's callback constructor with id 10.
            case 11: {
                ServiceHolder holder = ((AppMeasurementDynamiteService) this.fourthArg).a.getServiceHolder();
                ResultCallback callback = (ResultCallback) this.firstArg;
                String origin = (String) this.secondArg;
                String name = (String) this.thirdArg;
                holder.checkOnWorker();
                holder.ensureInitialized();
                holder.runOnService(new DispatchRunnable10(holder, origin, name, holder.createServiceFlags(false), callback, (byte) 10));
                return;
            }
            case 12:
                bundleAndSendEvent();
                return;
            case 13:
                requestTriggerUris();
                return;
            case 14:
                requestUploadBatches();
                return;
            case 15:
                recordAutoEvent();
                return;
            // Any id outside 0 to 15 calls show on the bound service, passing the package name,
            // both strings, the bundle and the holder's callback. A null service does nothing. A
            // dead binder and other remote errors are logged with different messages and not
            // rethrown.
            default: {
                AppServiceHolder serviceHolder = (AppServiceHolder) this.firstArg;
                String str10 = (String) this.secondArg;
                String str11 = (String) this.thirdArg;
                Bundle bundle3 = (Bundle) this.fourthArg;
                try {
                    IInterface iInterface = (ServiceApi) serviceHolder.connection.service;
                    if (iInterface != null) {
                        ((ServiceStubImpl) iInterface).show(serviceHolder.context.getPackageName(), str10, str11, bundle3, serviceHolder.callback);
                        return;
                    }
                    return;
                } catch (DeadObjectException e7) {
                    Log.e("HsdpClientImpl", "hsdpService is dead", e7);
                    return;
                } catch (RemoteException e8) {
                    Log.e("HsdpClientImpl", "Failed to call hsdpService.show", e8);
                    return;
                }
            }
        }
    }

    /**
     * The first parameter goes to fourthArg, and first, second and third fill slots one to three,
     * so callers list the owner first but run() reads it from slot four.
     */
    public BackgroundTask(Object owner, Object first, Object second, Object third, byte taskId) {
        this.taskId = taskId;
        this.fourthArg = owner;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }

    /**
     * Stores the arguments in slot order with the owner in slot four; the trailing boolean is not
     * read.
     */
    public BackgroundTask(byte taskId, Object first, Object second, Object third, Object owner, boolean unused) {
        this.taskId = taskId;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = owner;
    }
}
