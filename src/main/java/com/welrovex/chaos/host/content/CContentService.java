/*
 * Emulates the platform content service for sandboxed apps. It discovers sync adapters declared by
 * packages, keeps per-user sync settings and queued syncs in memory and in a parcel-encoded file,
 * runs one sync at a time by binding the adapter's service, and routes content-change
 * notifications through an observer tree. Binder calls such as requestSync, addPeriodicSync or
 * setIsSyncable edit a CSyncRecord under the syncRecords lock, save the file, then call
 * runPendingSyncs. runPendingSyncs picks one due sync and hands it to an ActiveSyncContext. That
 * context's bind, start, finish, death and timeout events all become messages on the single
 * SyncManager handler thread, and its stop posts the next scheduling message, so queued work
 * drains one sync after another.
 */
package com.welrovex.chaos.host.content;

import android.accounts.Account;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.ISyncStatusObserver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.PeriodicSync;
import android.content.ServiceConnection;
import android.content.SyncAdapterType;
import android.content.SyncInfo;
import android.content.SyncRequest;
import android.content.SyncResult;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.IContentObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;

import com.welrovex.chaos.host.ICContentService;
import com.welrovex.chaos.host.IServiceProxy;
import com.welrovex.chaos.host.am.CActivityManagerService;
import com.welrovex.chaos.host.pm.CPackageManagerService;
import com.welrovex.chaos.os.CEnvironment;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.os.CStub;
import com.welrovex.chaos.plugin.hook.thridparty.GmsSupport;
import com.welrovex.chaos.tools.compat.BuildCompat;
import com.welrovex.chaos.tools.compat.IntentCompat;
import com.welrovex.chaos.tools.utils.IOUtil;
import com.welrovex.chaos.tools.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

import ref.android.content.SyncAdapterTypeN;
import ref.com.android.internal.R_Hide;
import unnamed.ContentObserverTree;
import unnamed.ObserverEntry;
import unnamed.ObserverRegistration;

/**
 * getInstance keeps one shared object. Each direct construction starts its own handler thread and
 * registers its own connectivity receiver.
 */
public final class CContentService extends ICContentService.Stub{

    final int defaultLimit = 1;
    /**
     * Adapter configs keyed by makeSyncKey(accountType, authority) and guarded by their own
     * monitor. parseSyncAdapterList adds to this map but never clears it, so a later scan with the
     * same key replaces an entry while other entries stay.
     */
    private Map syncConfigs = new HashMap();
    /**
     * User id to a map of CSyncRecordKey to CSyncRecord, guarded by its own monitor. This is the
     * state readSyncRecords loads and writeSyncRecords saves.
     */
    private Map syncRecords = new HashMap();
    /**
     * User id to a map of ISyncStatusObserver to the notify mask it registered, read by
     * notifyStatusObservers.
     */
    private Map statusObservers = new HashMap();
    /**
     * User id to the master sync Boolean; getMasterSyncAutomatically reads a missing entry as
     * enabled.
     */
    private Map syncEnabled = new HashMap();
    /**
     * Configs found by the most recent querySyncAdapters call; the map is cleared at the start of
     * each query.
     */
    private Map discoveredConfigs = new HashMap();
    private Map adapterCache = new HashMap();
    /**
     * ActiveSyncContext objects for syncs that are binding or running, guarded by synchronizing on
     * the list itself. runPendingSyncs starts nothing while this list is non-empty.
     */
    public List activeSyncs = new ArrayList();
    private ConnectivityManager connectivityManager;
    private HandlerThread syncThread;
    /**
     * Handler on the SyncManager thread. Message 1 runs runPendingSyncs, 2 starts the adapter of
     * the attached context, and 3, 4 and 5 cancel it.
     */
    public SyncHandler syncHandler;
    /**
     * Root of the content-observer tree; every add, remove and collect on it runs under its
     * monitor.
     */
    private final ContentObserverTree observerRoot = new ContentObserverTree("");
    static CContentService instance=null;

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls still get one
     * object.
     */
    public static CContentService getInstance() {
        synchronized (CContentService.class) {
            if(instance==null) instance = new CContentService();
            return instance;
        }
    }

    /**
     * The SyncManager thread is started first because syncHandler needs its looper, and the posted
     * load below needs syncHandler. Adapter discovery and record loading run later on that thread,
     * so binder calls arriving first see empty configs and records.
     */
    public CContentService() {
        System.currentTimeMillis();
        connectivityManager = (ConnectivityManager)CRuntime.context.getSystemService("connectivity");
        syncThread = new HandlerThread("SyncManager");
        syncThread.start();
        syncHandler = new SyncHandler(syncThread.getLooper());
        if (BuildCompat.isTiramisu())
            CRuntime.context.registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"), Context.RECEIVER_EXPORTED);
        else
            CRuntime.context.registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        syncHandler.post(new Runnable() {
            @Override
            public void run() {
                queryAllSyncAdapters();
                // readSyncRecords clears syncRecords before loading, so its result replaces
                // whatever the map held when it runs.
                readSyncRecords();
            }
        });
        System.currentTimeMillis();
    }

    /**
     * Returns a new list, empty when nothing matches, of active contexts with the same user,
     * account and authority. A null extras matches any extras; otherwise CSyncRecord.extrasEquals
     * decides. Callers hold the activeSyncs lock while this iterates.
     */
    private List findActiveSyncs(int userId, Account account, String authority, Bundle extras, long l) {
        ArrayList syncs = new ArrayList();
        Iterator iterator = activeSyncs.iterator();
        do {
            if(!iterator.hasNext())
                break;
            ActiveSyncContext activeSync = (ActiveSyncContext)iterator.next();
            if(userId == activeSync.userId && activeSync.account.equals(account) && activeSync.config.adapterType.authority.equals(authority) && (extras == null || CSyncRecord.extrasEquals(activeSync.extras, extras, false)))
                syncs.add(activeSync);
        } while(true);
        return syncs;
    }

    /**
     * Key for syncConfigs. For example, account type "mail" and authority "notes" give
     * "mail|notes". Lookups must pass the account type first, as parseSyncAdapterList does.
     */
    private String makeSyncKey(String name, String authority) {
        return StringUtils.concat(name, "|", authority);
    }

    /**
     * Returns null when the authority or account type is missing. userVisible and supportsUploading
     * default to true, isAlwaysSyncable and allowParallelSyncs to false. The newer eight-argument
     * constructor is tried before the seven-argument one, and null comes back if neither exists.
     * recycle() runs on every return path.
     */
    private SyncAdapterType createSyncAdapterType(Resources ressource, String packageName, AttributeSet attr) {
        // The hidden SyncAdapter styleable is resolved through R_Hide, so the attribute indexes
        // below come from the same reflective source.
        TypedArray array = ressource.obtainAttributes(attr, R_Hide.styleable.SyncAdapter.get());
        String authority;
        String accountType;
        Boolean userVisible;
        Boolean supportsUploading;
        Boolean isAlwaysSyncable;
        String settingsActivity;
        Boolean allowParallelSyncs;
        try {
            authority = array.getString(R_Hide.styleable.SyncAdapter_contentAuthority.get());
            accountType = array.getString(R_Hide.styleable.SyncAdapter_accountType.get());
            if (authority == null || accountType == null)
                return null;

            userVisible = Boolean.valueOf(array.getBoolean(R_Hide.styleable.SyncAdapter_userVisible.get(), true));
            supportsUploading = Boolean.valueOf(array.getBoolean(R_Hide.styleable.SyncAdapter_supportsUploading.get(), true));
            isAlwaysSyncable = Boolean.valueOf(array.getBoolean(R_Hide.styleable.SyncAdapter_isAlwaysSyncable.get(), false));
            allowParallelSyncs = Boolean.valueOf(array.getBoolean(R_Hide.styleable.SyncAdapter_allowParallelSyncs.get(), false));
            settingsActivity = array.getString(R_Hide.styleable.SyncAdapter_settingsActivity.get());
            // The SyncAdapterTypeN constructor takes one argument more than the older one, and
            // that argument is passed as null.
            if (SyncAdapterTypeN.ctor != null) {
                return (SyncAdapterType) SyncAdapterTypeN.ctor.newInstance(authority, accountType, userVisible, supportsUploading, isAlwaysSyncable, allowParallelSyncs, settingsActivity, null);
            }

            if (ref.android.content.SyncAdapterType.ctor != null) {
                return ref.android.content.SyncAdapterType.ctor.newInstance(authority, accountType, userVisible, supportsUploading, isAlwaysSyncable, allowParallelSyncs, settingsActivity);
            }
        } finally {
            array.recycle();
        }

        return null;
    }

    /**
     * With null, querySyncAdapters leaves the intent unrestricted, so every service the host
     * package manager returns for the SyncAdapter action is scanned.
     */
    private void queryAllSyncAdapters() {
        querySyncAdapters(null);
    }

    /**
     * For each resolved service, loads its SyncAdapter meta-data XML. When the first element is
     * sync-adapter, it builds a SyncAdapterType from the package's resources and stores one
     * CSyncConfig in map and another in syncConfigs under the same key. A later entry with the
     * same account type and authority overwrites an earlier one. An exception from one entry is
     * printed and the loop moves on, so one broken package does not stop the scan. A null list
     * changes nothing.
     */
    private void parseSyncAdapterList(List list, Map map) {
        Iterator iterator;
        synchronized (syncConfigs) {
            if (list != null) {
                ResolveInfo rinfo;
                for (iterator = list.iterator(); iterator.hasNext(); ) {
                    rinfo = (ResolveInfo) iterator.next();
                    try {
                        XmlPullParser xml = rinfo.serviceInfo.loadXmlMetaData(CRuntime.context.getPackageManager(), "android.content.SyncAdapter");
                        if (xml != null) {
                            AttributeSet attrset = Xml.asAttributeSet(xml);
                            int i;
                            // skip to the first start tag or the end of the document
                            do {
                                i = xml.next();
                            } while (i != 1 && i != 2);
                            // Any other root element name leaves this service out.
                            if ("sync-adapter".equals(xml.getName())) {
                                SyncAdapterType adapterType = createSyncAdapterType(CRuntime.context.getPackageManager().getResourcesForApplication(rinfo.serviceInfo.applicationInfo), rinfo.serviceInfo.packageName, attrset);
                                // createSyncAdapterType returns null when authority or account
                                // type is missing, and such services are skipped.
                                if (adapterType != null) {
                                    String key = makeSyncKey(adapterType.accountType, adapterType.authority);
                                    map.put(key, new CSyncConfig(adapterType, rinfo.serviceInfo));
                                    syncConfigs.put(key, new CSyncConfig(adapterType, rinfo.serviceInfo));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Replaces syncRecords with the contents of the config file, in the layout writeSyncRecords
     * produces. The whole file is read into one buffer; if read returns fewer bytes than the file
     * length, nothing is decoded and the map stays empty. Any failure while decoding deletes the
     * file, so the next load starts with no file.
     */
    private void readSyncRecords() {
        FileInputStream fis = null;
        Parcel parcel = Parcel.obtain();
        File recordFile = CEnvironment.getSyncConfigFile();

        synchronized (syncRecords) {
            try {
                syncRecords.clear();
                if (recordFile.exists()) {
                    fis = new FileInputStream(recordFile);
                    int i = (int) recordFile.length();
                    byte[] buf = new byte[i];
                    if (fis.read(buf) == i) {
                        parcel.unmarshall(buf, 0, i);
                        parcel.setDataPosition(0);

                        // version, user count, then per user: records and the master sync flag
                        parcel.readInt();
                        int userCount = parcel.readInt();

                        for (int u = 0; u < userCount; u++) {
                            int userId = parcel.readInt();
                            int recordCount = parcel.readInt();
                            Map records = null;
                            for (int r = 0; r < recordCount; r++) {
                                // Each CSyncRecord reads itself from the parcel. A user's inner
                                // map is created on its first record, so a user with zero records
                                // gets no map here.
                                CSyncRecord syncRecord = new CSyncRecord(parcel);
                                records = (Map) syncRecords.get(userId);
                                if (records == null) {
                                    records = new HashMap();
                                    syncRecords.put(userId, records);
                                }
                                records.put(syncRecord.key, syncRecord);
                            }
                            // A stored 1 means enabled and any other value disables.
                            // setMasterSyncAutomatically also saves the file and notifies
                            // observers.
                            int syncEnableFlag = parcel.readInt();
                            setMasterSyncAutomatically(userId, syncEnableFlag == 1 ? true : false);
                        }
                    }
                }
            } catch (Throwable ex) {
                // Users decoded before the failure stay in syncRecords; only the file is removed.
                recordFile.delete();
            } finally {
                IOUtil.closeQuietly(fis);
                parcel.recycle();
            }
        }
    }

    /**
     * Asks the host PackageManager for services handling the SyncAdapter action, with meta-data so
     * their XML can be loaded, limited to packageName when it is non-empty. Results go into both
     * discoveredConfigs and syncConfigs. If the query itself throws, the error is printed and
     * discoveredConfigs stays empty.
     */
    private void querySyncAdapters(String packageName) {
        synchronized (syncConfigs) {
            discoveredConfigs.clear();
            Intent intent = new Intent("android.content.SyncAdapter");
            if (!TextUtils.isEmpty(packageName))
                intent.setPackage(packageName);

            try {
                List list = CRuntime.context.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA);
                parseSyncAdapterList(list, discoveredConfigs);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Stamps lastSyncTime and saves the records before binding, so the five-minute check in
     * runPendingSyncs sees the new time even when the bind fails. The context joins activeSyncs
     * before binding, which keeps runPendingSyncs from starting a second sync meanwhile. On a
     * failed bind it is closed and removed again, so the queue is not left blocked.
     */
    private void startSyncContext(CSyncExtras extras, CSyncRecord record, CSyncConfig config, long syncTime) {
        record.lastSyncTime = syncTime;
        writeSyncRecords();
        Account account2 = new Account(record.key.account.name, record.key.account.type);
        ActiveSyncContext context = new ActiveSyncContext(extras.userId, config, account2, extras.extras);

        synchronized (activeSyncs) {
            activeSyncs.add(context);
        }
        if (!context.bindAdapterService()) {
            context.close();
            synchronized (activeSyncs) {
                activeSyncs.remove(context);
            }
        }
    }

    /**
     * Writes version 1, the user count, then for each user its id, its record count, each record,
     * and the master flag as 1 or 0. This is exactly the order readSyncRecords reads back. Only
     * the outer map is copied under the lock; the inner record maps are walked directly. Errors
     * are swallowed, so callers get no signal that a save failed.
     */
    private void writeSyncRecords() {
        File file = CEnvironment.getSyncConfigFile();
        FileOutputStream fos = null;
        Parcel parcel = Parcel.obtain();

        try {
            parcel.writeInt(1);
            Map copy = new HashMap();
            synchronized (syncRecords) {
                copy.putAll(syncRecords);
            }
            // The count written is the number of users in syncRecords. Master flags of users
            // without an entry there are not saved.
            parcel.writeInt(copy.size());

            for(Iterator userIt = copy.entrySet().iterator(); userIt.hasNext();) {
                Map.Entry userEntry = (Map.Entry)userIt.next();
                int userId = ((Integer)userEntry.getKey()).intValue();
                parcel.writeInt(userId);
                Map records = (Map)userEntry.getValue();
                parcel.writeInt(records.values().size());

                for(Iterator recordIt = records.values().iterator(); recordIt.hasNext(); ) {
                    CSyncRecord record = (CSyncRecord)recordIt.next();
                    record.writeToParcel(parcel, 0);
                }

                // The flag follows the user's records, so readSyncRecords finds it right after the
                // last record.
                parcel.writeInt(getMasterSyncAutomatically(userId) ? 1 : 0);
            }

            fos = new FileOutputStream(file);
            fos.write(parcel.marshall());
            fos.close();
        } catch(Throwable throwable) {
        } finally {
            IOUtil.closeQuietly(fos);
            parcel.recycle();
        }
    }

    /**
     * True only when an adapter is configured for this account type and authority, its package is
     * installed for userId in the sandbox package manager, and the account type is not com.google
     * while GmsSupport.gmsEnabled is false. setSyncAutomatically, addPeriodicSync, requestSync,
     * startSyncRequest and both cancel methods do nothing when this returns false.
     */
    private boolean isSyncAllowed(int userId, Account account, String authority) {
        CSyncConfig config = null;

        synchronized (syncConfigs) {
            config = (CSyncConfig)syncConfigs.get(makeSyncKey(account.type, authority));
        }

        if (!GmsSupport.gmsEnabled && "com.google".equals(account.type)) {
            return false;
        }

        return config != null && CPackageManagerService.getInstance().isPackageInstalled(userId, config.serviceInfo.packageName);
    }

    /**
     * One bound sync run. bindAdapterService binds the service, onServiceConnected posts message
     * 2, and startSyncAdapter calls the adapter. onFinished, binderDied, onServiceDisconnected,
     * cancel and the timeout all lead to cancelSyncAdapter on the handler thread, whose stopSync
     * releases everything and schedules the next sync. The same object is the ISyncContext the
     * adapter reports to, the ServiceConnection, and the death recipient.
     */
    private class ActiveSyncContext extends ISyncContext.Stub implements ServiceConnection, IBinder.DeathRecipient {

        public Account account;
        public CSyncConfig config;
        public Bundle extras;
        /**
         * These flags record what close must undo, so a second close does not unbind or unlink
         * again.
         */
        public boolean isBound = false;
        public boolean isLinked = false;
        public ISyncAdapter syncAdapter;
        public SyncInfo syncInfo;
        /**
         * Set by onFinished. When it is non-null, cancelSyncAdapter does not ask the adapter to
         * cancel.
         */
        public SyncResult syncResult;
        public PowerManager.WakeLock wakeLock;
        public int userId;

        /**
         * SyncInfo is built reflectively with 0 as its first argument and the current elapsed
         * time; if that fails the error is printed and syncInfo stays null. The wake lock tag
         * joins account type, name and authority with slashes.
         */
        public ActiveSyncContext(int userId, CSyncConfig config, Account account, Bundle extras) {
            this.userId = userId;
            this.config = config;
            this.account = account;
            this.extras = extras;

            try {
                syncInfo = ref.android.content.SyncInfo.ctor.newInstance(Integer.valueOf(0), account, config.adapterType.authority, Long.valueOf(SystemClock.elapsedRealtime()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            PowerManager pm = (PowerManager) CRuntime.context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(1, CContentService.buildWakeLockName(account, config.adapterType.authority));
        }

        /**
         * Heartbeats from the adapter are accepted and ignored, so only the timeout message bounds
         * how long a run lasts.
         */
        @Override
        public void sendHeartbeat() {

        }

        /**
         * Runs on a binder thread, so it only stores the result and posts message 5; the cleanup
         * happens on the sync thread. Because syncResult is now set, cancelSyncAdapter will not
         * call cancelSync on the adapter.
         */
        @Override
        public void onFinished(SyncResult result) {
            ServiceInfo info = config.serviceInfo;
            syncResult = result;
            Handler handler = syncHandler;
            handler.sendMessage(handler.obtainMessage(5, this));
        }

        /**
         * Adapter process death is handled like a finish. syncResult is still null, so
         * cancelSyncAdapter tries cancelSync on the dead adapter and catches the failure.
         */
        @Override
        public void binderDied() {
            ServiceInfo info = config.serviceInfo;
            Handler handler = syncHandler;
            handler.sendMessage(handler.obtainMessage(5, this));
        }

        /**
         * Called by cancelSync and cancelSyncRequest. Posting instead of stopping directly keeps
         * all teardown on the sync thread, in order with the start messages.
         */
        public void cancel() {
            ServiceInfo info = config.serviceInfo;
            Handler handler = syncHandler;
            handler.sendMessage(handler.obtainMessage(5, this));
        }

        /**
         * The timeout message was posted when the bind succeeded, before linking and starting.
         * Every later path, including the catch, then has a message 4 for stopSync to remove.
         */
        public void startSyncAdapter() {
            ServiceInfo info = config.serviceInfo;
            try {
                isLinked = true;
                syncAdapter.asBinder().linkToDeath(this, 0);
                // startSync hands this context to the adapter, so the adapter can report back
                // through onFinished. On any exception stopSync runs at once.
                syncAdapter.startSync(this, config.adapterType.authority, account, extras);
            } catch (Exception e) {
                e.printStackTrace();
                stopSync();
            }
        }

        /**
         * Notifies status observers registered for bit 4, takes the wake lock, then binds to the
         * adapter's exact component through bindSyncService. isBound is raised before the bind and
         * drops back to false when the bind fails or throws. In that case the caller closes and
         * removes this context, and close still releases the wake lock taken here.
         */
        public boolean bindAdapterService() {
            notifyStatusObservers(userId, 4);
            try {
                wakeLock.acquire();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            Intent intent = new Intent("android.content.SyncAdapter");
            intent.setComponent(new ComponentName(config.serviceInfo.packageName, config.serviceInfo.name));
            boolean result = false;
            isBound = true;
            try {
                result = bindSyncService(userId, config.serviceInfo, intent, this, 1);
            } catch (Exception ex) {}

            if (!result) {
                isBound = false;
            } else {
                // time out the sync after 30 minutes, also when the service never connects
                syncHandler.sendMessageDelayed(syncHandler.obtainMessage(4, this), 1800000L);
            }
            return result;
        }

        /**
         * Releases the death link, binding and wake lock, and removes this context from
         * activeSyncs. It then removes any pending timeout for this context, so a late message 4
         * cannot cancel a closed context again. Last, it posts message 1, so runPendingSyncs can
         * start the next queued sync now that this context has left activeSyncs.
         */
        public void stopSync() {
            ServiceInfo info = config.serviceInfo;
            close();
            synchronized (activeSyncs) {
                activeSyncs.remove(this);
            }
            syncHandler.removeMessages(4, this);
            syncHandler.sendEmptyMessage(1);
        }

        /**
         * Entry point for messages 3, 4 and 5. The adapter is asked to cancel only when no result
         * has arrived, and any failure is ignored, including an adapter that never connected. It
         * then stops and notifies observers with bit 4, the same bit used when the bind began.
         */
        public void cancelSyncAdapter() {
            ServiceInfo info = config.serviceInfo;
            if (syncResult == null) {
                try {
                    syncAdapter.cancelSync(this);
                } catch (Exception ex) {}
            }
            stopSync();
            notifyStatusObservers(userId, 4);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                isBound = true;
                syncAdapter = ISyncAdapter.Stub.asInterface(IServiceProxy.Stub.asInterface(service).getIntf());
                ServiceInfo info = config.serviceInfo;
                syncHandler.obtainMessage(2, this).sendToTarget();
            } catch (Throwable ex) {
                ServiceInfo info = config.serviceInfo;
                syncHandler.obtainMessage(5, this).sendToTarget();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ServiceInfo info = config.serviceInfo;
            Handler handler = syncHandler;
            handler.sendMessage(handler.obtainMessage(5, this));
        }

        /**
         * Each step is guarded by its flag or a catch, so close can run more than once without
         * unbinding or unlinking twice. The wake lock release is attempted each time, and
         * releasing a lock that is not held throws; that exception is printed.
         */
        public void close() {
            ServiceInfo info = config.serviceInfo;
            if (isLinked) {
                try {
                    syncAdapter.asBinder().unlinkToDeath(this, 0);
                    isLinked = false;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (isBound) {
                isBound = false;
                try {
                    CRuntime.context.unbindService(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            try {
                wakeLock.release();
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        }
    }

    /**
     * Dispatches on msg.what. 1 runs runPendingSyncs without force, 2 starts the attached
     * context's adapter, and 3, 4 and 5 cancel it. obj is cast before the switch, so message 1
     * works with the null obj that sendEmptyMessage and obtainMessage(1) give it.
     */
    private class SyncHandler extends Handler {
        public SyncHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            ActiveSyncContext context = (ActiveSyncContext)msg.obj;
            switch (msg.what) {
                case 1:
                    runPendingSyncs(false);
                    break;

                case 3:
                case 4:
                case 5:
                    context.cancelSyncAdapter();
                    break;

                case 2:
                    context.startSyncAdapter();
                    break;

                default:
                    break;
            }

            super.handleMessage(msg);
        }
    }

    /**
     * Pairs a parsed SyncAdapterType with the ServiceInfo of the service that declared it.
     * bindAdapterService binds to that package and class name, and isSyncAllowed checks that
     * package's installation.
     */
    private static class CSyncConfig {
        public SyncAdapterType adapterType;
        public ServiceInfo serviceInfo;

        public CSyncConfig(SyncAdapterType adapterType, ServiceInfo serviceInfo) {
            this.adapterType = adapterType;
            this.serviceInfo = serviceInfo;
        }
    }


    /**
     * Tag for the sync wake lock. For example, type "mail", name "user" and authority "notes" give
     * "mail/user/notes".
     */
    public static String buildWakeLockName(Account account, String authority) {
        return account.type + "/" + account.name + "/" + authority;
    }

    @Override
    public boolean isSyncPending(int userId, Account account, String authority) {
        try {
            synchronized (activeSyncs) {
                Iterator iterator = activeSyncs.iterator();
                do {
                    if(!iterator.hasNext())
                        break;
                    ActiveSyncContext context = (ActiveSyncContext)iterator.next();
                    if(context.syncInfo.account.equals(account) && context.syncInfo.authority.equals(authority) && context.userId == userId)
                        return false;
                } while(true);
            }

            synchronized (syncRecords) {
                CSyncRecordKey key = new CSyncRecordKey(account, authority);
                Map records = (Map) syncRecords.get(userId);
                if (records != null) {
                    CSyncRecord record = (CSyncRecord)records.get(key);
                    if (record != null) {
                        if (record.syncable > 0 && record.pendingSyncs.size() > 0) {
                            return true;
                        }
                        Iterator iterator_ps = record.periodicSyncs.values().iterator();
                        long currentTimeMillis = System.currentTimeMillis();
                        while(iterator_ps.hasNext()) {
                            CSyncRecord.PeriodicSync ps = (CSyncRecord.PeriodicSync)iterator_ps.next();
                            if(ps.nextRunTime <= currentTimeMillis) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * With a null serviceInfo, the intent is resolved through the sandbox package manager, and the
     * method fails when nothing matches. When the package is installed for userId, the sandbox
     * activity manager starts the service and CStub.createServiceStubIntent builds the intent that
     * is actually bound. Otherwise the given intent is bound unchanged through the host context. A
     * null intent after that step returns false.
     */
    public boolean bindSyncService(int userId, ServiceInfo serviceInfo, Intent service, ServiceConnection conn, int flag) {
        if(serviceInfo == null) {
            ResolveInfo info = CPackageManagerService.getInstance().resolveService(userId, service, 0);
            if (info != null) {
                serviceInfo = info.serviceInfo;
            }
            if(serviceInfo == null) {
                return false;
            }
        }
        if (CPackageManagerService.getInstance().isPackageInstalled(userId, serviceInfo.packageName)) {
            service = CStub.createServiceStubIntent(userId, CActivityManagerService.getInstance().startService(userId, serviceInfo.packageName, serviceInfo.processName, true, IntentCompat.toServiceIntent(serviceInfo, service)), service, serviceInfo);
        }
        if (service == null) {
            return false;
        } else {
            return CRuntime.context.bindService(service, conn, flag);
        }
    }

    @Override
    public List getPeriodicSyncs(int userId, Account account, String authority) {
        ArrayList syncs = new ArrayList();
        synchronized (syncRecords) {
            Map records = (Map) syncRecords.get(userId);
            if(records != null) {
                CSyncRecord record = (CSyncRecord) records.get(new CSyncRecordKey(account, authority));
                if(record != null) {
                    Iterator syncIt = record.periodicSyncs.entrySet().iterator();
                    while(syncIt.hasNext()) {
                        Map.Entry entry = (Map.Entry)syncIt.next();
                        CSyncExtras extras = (CSyncExtras)entry.getKey();
                        CSyncRecord.PeriodicSync sync = (CSyncRecord.PeriodicSync)entry.getValue();
                        syncs.add(new PeriodicSync(account, authority, extras.extras, sync.period));
                    }
                }
            }
        }
        return syncs;
    }

    @Override
    public void setSyncAutomatically(int userId, Account account, String authority, boolean syncEnabled) {
        CSyncRecordKey key = new CSyncRecordKey(account, authority);
        if(isSyncAllowed(userId, account, authority)) {
            synchronized (syncRecords) {
                Map records = (Map) syncRecords.get(userId);
                if(records== null) {
                    records = new HashMap();
                    syncRecords.put(userId, records);
                }
                CSyncRecord record = (CSyncRecord)records.get(key);
                if(record== null) {
                    record = new CSyncRecord(account, authority);
                    records.put(key, record);
                }
                record.syncAutomatically = syncEnabled;
                writeSyncRecords();
                runPendingSyncs(false);
            }
            notifyStatusObservers(userId, 0x1);
        }
    }

    @Override
    public void notifyChange(Uri uri, IContentObserver observer, boolean observerWantsSelfNotifications, int userId, int flags) {
        if(uri == null) {
            throw new NullPointerException("Uri must not be null");
        }
        long callingId = Binder.clearCallingIdentity();
        ArrayList observerCalls = new ArrayList();
        try {
            synchronized (observerRoot) {
                observerRoot.collectObservers(uri, 0, observer, observerWantsSelfNotifications, flags, observerCalls, userId);
            }

            observerRoot.observerEntries.size();
            Iterator callIt = observerCalls.iterator();
            while(callIt.hasNext()) {
                Object next = callIt.next();
                ObserverRegistration call = (ObserverRegistration)next;
                try {
                    call.observer.onChange(call.selfChange, uri, 0);
                } catch (RemoteException e) {
                    // the observer died, drop it from its node
                    synchronized (observerRoot) {
                        IBinder binder = call.observer.asBinder();
                        Iterator entryIt = call.node.observerEntries.iterator();
                        while(entryIt.hasNext()) {
                            ObserverEntry entry = (ObserverEntry)entryIt.next();
                            // Entries are matched by binder identity, so every entry for the dead
                            // observer in that node is removed, not only the one just notified.
                            if(entry.observer.asBinder() == binder) {
                                entryIt.remove();
                            }
                        }
                    }
                } catch (NoSuchMethodError ex) {
                    // older observers only have onChange(boolean, Uri)
                    try {
                        // getDeclaredMethod looks only at the observer's own class, not its
                        // superclasses, and every reflection failure is ignored.
                        Method method = call.observer.getClass().getDeclaredMethod("onChange", boolean.class, Uri.class);
                        if(method != null) {
                            method.setAccessible(true);
                            method.invoke(call.observer, call.selfChange, uri);
                        }
                    }catch (Exception ex_) {
                    }
                }
            }
        } finally {
            Binder.restoreCallingIdentity(callingId);
        }
    }

    @Override
    public boolean isSyncActive(int userId, Account acc, String authority) {
        synchronized (activeSyncs) {
            try {
                Iterator iterator = activeSyncs.iterator();
                while(iterator.hasNext()) {
                    ActiveSyncContext context = (ActiveSyncContext)iterator.next();
                    if(context.userId == userId && context.syncInfo.account.equals(acc) &&
                            context.syncInfo.authority.equals(authority)) {
                        return true;
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    @Override
    public void addPeriodicSync(int userId, Account account, String authority, Bundle extras, long pollFrequency) {
        CSyncRecordKey key = new CSyncRecordKey(account, authority);
        if(isSyncAllowed(userId, account, authority)) {
            synchronized (syncRecords) {
                Map records = (Map) syncRecords.get(userId);
                if(records == null) {
                    records = new HashMap();
                    syncRecords.put(userId, records);
                }
                CSyncRecord record = (CSyncRecord)records.get(key);
                if(record == null) {
                    record = new CSyncRecord(account, authority);
                    records.put(key, record);
                }
                // Periods below 60 are raised to 60: for example, 30 becomes 60 while 3600 stays
                // 3600.
                if(pollFrequency < 60L) {
                    pollFrequency = 60L;
                }
                CSyncExtras syncExtras = new CSyncExtras(userId, extras);
                CSyncRecord.PeriodicSync periodicSync = record.periodicSyncs.get(syncExtras);
                if(periodicSync != null) {
                    periodicSync.period = pollFrequency;
                }
                else {
                    record.periodicSyncs.put(syncExtras, new CSyncRecord.PeriodicSync(pollFrequency));
                }
                record.syncAutomatically = true;
                writeSyncRecords();
                runPendingSyncs(true);
            }
        }
    }

    @Override
    public void cancelSync(int userId, Account account, String authority) {
        if(isSyncAllowed(userId, account, authority)) {
            synchronized (activeSyncs) {
                List ass = findActiveSyncs(userId, account, authority, null, -1L);
                if(ass != null) {
                    Iterator iterator = ass.iterator();
                    while(iterator.hasNext()) {
                        ActiveSyncContext context = (ActiveSyncContext)iterator.next();
                        context.cancel();
                    }
                }
            }
            synchronized (syncRecords) {
                Map records = (Map) syncRecords.get(userId);
                if(records != null) {
                    CSyncRecord record = (CSyncRecord)records.get(new CSyncRecordKey(account, authority));
                    if(record != null) {
                        record.periodicSyncs.clear();
                        record.pendingSyncs.clear();
                        writeSyncRecords();
                        runPendingSyncs(false);
                    }
                }
            }
        }
    }

    @Override
    public void cancelSyncRequest(int userId, SyncRequest request) {
        Account account = ref.android.content.SyncRequest.mAccountToSync.get(request);
        String authority = ref.android.content.SyncRequest.mAuthority.get(request);
        Bundle extras = ref.android.content.SyncRequest.mExtras.get(request);
        boolean isPeriodic = ref.android.content.SyncRequest.mIsPeriodic.get(request);
        long syncRunTimeSecs = ref.android.content.SyncRequest.mSyncRunTimeSecs.get(request);

        if(isSyncAllowed(userId, account, authority)) {
            boolean isChanged = false;
            synchronized (activeSyncs) {
                List ass = findActiveSyncs(userId, account, authority, extras,
                        isPeriodic ? syncRunTimeSecs : -1L);
                if(ass != null) {
                    isChanged = true;
                    Iterator iterator = ass.iterator();
                    while(iterator.hasNext()) {
                        ActiveSyncContext context = (ActiveSyncContext)iterator.next();
                        context.cancel();
                    }
                }
            }
            synchronized (syncRecords) {
                Map records = (Map) syncRecords.get(userId);
                if(records != null) {
                    CSyncRecord record = (CSyncRecord)records.get(new CSyncRecordKey(account, authority));
                    if(record == null) {
                        return;
                    }
                    CSyncExtras syncExtras = new CSyncExtras(userId, extras);
                    if(isPeriodic) {
                        CSyncRecord.PeriodicSync pc = record.periodicSyncs.get(syncExtras);
                        isChanged = (pc != null && pc.period == syncRunTimeSecs
                                && record.periodicSyncs.remove(syncExtras) != null) || isChanged;
                    }
                    else {
                        isChanged = isChanged | record.pendingSyncs.remove(syncExtras);
                    }
                }
            }
            // Records are saved and the scheduler rerun only when a cancel or removal set
            // isChanged.
            if(isChanged) {
                writeSyncRecords();
                runPendingSyncs(false);
            }
        }
    }

    @Override
    public void requestSync(int userId, Account account, String authority, Bundle extras) {
        if(isSyncAllowed(userId, account, authority)) {
            CSyncRecordKey key = new CSyncRecordKey(account, authority);
            synchronized (syncRecords) {
                Map records = (Map) syncRecords.get(userId);
                if (records == null) {
                    records = new HashMap();
                    syncRecords.put(userId, records);
                }
                CSyncRecord record = (CSyncRecord) records.get(key);
                if (record == null) {
                    record = new CSyncRecord(account, authority);
                    records.put(key, record);
                }
                if (getIsSyncable(userId, account, authority) < 0) {
                    Bundle keep = new Bundle();
                    keep.putBoolean("initialize", true);
                    if (!record.pendingSyncs.contains(keep)) {
                        record.pendingSyncs.add(new CSyncExtras(userId, keep));
                    }
                }
                record.pendingSyncs.add(new CSyncExtras(userId, extras));
                writeSyncRecords();
                runPendingSyncs(true);
            }
        }
    }

    @Override
    public void addStatusChangeListener(int userId, int beNotifiedFlag, ISyncStatusObserver listener) {
        if(listener != null) {
            synchronized (statusObservers) {
                Map observers = (Map) statusObservers.get(userId);
                if(observers == null) {
                    observers = new HashMap();
                    statusObservers.put(userId, observers);
                }
                observers.put(listener, beNotifiedFlag);
            }
        }
    }

    @Override
    public List getSyncAdapterTypes(int userId) {
        ArrayList infos = new ArrayList();
        synchronized (syncConfigs) {
            Iterator iterator = syncConfigs.values().iterator();

            while(iterator.hasNext()) {
                CSyncConfig config = (CSyncConfig)iterator.next();
                infos.add(config.adapterType);
            }
        }
        return infos;
    }

    /**
     * Calls each of the user's observers whose mask shares a bit with which. For example, a mask
     * of 5 is called for which 1 and 4 but not for 2. An observer that throws RemoteException is
     * removed through the iterator. Callbacks run while the statusObservers lock is held.
     */
    public void notifyStatusObservers(int userId, int which) {

        synchronized (statusObservers) {
            Map infos = (Map) statusObservers.get(userId);
            if(infos != null) {
                Iterator iterator = infos.entrySet().iterator();
                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    if((((Integer)entry.getValue()).intValue() & which) != 0) {
                        try {
                            ((ISyncStatusObserver)entry.getKey()).onStatusChanged(which);
                        } catch (RemoteException e3) {
                            e3.printStackTrace();
                            iterator.remove();
                        }
                    }
                }
            }
        }
    }

    /**
     * runPendingSyncs returns without rescheduling when offline. This receiver runs it forced once
     * a network is connected, so syncs deferred while offline start when the network returns.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if(info != null && info.isConnected()) {
                    runPendingSyncs(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Starts at most one sync per call and returns right after starting it. Without force, it does
     * nothing when message 1 is already queued and skips users whose master flag is off. Forced or
     * not, it does nothing while any sync is active or no network is connected. A record is
     * considered only when its adapter's package is among the sandbox's running packages.
     */
    public void runPendingSyncs(boolean force) {
        if(force || !syncHandler.hasMessages(1)) {
            long currentTimeMillis = System.currentTimeMillis();
            synchronized (activeSyncs) {
                if(activeSyncs.size() > 0) {
                    return;
                }
            }
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                syncHandler.removeMessages(1);
                Set packages = CActivityManagerService.getInstance().getRunningPackages();
                synchronized (syncRecords) {
                    Map records;
                    Iterator iterator = syncRecords.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        Integer userid = (Integer) entry.getKey();
                        records = (Map) entry.getValue();
                        boolean masterOn = getMasterSyncAutomatically(userid.intValue());
                        if (!force && !masterOn)
                            continue;

                        Iterator recordIt = records.values().iterator();
                        while (recordIt.hasNext()) {
                            CSyncRecord record = (CSyncRecord) recordIt.next();
                            CSyncConfig config = (CSyncConfig) syncConfigs.get(makeSyncKey(record.key.account.type, record.key.authority));
                            if (config == null || !packages.contains(config.serviceInfo.packageName))
                                continue;

                            // Queued requests come first: with a non-empty pendingSyncs, the first
                            // entry is removed and started, and periodic entries wait for a later
                            // call.
                            if (record.pendingSyncs.size() <= 0) {
                                Iterator periodicIt = record.periodicSyncs.entrySet().iterator();
                                while (true) {
                                    if (!periodicIt.hasNext())
                                        break;
                                    Map.Entry periodicEntry = (Map.Entry) periodicIt.next();
                                    CSyncRecord.PeriodicSync ps = (CSyncRecord.PeriodicSync) periodicEntry.getValue();
                                    // The first due periodic entry has its next run time advanced
                                    // before it starts, so the next scheduling pass does not pick
                                    // it again at once.
                                    if (ps.nextRunTime <= currentTimeMillis) {
                                        ps.updateNextRunTime();
                                        CSyncExtras extras = (CSyncExtras) periodicEntry.getKey();
                                        startSyncContext(extras, record, config, currentTimeMillis);
                                        return;
                                    }
                                }

                                // always-syncable adapters run at most every 5 minutes
                                if (!config.adapterType.isAlwaysSyncable() || record.lastSyncTime + 300000L >= currentTimeMillis) {
                                    continue;
                                }

                                CSyncExtras extras2 = new CSyncExtras(userid.intValue(), new Bundle());
                                startSyncContext(extras2, record, config, currentTimeMillis);
                                return;
                            }

                            CSyncExtras extras = record.pendingSyncs.remove(0);
                            if (extras != null) {
                                startSyncContext(extras, record, config, currentTimeMillis);
                                return;
                            }
                        }
                        // A user with nothing to start reschedules message 1 five minutes out,
                        // replacing any earlier one, so periodic entries are checked again later.
                        syncHandler.removeMessages(1);
                        Message msg = syncHandler.obtainMessage(1);
                        syncHandler.sendMessageDelayed(msg, 300000);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void setIsSyncable(int userId, Account account, String authority, int syncable) {
        CSyncRecordKey key = new CSyncRecordKey(account, authority);
        synchronized (syncRecords) {
            Map records = (Map) syncRecords.get(userId);
            if(records == null) {
                records = new HashMap();
                syncRecords.put(userId, records);
            }
            CSyncRecord record = (CSyncRecord)records.get(key);
            if(record == null) {
                record = new CSyncRecord(account, authority);
                records.put(key, record);
            }
            record.syncable = syncable;
            record.syncAutomatically = syncable > 0;
            writeSyncRecords();
            runPendingSyncs(true);
            notifyStatusObservers(userId, 0x1);
        }
    }

    @Override
    public String[] getSyncAdapterPackages(int userId, String authority) {
        ArrayList packages = new ArrayList();
        synchronized (syncConfigs) {
            Iterator iterator = syncConfigs.values().iterator();
            while(iterator.hasNext()) {
                CSyncConfig config = (CSyncConfig)iterator.next();
                if (config != null && config.adapterType.authority.equals(authority)) {
                    packages.add(config.serviceInfo.packageName);
                }
            }
        }

        String[] retVals = new String[packages.size()];
        packages.toArray(retVals);
        return retVals;
    }

    @Override
    public void removePeriodicSync(int userId, Account account, String authority, Bundle extras) {
        CSyncRecordKey key = new CSyncRecordKey(account, authority);
        synchronized (syncRecords) {
            Map records = (Map) syncRecords.get(userId);
            if (records != null) {
                CSyncRecord record = (CSyncRecord)records.get(key);
                if (record != null) {
                    CSyncExtras syncExtras = new CSyncExtras(userId, extras);
                    if (record.periodicSyncs.remove(syncExtras) != null) {
                        writeSyncRecords();
                        runPendingSyncs(false);
                    }
                }
            }
        }
    }

    @Override
    public void setMasterSyncAutomatically(int userId, boolean enable) {
        syncEnabled.put(userId, enable);
        if(enable) {
            runPendingSyncs(false);
        }
        writeSyncRecords();
        notifyStatusObservers(userId, 0x1);
    }

    @Override
    public boolean getMasterSyncAutomatically(int userId) {
        Object enabled = syncEnabled.get(userId);
        return enabled != null ? ((Boolean)enabled).booleanValue() :
                true;
    }

    @Override
    public void removeStatusChangeListener(int userId, ISyncStatusObserver listener) {
        if(listener == null) {
            return;
        }
        synchronized (statusObservers) {
            Map observers = (Map) statusObservers.get(userId);
            if(observers != null) {
                observers.remove(listener);
            }
        }
    }

    @Override
    public void startSyncRequest(int userId, SyncRequest request) {
        Account account = ref.android.content.SyncRequest.mAccountToSync.get(request);
        String authority = ref.android.content.SyncRequest.mAuthority.get(request);
        Bundle extras = ref.android.content.SyncRequest.mExtras.get(request);
        boolean isPeriodic = ref.android.content.SyncRequest.mIsPeriodic.get(request);
        long syncRunTime = ref.android.content.SyncRequest.mSyncRunTimeSecs.get(request);
        if(isSyncAllowed(userId, account, authority)) {
            CSyncExtras syncExtras = new CSyncExtras(userId, extras);
            CSyncRecord.PeriodicSync periodicSync = isPeriodic ? new CSyncRecord.PeriodicSync(syncRunTime) :
                    null;
            int syncable = getIsSyncable(userId, account, authority);
            synchronized (syncRecords) {
                Map records = (Map) syncRecords.get(userId);
                if(records == null) {
                    records = new HashMap();
                    syncRecords.put(userId, records);
                }
                CSyncRecordKey key = new CSyncRecordKey(account, authority);
                CSyncRecord record = (CSyncRecord)records.get(key);
                if(record == null) {
                    record = new CSyncRecord(account, authority);
                    records.put(key, record);
                }
                if(syncable < 0) {
                    Bundle keep = new Bundle();
                    keep.putBoolean("initialize", true);
                    if(!record.pendingSyncs.contains(keep)) {
                        record.pendingSyncs.add(new CSyncExtras(userId, keep));
                    }
                }
                if(isPeriodic) {
                    record.periodicSyncs.put(syncExtras, periodicSync);
                }
                else {
                    record.pendingSyncs.add(syncExtras);
                }
                writeSyncRecords();
                runPendingSyncs(true);
            }
        }
    }

    @Override
    public int getIsSyncable(int userId, Account account, String authority) {
        synchronized (syncRecords) {
            Map records = (Map) syncRecords.get(userId);
            if (records != null) {
                CSyncRecord record = (CSyncRecord)records.get(new CSyncRecordKey(account, authority));
                if(record != null) {
                    return record.syncable;
                }
            }
            return -1;
        }
    }

    @Override
    public void registerContentObserver(Uri uri, boolean isChildNode, IContentObserver observer, int userHandle) {
        if(observer == null || uri == null) {
            throw new IllegalArgumentException("You must pass a valid uri and observer");
        }

        int uid = Binder.getCallingUid();
        int pid = Binder.getCallingPid();

        synchronized (observerRoot) {
            observerRoot.addObserver(uri, 0, observer, isChildNode, observerRoot, uid, userHandle);
        }
    }

    @Override
    public void unregisterContentObserver(IContentObserver observer) {
        if(observer == null) {
            throw new IllegalArgumentException("You must pass a valid observer");
        }
        synchronized (observerRoot) {
            observerRoot.removeObserver(observer);
        }
    }

    @Override
    public boolean getSyncAutomatically(int userId, Account acc, String authority) {
        if (isSyncAllowed(userId, acc, authority)) {
            synchronized (syncRecords) {
                Map records = (Map) syncRecords.get(userId);
                if (records != null) {
                    CSyncRecord record = (CSyncRecord) records.get(new CSyncRecordKey(acc, authority));
                    if (record != null)
                        return record.syncAutomatically;
                }
            }
        }
        return false;
    }
}
