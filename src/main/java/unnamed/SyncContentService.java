/*
 * Runs a per-user sync manager and content-observer registry for the apps hosted through CRuntime,
 * answering the same calls as the platform content service. Sync settings and requests land in
 * SyncStatus records held in syncStatusByUser. After most changes persistSyncState rewrites the
 * state file and runPendingSyncs starts at most one due job through startSyncAdapter, which binds
 * the adapter's service and tracks it in activeSyncs. Adapters enter syncAdaptersByKey through
 * loadSyncAdapters, and isSyncAllowed gates most public calls on that table and on the adapter's
 * package being installed for the user. Content change notifications go through a separate
 * ContentObserverTree, and each shared collection is guarded by synchronizing on that collection
 * itself.
 */
package unnamed;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ISyncStatusObserver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.PeriodicSync;
import android.content.SyncAdapterType;
import android.content.SyncInfo;
import android.content.SyncRequest;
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
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Xml;

import com.welrovex.chaos.host.content.CSyncRecordKey;
import com.welrovex.chaos.os.CRuntime;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

public final class SyncContentService extends ContentServiceStub {
    /**
     * Set lazily by getInstance; every caller of getInstance shares this one object.
     */
    public static SyncContentService instance;
    /**
     * Registered adapters keyed "accountType|authority": account type "x" with authority "y" gives
     * "x|y". isSyncAllowed, runPendingSyncs and getSyncAdapterPackages read it under its own lock.
     */
    public final HashMap syncAdaptersByKey;
    /**
     * Tree of content observers rooted at the empty path; register, notify and unregister all lock
     * on it.
     */
    public final ContentObserverTree observers;
    /**
     * Syncs added by startSyncAdapter; while it holds any entry, runPendingSyncs returns without
     * starting another one.
     */
    public final ArrayList activeSyncs;
    /**
     * Maps a user id to a map from CSyncRecordKey (account plus authority) to its SyncStatus.
     * Lookups rebuild a CSyncRecordKey from the account and authority, so that class's equality
     * decides which record is found.
     */
    public final HashMap syncStatusByUser;
    /**
     * User id to a Boolean flag; a user with no entry counts as enabled, as isUserSyncEnabled
     * shows.
     */
    public final HashMap userSyncEnabled;
    /**
     * User id to a map from each ISyncStatusObserver to the change mask it registered for.
     */
    public final HashMap statusObservers;
    public final HashMap pendingSyncMap;
    /**
     * Handler on the "SyncManager" thread. Message 1 is the delayed recheck that runPendingSyncs
     * queues and clears, and message 5 carries an ActiveSync from the cancel paths.
     */
    public final BadgeHandler syncHandler;
    /**
     * Queried by runPendingSyncs, which starts nothing while no network is connected.
     */
    public final ConnectivityManager connectivityManager;

    public SyncContentService() {
        // Registers this object as the local implementation for that interface descriptor, so
        // queryLocalInterface with it returns this object instead of a proxy.
        attachInterface(this, "com.welrovex.chaos.host.ICContentService");
        observers = new ContentObserverTree("");
        // Receiver for connectivity broadcasts, registered below once the handler exists.
        final DispatchReceiver dispatchReceiver = new DispatchReceiver(this, (byte) 3);
        System.currentTimeMillis();
        syncAdaptersByKey = new HashMap();
        syncStatusByUser = new HashMap();
        statusObservers = new HashMap();
        userSyncEnabled = new HashMap();
        pendingSyncMap = new HashMap();
        new HashMap();
        activeSyncs = new ArrayList();
        connectivityManager = (ConnectivityManager) CRuntime.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        final HandlerThread handlerThread = new HandlerThread("SyncManager");
        // Started before getLooper is called, because getLooper returns null for a thread that is
        // not alive.
        handlerThread.start();
        syncHandler = new BadgeHandler(this, handlerThread.getLooper(), (byte) 4);
        // The requiresReceiverFlags branch picks registerReceiverCompat over the plain
        // registerReceiver; both listen for the same connectivity action.
        if (VersionUtils.requiresReceiverFlags()) {
            ApkFixer.registerReceiverCompat(CRuntime.appContext, dispatchReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        } else {
            CRuntime.appContext.registerReceiver(dispatchReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
        // Posted after every field is assigned, and run on the sync thread instead of the calling
        // thread.
        syncHandler.post(new TaskRunnable3(this, (byte) 10));
        System.currentTimeMillis();
    }

    /**
     * Creates the service on first use under the class lock, so concurrent first calls build one
     * instance and register its receiver once.
     */
    public static SyncContentService getInstance() {
        SyncContentService syncContentService;
        synchronized (SyncContentService.class) {
            syncContentService = instance;
            if (syncContentService == null) {
                syncContentService = new SyncContentService();
                instance = syncContentService;
            }
        }
        return syncContentService;
    }

    /**
     * Reads sync-adapter attributes through the application's resources and builds a
     * SyncAdapterType through whichever constructor handle exists, trying the eight-argument one
     * before the seven-argument legacy one. Returns null when contentAuthority or accountType is
     * missing or when neither constructor is available. The TypedArray is recycled on each return
     * path and before an exception is rethrown.
     */
    public static SyncAdapterType parseSyncAdapterType(Resources resources, AttributeSet set) {
        TypedArray a = resources.obtainAttributes(set, AttributeIds.SyncAdapter.get());
        try {
            String authority = a.getString(AttributeIds.SyncAdapter_contentAuthority.get());
            String accountType = a.getString(AttributeIds.SyncAdapter_accountType.get());
            // Both strings are required; if either is absent, control skips to the null return.
            if (authority != null && accountType != null) {
                // userVisible and supportsUploading default to true when the attribute is absent,
                // isAlwaysSyncable and allowParallelSyncs to false.
                boolean userVisible = a.getBoolean(AttributeIds.SyncAdapter_userVisible.get(), true);
                boolean supportsUploading = a.getBoolean(AttributeIds.SyncAdapter_supportsUploading.get(), true);
                boolean isAlwaysSyncable = a.getBoolean(AttributeIds.SyncAdapter_isAlwaysSyncable.get(), false);
                boolean allowParallelSyncs = a.getBoolean(AttributeIds.SyncAdapter_allowParallelSyncs.get(), false);
                String settingsActivity = a.getString(AttributeIds.SyncAdapter_settingsActivity.get());
                if (SyncAdapterTypeRef.ctor != null) {
                    // The trailing null fills the eighth constructor argument; settingsActivity
                    // itself may be null when its attribute is absent.
                    final Object type = SyncAdapterTypeRef.ctor.newInstance(authority, accountType, userVisible, supportsUploading, isAlwaysSyncable, allowParallelSyncs, settingsActivity, null);
                    a.recycle();
                    return (SyncAdapterType) type;
                }
                if (LegacySyncAdapterTypeRef.ctor != null) {
                    final Object legacyType = LegacySyncAdapterTypeRef.ctor.newInstance(authority, accountType, userVisible, supportsUploading, isAlwaysSyncable, allowParallelSyncs, settingsActivity);
                    a.recycle();
                    return (SyncAdapterType) legacyType;
                }
            }
            a.recycle();
            return null;
        } catch (Throwable e) {
            a.recycle();
            throw e;
        }

    }

    /**
     * Sends message 5 for each running sync of this user, account and authority whatever its
     * extras, because findPendingSyncs gets a null bundle. It then clears both the periodic
     * schedule and the queued requests of the matching record. Persistence and rescheduling happen
     * only when such a record exists, and disallowed pairs are ignored entirely.
     */
    @Override
    public final void cancelSyncs(int user, Account account, String authority) {
        if (isSyncAllowed(user, account, authority)) {
            synchronized (this.activeSyncs) {
                // findPendingSyncs takes no lock of its own, so it is called under the activeSyncs
                // lock here.
                final ArrayList pendingSyncs = this.findPendingSyncs(user, account, authority, null);
                for (int size = pendingSyncs.size(), i = 0; i < size; ++i) {
                    final ActiveSync activeSync = (ActiveSync) pendingSyncs.get(i);
                    final ServiceInfo serviceInfo = activeSync.adapter.serviceInfo;
                    activeSync.service.syncHandler.sendMessage(activeSync.service.syncHandler.obtainMessage(5, (Object) activeSync));
                }
            }
            synchronized (this.syncStatusByUser) {
                final Map map = (Map) this.syncStatusByUser.get(user);
                if (map != null) {
                    final SyncStatus syncStatus = (SyncStatus) map.get(new CSyncRecordKey(account, authority));
                    if (syncStatus != null) {
                        syncStatus.periodicSyncs.clear();
                        syncStatus.pendingRequests.clear();
                        persistSyncState();
                        runPendingSyncs(false);
                    }
                }
            }
        }
    }

    /**
     * Lists a record's periodic entries as platform PeriodicSync objects, each with its extras and
     * its period in seconds. An empty list comes back when the user or the record is unknown. The
     * list is built while the lock is held.
     */
    @Override
    public final ArrayList getPeriodicSyncs(int user, Account account, String authority) {
        final ArrayList<PeriodicSync> list = new ArrayList<PeriodicSync>();
        synchronized (this.syncStatusByUser) {
            final Map map = (Map) this.syncStatusByUser.get(user);
            if (map != null) {
                final SyncStatus syncStatus = (SyncStatus) map.get(new CSyncRecordKey(account, authority));
                if (syncStatus != null) {
                    for (final Map.Entry entry : (Set<Map.Entry>) syncStatus.periodicSyncs.entrySet()) {
                        list.add(new PeriodicSync(account, authority, ((SyncExtrasKey) entry.getKey()).extras, ((PeriodicSyncInfo) entry.getValue()).period));
                    }
                }
            }
            return list;
        }
    }

    /**
     * Deletes the periodic entry whose SyncExtrasKey equals one built from this user and these
     * extras. Persistence and rescheduling run only when an entry was actually removed. It does
     * not call isSyncAllowed first.
     */
    @Override
    public final void removePeriodicSync(int user, Account account, String authority, Bundle extras) {
        final CSyncRecordKey key = new CSyncRecordKey(account, authority);
        synchronized (this.syncStatusByUser) {
            final Map map = (Map) this.syncStatusByUser.get(user);
            if (map != null) {
                final SyncStatus syncStatus = (SyncStatus) map.get(key);
                if (syncStatus != null && syncStatus.periodicSyncs.remove(new SyncExtrasKey(user, extras)) != null) {
                    persistSyncState();
                    runPendingSyncs(false);
                }
            }
        }
    }

    /**
     * Reports false while a matching sync is running, so a running job is not counted as pending.
     * Otherwise a record is pending when it is syncable (value above zero) and has queued
     * requests, or when any periodic entry's nextRunTime is at or before now. A periodic entry due
     * at 1000 is pending at now 1000 but not at 999. Any exception yields false.
     */
    @Override
    public final boolean isSyncPending(int user, Account account, String authority) {
        try {
            synchronized (this.activeSyncs) {
                for (int size = this.activeSyncs.size(), i = 0; i < size; ++i) {
                    final ActiveSync activeSync = (ActiveSync) this.activeSyncs.get(i);
                    if (activeSync.syncInfo.account.equals(account) && activeSync.syncInfo.authority.equals(authority) && activeSync.userId == user) {
                        return false;
                    }
                }
            }
            synchronized (this.syncStatusByUser) {
                final CSyncRecordKey compositeKey = new CSyncRecordKey(account, authority);
                final Map userMap = (Map) this.syncStatusByUser.get(user);
                if (userMap != null) {
                    final SyncStatus status = (SyncStatus) userMap.get(compositeKey);
                    if (status != null) {
                        // Queued requests count only for records marked syncable; the periodic
                        // check below runs whatever the syncable value is.
                        if (status.syncable > 0 && status.pendingRequests.size() > 0) {
                            return true;
                        }
                        final Iterator iterator = status.periodicSyncs.values().iterator();
                        final long currentTimeMillis = System.currentTimeMillis();
                        while (iterator.hasNext()) {
                            if (((PeriodicSyncInfo) iterator.next()).nextRunTime <= currentTimeMillis) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the record's enabled flag; a disallowed pair, an unknown user or a missing record
     * all read as false.
     */
    @Override
    public final boolean isSyncEnabled(int user, Account account, String authority) {
        if (isSyncAllowed(user, account, authority)) {
            final HashMap syncStatusByUser = this.syncStatusByUser;
            synchronized (syncStatusByUser) {
                final Map map = (Map) this.syncStatusByUser.get(user);
                if (map != null) {
                    final SyncStatus syncStatus = (SyncStatus) map.get(new CSyncRecordKey(account, authority));
                    if (syncStatus != null) {
                        return syncStatus.enabled;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Creates the user map and the record on demand, so enabling a pair that was never requested
     * still leaves a stored record. Observers registered for change type 1 are told only after the
     * lock is released.
     */
    @Override
    public final void setSyncEnabled(int user, Account account, String authority, boolean enabled) {
        final CSyncRecordKey key = new CSyncRecordKey(account, authority);
        if (isSyncAllowed(user, account, authority)) {
            synchronized (this.syncStatusByUser) {
                Map syncStatusMap = (Map) this.syncStatusByUser.get(user);
                if (syncStatusMap == null) {
                    syncStatusMap = new HashMap();
                    this.syncStatusByUser.put(user, syncStatusMap);
                }
                SyncStatus status = (SyncStatus) syncStatusMap.get(key);
                if (status == null) {
                    status = new SyncStatus(account, authority);
                    syncStatusMap.put(key, status);
                }
                status.enabled = enabled;
                persistSyncState();
                runPendingSyncs(false);
            }
            notifyStatusObservers(user, 1);
        }
    }

    /**
     * Adds or updates the periodic entry keyed by this user and these extras. An existing entry
     * keeps its object, and only its period changes. The record is then marked enabled and a
     * forced pass runs, which ignores the per-user disable flag.
     */
    @Override
    public final void addPeriodicSync(int user, Account account, String authority, Bundle extras, long frequencySeconds) {
        final CSyncRecordKey key = new CSyncRecordKey(account, authority);
        if (isSyncAllowed(user, account, authority)) {
            synchronized (this.syncStatusByUser) {
                Map syncStatusMap = (Map) this.syncStatusByUser.get(user);
                if (syncStatusMap == null) {
                    syncStatusMap = new HashMap();
                    this.syncStatusByUser.put(user, syncStatusMap);
                }
                SyncStatus status = (SyncStatus) syncStatusMap.get(key);
                if (status == null) {
                    status = new SyncStatus(account, authority);
                    syncStatusMap.put(key, status);
                }
                // Periods under a minute are raised to 60 seconds: a request for 30 is stored as
                // 60, while 90 stays 90.
                if (frequencySeconds < 60L) {
                    frequencySeconds = 60L;
                }
                final SyncExtrasKey extrasKey = new SyncExtrasKey(user, extras);
                final PeriodicSyncInfo existingInfo = (PeriodicSyncInfo) status.periodicSyncs.get(extrasKey);
                if (existingInfo != null) {
                    existingInfo.period = frequencySeconds;
                } else {
                    final PeriodicSyncInfo newInfo = new PeriodicSyncInfo(frequencySeconds);
                    status.periodicSyncs.put(extrasKey, newInfo);
                }
                status.enabled = true;
                persistSyncState();
                runPendingSyncs(true);
            }
        }
    }

    /**
     * Reads the account, authority, extras, periodic flag and run time from the SyncRequest
     * through the field handles in SyncRequestFields. Running syncs are messaged only when their
     * extras match these extras. The matching periodic entry or queued request is then removed.
     */
    @Override
    public final void cancelSyncRequest(int user, SyncRequest request) {
        final Account account = (Account) SyncRequestFields.mAccountToSync.get(request);
        final String authority = (String) SyncRequestFields.mAuthority.get(request);
        final Bundle extras = (Bundle) SyncRequestFields.mExtras.get(request);
        final boolean isPeriodic = (boolean) SyncRequestFields.mIsPeriodic.get(request);
        final long runTimeSecs = (long) SyncRequestFields.mSyncRunTimeSecs.get(request);
        if (isSyncAllowed(user, account, authority)) {
            synchronized (this.activeSyncs) {
                final ArrayList pendingSyncs = this.findPendingSyncs(user, account, authority, extras);
                for (int size = pendingSyncs.size(), i = 0; i < size; ++i) {
                    final ActiveSync activeSync = (ActiveSync) pendingSyncs.get(i);
                    final ServiceInfo serviceInfo = activeSync.adapter.serviceInfo;
                    activeSync.service.syncHandler.sendMessage(activeSync.service.syncHandler.obtainMessage(5, (Object) activeSync));
                }
            }
            synchronized (syncStatusByUser) {
                final Map map = (Map) this.syncStatusByUser.get(user);
                if (map != null) {
                    final SyncStatus syncStatus = (SyncStatus) map.get(new CSyncRecordKey(account, authority));
                    if (syncStatus == null) {
                        return;
                    }
                    final SyncExtrasKey syncExtrasKey = new SyncExtrasKey(user, extras);
                    // A periodic entry is removed only when its stored period equals the request's
                    // run time. Stored 3600 with a request of 3600 removes it; stored 3600 with
                    // 1800 keeps it.
                    if (isPeriodic) {
                        final PeriodicSyncInfo periodicSyncInfo = (PeriodicSyncInfo) syncStatus.periodicSyncs.get(syncExtrasKey);
                        if (periodicSyncInfo != null && periodicSyncInfo.period == runTimeSecs) {
                            syncStatus.periodicSyncs.remove(syncExtrasKey);
                        }
                    } else {
                        // For one-off requests this removes the first queued key equal to the one
                        // built from this user and these extras; any further duplicates stay
                        // queued.
                        syncStatus.pendingRequests.remove(syncExtrasKey);
                    }
                }
            }
            // Also reached when the user has no map at all; only a missing record returns early
            // above, without persisting.
            persistSyncState();
            runPendingSyncs(false);
        }
    }

    /**
     * Calls each of the user's observers whose registered mask shares a bit with whichChange. With
     * a mask of 5, a change of 4 gives 4 & 5 = 4 and notifies, while a change of 2 gives 0 and is
     * skipped. An observer whose call throws RemoteException is dropped through the iterator,
     * which keeps the loop valid while the map shrinks. The values 1 and 4 used in this class
     * match ContentResolver's SYNC_OBSERVER_TYPE_SETTINGS and SYNC_OBSERVER_TYPE_ACTIVE.
     */
    public final void notifyStatusObservers(int user, int whichChange) {
        synchronized (statusObservers) {
            final Map<ISyncStatusObserver, Integer> map = (Map<ISyncStatusObserver, Integer>) statusObservers.get(user);
            if (map != null) {
                final Iterator<Map.Entry<ISyncStatusObserver, Integer>> iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    final Map.Entry<ISyncStatusObserver, Integer> entry = iterator.next();
                    if ((whichChange & (int) entry.getValue()) != 0x0) {
                        try {
                            entry.getKey().onStatusChanged(whichChange);
                        } catch (RemoteException ex) {
                            ex.printStackTrace();
                            iterator.remove();
                        }
                    }
                }
            }
        }
    }

    /**
     * Null observers, and users with no registered observers, are ignored. Removal relies on the
     * map finding an equal key.
     */
    @Override
    public final void unregisterStatusObserver(int user, ISyncStatusObserver isyncStatusObserver) {
        if (isyncStatusObserver != null) {
            synchronized (this.statusObservers) {
                final Map map = (Map) this.statusObservers.get(user);
                if (map != null) {
                    map.remove(isyncStatusObserver);
                }
            }
        }
    }

    /**
     * Returns the stored syncable value, or -1 when the user or the record is unknown. requestSync
     * and scheduleSyncRequest treat any negative value as a reason to queue an initialize request
     * first.
     */
    @Override
    public final int getIsSyncable(int user, Account account, String authority) {
        synchronized (this.syncStatusByUser) {
            final Map map = (Map) syncStatusByUser.get(user);
            if (map != null) {
                final SyncStatus syncStatus = (SyncStatus) map.get(new CSyncRecordKey(account, authority));
                if (syncStatus != null) {
                    return syncStatus.syncable;
                }
            }
            return -1;
        }
    }

    /**
     * Registering the same observer again for a user replaces its mask instead of adding a second
     * entry; null observers are ignored.
     */
    @Override
    public final void registerStatusObserver(int user, int whichChanges, ISyncStatusObserver isyncStatusObserver) {
        if (isyncStatusObserver != null) {
            synchronized (this.statusObservers) {
                Map map = (Map) this.statusObservers.get(user);
                if (map == null) {
                    map = new HashMap();
                    this.statusObservers.put(user, map);
                }
                map.put(isyncStatusObserver, whichChanges);
            }
        }
    }

    /**
     * Starts one sync. It stamps lastSyncTime and persists it, adds an ActiveSync to activeSyncs,
     * and tells change-type-4 observers. It then binds the adapter's service, with the ActiveSync
     * as the connection. Because the entry is added before binding, runPendingSyncs treats the
     * sync as running from this point on. If the bind fails or throws, the ActiveSync is closed.
     */
    public final void startSyncAdapter(SyncExtrasKey key, SyncStatus syncStatus, SyncAdapterEntry syncAdapter, long timestamp) {
        syncStatus.lastSyncTime = timestamp;
        persistSyncState();
        // The stored account is a SyncAccount, so a platform Account is rebuilt from its name and
        // type.
        SyncAccount syncAccount = syncStatus.key.account;
        ActiveSync activeSync = new ActiveSync(this, key.userId, syncAdapter, new Account(syncAccount.name, syncAccount.type), key.extras);
        synchronized (activeSyncs) {
            this.activeSyncs.add(activeSync);
        }
        SyncAdapterEntry adapterEntry = activeSync.adapter;
        notifyStatusObservers(activeSync.userId, 4);
        try {
            // A failure to acquire is printed, and the start carries on regardless.
            activeSync.lock.acquire();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Intent intent = new Intent("android.content.SyncAdapter");
        final ServiceInfo adapterInfo = adapterEntry.serviceInfo;
        intent.setComponent(new ComponentName(adapterInfo.packageName, adapterInfo.name));
        // Set before the bind attempt and cleared again below when binding does not succeed.
        activeSync.bound = true;
        boolean bindSuccess = false;
        try {
            final int userId = activeSync.userId;
            ServiceInfo serviceInfo = adapterEntry.serviceInfo;
            // When the entry carries no ServiceInfo, the intent is resolved for this user instead.
            if (serviceInfo == null) {
                ResolveInfo ri = ActivityManagerCache.getInstance().resolveService(intent, userId);
                serviceInfo = (ri != null) ? ri.serviceInfo : null;
            }
            if (serviceInfo != null) {
                // Installed packages are bound through their stub process.
                if (ActivityManagerCache.getInstance().isPackageInstalled(userId, serviceInfo.packageName)) {
                    intent = StubIntents.createServiceStubIntent(userId, ChaosActivityManagerService.getInstance().getOrCreateProcess(serviceInfo.packageName, serviceInfo.processName, true, userId, IntentUtils.describeService(serviceInfo, intent)), intent, serviceInfo);
                }
                // A null intent skips the bind, leaving bindSuccess false.
                if (intent != null) {
                    bindSuccess = CRuntime.appContext.bindService(intent, activeSync, Context.BIND_AUTO_CREATE);
                }
            }
        } catch (Exception ignored) {}
        // Exceptions from resolving, process creation or binding also arrive here with bindSuccess
        // false.
        if (!bindSuccess) {
            activeSync.bound = false;
        }
        if (!bindSuccess) {
            activeSync.close();
        }
    }

    /**
     * Rewrites sync/config.ini under the data directory in full from a single Parcel, so any
     * reader must take the fields in exactly this order. Only the outer user map is copied under
     * the lock; the per-user maps are then walked directly. Any failure is swallowed, and the
     * parcel is recycled and the stream closed in every case.
     */
    public final void persistSyncState() {
        final File syncDir = new File(StoragePaths.dataDir, "sync");
        FileUtils2.ensureDirectory(syncDir);
        final File configFile = new File(syncDir, "config.ini");
        final Parcel parcel = Parcel.obtain();
        FileOutputStream fileOutputStream = null;
        try {
            // Format version, then per user: record count, records and the user's sync flag.
            parcel.writeInt(1);
            final HashMap hashMap = new HashMap();
            synchronized (this.syncStatusByUser) {
                hashMap.putAll(this.syncStatusByUser);
            }
            parcel.writeInt(hashMap.size());
            for (final Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                final Integer userId = (Integer) entry.getKey();
                parcel.writeInt(userId);
                final Map map = (Map) entry.getValue();
                // The record count comes before the records, so a reader knows how many
                // writeToParcel blocks follow for this user.
                parcel.writeInt(map.values().size());
                for (final SyncStatus syncStatus : (Collection<SyncStatus>) map.values()) {
                    syncStatus.writeToParcel(parcel, 0);
                }
                // The flag comes from isUserSyncEnabled, so a user with no stored flag is written
                // as 1.
                parcel.writeInt(this.isUserSyncEnabled(userId) ? 1 : 0);
            }
            // Opening the stream truncates the old file; the whole marshalled parcel is then
            // written in one call.
            fileOutputStream = new FileOutputStream(configFile);
            fileOutputStream.write(parcel.marshall());
            fileOutputStream.close();
        } catch (Throwable ignored) {
        } finally {
            parcel.recycle();
            IoUtils.closeQuietly(fileOutputStream);
        }
    }

    /**
     * Starts at most one sync per call and returns as soon as it does. The pass is skipped when
     * any sync is active or no network is connected, and, for an unforced call, when a delayed
     * recheck (message 1) is already queued. Only adapters whose package has a process record in
     * the activity manager's plugin table are considered. For each record, a queued request goes
     * first. Failing that, the first due periodic entry runs. Failing that, an always-syncable
     * adapter gets an implicit run with empty extras once five minutes have passed since
     * lastSyncTime.
     */
    public final void runPendingSyncs(boolean forced) {
        if (!forced) {
            // An unforced call defers to the recheck already queued; forced callers such as
            // requestSync run the pass straight away.
            if (this.syncHandler.hasMessages(1)) {
                return;
            }
        }
        final long currentTimeMillis = System.currentTimeMillis();
        synchronized (this.activeSyncs) {
            if (this.activeSyncs.size() > 0) {
                return;
            }
        }
        final NetworkInfo activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return;
        }
        // Any queued recheck is cleared before the scan; the scan queues a new one for each user
        // it walks without starting a sync.
        this.syncHandler.removeMessages(1);
        final ChaosActivityManagerService activityManagerService = ChaosActivityManagerService.getInstance();
        // Package names from every process record across all users. An adapter whose package is
        // not among them is passed over, even when it is due.
        final HashSet<String> set = new HashSet<String>();
        synchronized (activityManagerService.pluginsByUser) {
            for (int size = activityManagerService.pluginsByUser.size(), i = 0; i < size; ++i) {
                final Iterator iterator = ((Map) activityManagerService.pluginsByUser.valueAt(i)).values().iterator();
                while (iterator.hasNext()) {
                    set.add(((ProcessRecord) iterator.next()).packageName);
                }
            }
        }

        synchronized (syncStatusByUser) {
            for (final Map.Entry entry : (Set<Map.Entry>) this.syncStatusByUser.entrySet()) {
                final Integer userId = (Integer) entry.getKey();
                final Map value = (Map) entry.getValue();
                // A forced pass ignores the per-user disable flag.
                final boolean shouldSync = forced || this.isUserSyncEnabled(userId);
                if (shouldSync) {
                    for (final SyncStatus syncStatus : (Collection<SyncStatus>) value.values()) {
                        // The same "accountType|authority" key that loadSyncAdapters stores
                        // entries under.
                        final SyncAdapterEntry adapterEntry = (SyncAdapterEntry) syncAdaptersByKey.get(syncStatus.key.account.type + "|" + syncStatus.key.authority);
                        if (adapterEntry != null && set.contains(adapterEntry.serviceInfo.packageName)) {
                            // Queued requests take priority: the periodic and always-syncable
                            // checks run only when the queue is empty.
                            if (syncStatus.pendingRequests.size() <= 0) {
                                for (final Map.Entry entry2 : (Set<Map.Entry>) syncStatus.periodicSyncs.entrySet()) {
                                    final PeriodicSyncInfo periodicSyncInfo = (PeriodicSyncInfo) entry2.getValue();
                                    if (periodicSyncInfo.nextRunTime <= currentTimeMillis) {
                                        // The next run is measured from now, not from the missed
                                        // due time: a 3600-second period gives now + 3,600,000 ms.
                                        periodicSyncInfo.nextRunTime = System.currentTimeMillis() + 1000L * periodicSyncInfo.period;
                                        this.startSyncAdapter((SyncExtrasKey) entry2.getKey(), syncStatus, adapterEntry, currentTimeMillis);
                                        return;
                                    }
                                }
                                // 300000 ms is five minutes: with lastSyncTime at 1,000,000, an
                                // always-syncable adapter qualifies once now passes 1,300,000.
                                if (adapterEntry.syncAdapterType.isAlwaysSyncable() && syncStatus.lastSyncTime + 300000L < currentTimeMillis) {
                                    this.startSyncAdapter(new SyncExtrasKey(userId, new Bundle()), syncStatus, adapterEntry, currentTimeMillis);
                                    return;
                                }
                                continue;
                            }
                            // The queue is first-in first-out, so an initialize request that
                            // requestSync queues before the caller's request runs first.
                            final SyncExtrasKey syncExtrasKey = (SyncExtrasKey) syncStatus.pendingRequests.remove(0);
                            if (syncExtrasKey != null) {
                                this.startSyncAdapter(syncExtrasKey, syncStatus, adapterEntry, currentTimeMillis);
                                return;
                            }
                        }
                    }
                    // Nothing to run now; check again in five minutes.
                    this.syncHandler.removeMessages(1);
                    this.syncHandler.sendMessageDelayed(this.syncHandler.obtainMessage(1), 300000L);
                }
            }
        }
    }

    /**
     * Collects the package of every registered adapter whose authority equals the given one,
     * across all account types. A package therefore appears once for each account type it
     * registers under that authority.
     */
    @Override
    public final String[] getSyncAdapterPackages(int userId, String authority) {
        final ArrayList<String> list = new ArrayList<String>();
        synchronized (this.syncAdaptersByKey) {
            for (final SyncAdapterEntry entry : (Collection<SyncAdapterEntry>) this.syncAdaptersByKey.values()) {
                if (entry != null && entry.syncAdapterType.authority.equals(authority)) {
                    list.add(entry.serviceInfo.packageName);
                }
            }
        }
        final String[] array = new String[list.size()];
        list.toArray(array);
        return array;
    }

    /**
     * Allows a pair only when an adapter is registered under "accountType|authority" and its
     * package is installed for the user. Accounts whose type equals the string literal are refused
     * unless gmsEnabled is set. The map lookup holds the lock, but the install check runs after
     * the lock is released.
     */
    public final boolean isSyncAllowed(int userId, Account account, String authority) {
        SyncAdapterEntry syncAdapterEntry;
        synchronized (this.syncAdaptersByKey) {
            syncAdapterEntry = (SyncAdapterEntry) this.syncAdaptersByKey.get(account.type + "|" + authority);
        }
        return (GoogleServicesFilter.gmsEnabled || !"com.google".equals(account.type)) && syncAdapterEntry != null && ActivityManagerCache.getInstance().isPackageInstalled(userId, syncAdapterEntry.serviceInfo.packageName);
    }

    /**
     * Adds the observer under the uri together with the caller's uid and user, watching
     * descendants when notifyForDescendents is set. A null uri or observer goes to
     * throwIllegalArgument instead.
     */
    @Override
    public final void registerContentObserver(Uri uri, boolean notifyForDescendents, IContentObserver contentObserver, int userId) {
        if (contentObserver != null && uri != null) {
            // Read here, before any identity clearing, so it names the binder caller.
            final int uid = Binder.getCallingUid();
            Binder.getCallingPid();
            synchronized (this.observers) {
                final ContentObserverTree observerTree = this.observers;
                observerTree.addObserver(uri, 0, contentObserver, notifyForDescendents, observerTree, uid, userId);
            }
            return;
        }
        MultiPurposeHandler.throwIllegalArgument("You must pass a valid uri and observer");
    }

    /**
     * Collects matching registrations under the observers lock, then calls them with the lock
     * released and the calling identity cleared. The identity is restored in finally, even if a
     * callback throws something uncaught. A null uri goes to ErrorReporter.fail instead.
     */
    @Override
    public final void notifyChange(Uri uri, IContentObserver contentObserver, boolean observerWantsSelfNotifications, int flags, int userId) {
        if (uri != null) {
            final long clearCallingIdentity = Binder.clearCallingIdentity();
            final ArrayList<ObserverRegistration> list = new ArrayList<ObserverRegistration>();
            try {
                synchronized (this.observers) {
                    this.observers.collectObservers(uri, 0, contentObserver, observerWantsSelfNotifications, flags, list, userId);
                }
                this.observers.observerEntries.size();
                for (int size = list.size(), i = 0; i < size; ++i) {
                    final ObserverRegistration observerRegistration = list.get(i);
                    try {
                        observerRegistration.observer.onChange(observerRegistration.selfChange, uri, 0);
                    } catch (RemoteException ex) {
                        // A dead observer is removed from the tree node it was found in. Matching
                        // is by binder identity, so every entry in that node for the same binder
                        // goes.
                        synchronized (this.observers) {
                            final IBinder asBinder = observerRegistration.observer.asBinder();
                            final Iterator iterator = observerRegistration.node.observerEntries.iterator();
                            while (iterator.hasNext()) {
                                if (((ObserverEntry) iterator.next()).observer.asBinder() == asBinder) {
                                    iterator.remove();
                                }
                            }
                        }
                    } catch (NoSuchMethodError noSuchMethodError) {
                        // Observers without the three-argument onChange get the two-argument one.
                        try {
                            // Looks only at methods declared on the observer's own class; a
                            // missing method or a failed call is ignored, and the next observer is
                            // tried.
                            final Method declaredMethod = observerRegistration.observer.getClass().getDeclaredMethod("onChange", Boolean.TYPE, Uri.class);
                            if (declaredMethod != null) {
                                declaredMethod.setAccessible(true);
                                declaredMethod.invoke(observerRegistration.observer, observerRegistration.selfChange, uri);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            } finally {
                Binder.restoreCallingIdentity(clearCallingIdentity);
            }
            return;
        }
        ErrorReporter.fail("Uri must not be null");
    }

    /**
     * Stores the per-user flag, then persists it and tells change-type-1 observers. Only enabling
     * triggers a scheduling pass, and that pass is unforced, so a queued recheck suppresses it.
     */
    @Override
    public final void setUserSyncEnabled(int userId, boolean isEnabled) {
        synchronized (userSyncEnabled) {
            userSyncEnabled.put(userId, isEnabled);
        }
        if (isEnabled) {
            runPendingSyncs(false);
        }
        persistSyncState();
        notifyStatusObservers(userId, 1);
    }

    /**
     * A null observer goes to throwIllegalArgument; otherwise the tree removes it while its lock
     * is held.
     */
    @Override
    public final void unregisterContentObserver(IContentObserver contentObserver) {
        if (contentObserver != null) {
            synchronized (this.observers) {
                this.observers.removeObserver(contentObserver);
                return;
            }
        }
        MultiPurposeHandler.throwIllegalArgument("You must pass a valid observer");
    }

    /**
     * Queues a one-off request for the pair, creating the user map and the record if needed, then
     * persists and runs a forced pass. While the record's syncable value is still negative, an
     * initialize request (extras with "initialize" set to true) is queued first, but only if an
     * equal one is not already waiting. The caller's request itself is appended with no duplicate
     * check.
     */
    @Override
    public final void requestSync(int userId, Account account, String authority, Bundle bundle) {
        if (isSyncAllowed(userId, account, authority)) {
            synchronized (this.syncStatusByUser) {
                final CSyncRecordKey key = new CSyncRecordKey(account, authority);
                Map syncStatusMap;
                if ((syncStatusMap = (Map) this.syncStatusByUser.get(userId)) == null) {
                    syncStatusMap = new HashMap();
                    this.syncStatusByUser.put(userId, syncStatusMap);
                }
                SyncStatus syncStatus = (SyncStatus) syncStatusMap.get(key);
                if (syncStatus == null) {
                    syncStatus = new SyncStatus(account, authority);
                    syncStatusMap.put(key, syncStatus);
                }
                // getIsSyncable takes the same lock again, which Java monitors allow for the
                // thread that already holds it.
                if (this.getIsSyncable(userId, account, authority) < 0) {
                    final Bundle initBundle = new Bundle();
                    initBundle.putBoolean("initialize", true);
                    if (!syncStatus.pendingRequests.contains(new SyncExtrasKey(userId, initBundle))) {
                        syncStatus.pendingRequests.add(new SyncExtrasKey(userId, initBundle));
                    }
                }
                syncStatus.pendingRequests.add(new SyncExtrasKey(userId, bundle));
                this.persistSyncState();
                this.runPendingSyncs(true);
            }
        }
    }

    /**
     * For each resolved service, loads its "android.content.SyncAdapter" metadata. When the root
     * element is sync-adapter and parsing yields a type, a new entry goes under
     * "accountType|authority" into both the caller's map and syncAdaptersByKey, each as its own
     * SyncAdapterEntry object. A later service with the same key overwrites an earlier one.
     * Failures for one service are printed and the loop moves on, and a null list does nothing.
     */
    public final void loadSyncAdapters(HashMap syncAdaptersMap, List resolveInfoList) {
        synchronized (this.syncAdaptersByKey) {
            if (resolveInfoList != null) {
                for (final ResolveInfo resolveInfo : (List<ResolveInfo>) resolveInfoList) {
                    try {
                        final XmlPullParser parser = resolveInfo.serviceInfo.loadXmlMetaData(CRuntime.appContext.getPackageManager(), "android.content.SyncAdapter");
                        if (parser == null) {
                            continue;
                        }
                        final AttributeSet attrs = Xml.asAttributeSet(parser);
                        int eventType;
                        // Advances to the first START_TAG (2) or to END_DOCUMENT (1), so getName
                        // below sees the root element or null.
                        do {
                            eventType = parser.next();
                        } while (eventType != 1 && eventType != 2);
                        if ("sync-adapter".equals(parser.getName())) {
                            SyncAdapterType syncAdapterType;
                            SyncAdapterEntry adapterEntry;
                            SyncAdapterEntry adapterEntryCopy;
                            final Resources resourcesForApplication = CRuntime.appContext.getPackageManager().getResourcesForApplication(resolveInfo.serviceInfo.applicationInfo);
                            final String packageName = resolveInfo.serviceInfo.packageName;
                            syncAdapterType = parseSyncAdapterType(resourcesForApplication, attrs);
                            if (syncAdapterType != null) {
                                final String key = syncAdapterType.accountType + "|" + syncAdapterType.authority;
                                adapterEntry = new SyncAdapterEntry(syncAdapterType, resolveInfo.serviceInfo);
                                syncAdaptersMap.put(key, adapterEntry);
                                adapterEntryCopy = new SyncAdapterEntry(syncAdapterType, resolveInfo.serviceInfo);
                                syncAdaptersByKey.put(key, adapterEntryCopy);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * True while a started sync for this user, account and authority is in activeSyncs; extras are
     * not compared.
     */
    @Override
    public final boolean isSyncing(int userId, Account account, String authority) {
        synchronized (this.activeSyncs) {
            try {
                for (int size = this.activeSyncs.size(), i = 0; i < size; ++i) {
                    final ActiveSync activeSync = (ActiveSync) this.activeSyncs.get(i);
                    if (activeSync.userId == userId && activeSync.syncInfo.account.equals(account) && activeSync.syncInfo.authority.equals(authority)) {
                        return true;
                    }
                }
                return false;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Works like requestSync, but takes its fields from a SyncRequest through reflected field
     * handles. A periodic request replaces any periodic entry with the same extras by a new
     * PeriodicSyncInfo for runTimeSecs, and a one-off request is appended to the queue. The
     * syncable value that decides whether to queue an initialize request is read before the lock
     * is taken.
     */
    @Override
    public final void scheduleSyncRequest(int userId, SyncRequest syncRequest) {
        final Account account = (Account) SyncRequestFields.mAccountToSync.get(syncRequest);
        final String authority = (String) SyncRequestFields.mAuthority.get(syncRequest);
        final Bundle extras = (Bundle) SyncRequestFields.mExtras.get(syncRequest);
        final boolean isPeriodic = (boolean) SyncRequestFields.mIsPeriodic.get(syncRequest);
        final long runTimeSecs = (long) SyncRequestFields.mSyncRunTimeSecs.get(syncRequest);
        if (isSyncAllowed(userId, account, authority)) {
            final SyncExtrasKey syncExtrasKey = new SyncExtrasKey(userId, extras);
            PeriodicSyncInfo periodicSyncInfo = null;
            if (isPeriodic) {
                periodicSyncInfo = new PeriodicSyncInfo(runTimeSecs);
            }
            final int syncable = this.getIsSyncable(userId, account, authority);
            synchronized (this.syncStatusByUser) {
                Map syncStatusMap;
                if ((syncStatusMap = (Map) this.syncStatusByUser.get(userId)) == null) {
                    syncStatusMap = new HashMap();
                    this.syncStatusByUser.put(userId, syncStatusMap);
                }
                final CSyncRecordKey key = new CSyncRecordKey(account, authority);
                SyncStatus syncStatus;
                if ((syncStatus = (SyncStatus) syncStatusMap.get(key)) == null) {
                    syncStatus = new SyncStatus(account, authority);
                    syncStatusMap.put(key, syncStatus);
                }
                if (syncable < 0) {
                    final Bundle bundle = new Bundle();
                    bundle.putBoolean("initialize", true);
                    if (!syncStatus.pendingRequests.contains(new SyncExtrasKey(userId, bundle))) {
                        syncStatus.pendingRequests.add(new SyncExtrasKey(userId, bundle));
                    }
                }
                if (isPeriodic) {
                    syncStatus.periodicSyncs.put(syncExtrasKey, periodicSyncInfo);
                } else {
                    syncStatus.pendingRequests.add(syncExtrasKey);
                }
                this.persistSyncState();
                this.runPendingSyncs(true);
            }
        }
    }

    /**
     * Merges this service's running syncs for the user with the host's own list from
     * ContentResolver.getCurrentSyncs, placing its own entries first.
     */
    @Override
    public final ArrayList getCurrentSyncs(int userId) {
        final ArrayList<SyncInfo> list = new ArrayList<SyncInfo>();
        synchronized (this.activeSyncs) {
            for (int size = this.activeSyncs.size(), i = 0; i < size; ++i) {
                final ActiveSync activeSync = (ActiveSync) this.activeSyncs.get(i);
                if (activeSync.userId == userId) {
                    list.add(activeSync.syncInfo);
                }
            }
        }
        final List<SyncInfo> currentSyncs = ContentResolver.getCurrentSyncs();
        if (currentSyncs != null) {
            list.addAll(currentSyncs);
        }
        return list;
    }

    /**
     * Matches running syncs on user, account and the adapter's authority. A null bundle matches
     * any extras; otherwise SyncStatus.extrasEquals decides. It takes no lock, so callers hold
     * activeSyncs, as both callers here do.
     */
    public final ArrayList findPendingSyncs(int userId, Account account, String authority, Bundle bundle) {
        final ArrayList<ActiveSync> list = new ArrayList<ActiveSync>();
        for (int size = this.activeSyncs.size(), i = 0; i < size; ++i) {
            final ActiveSync activeSync = (ActiveSync) this.activeSyncs.get(i);
            if (userId == activeSync.userId && activeSync.account.equals(account) && activeSync.adapter.syncAdapterType.authority.equals(authority) && (bundle == null || SyncStatus.extrasEquals(activeSync.extras, bundle))) {
                list.add(activeSync);
            }
        }
        return list;
    }

    /**
     * Creates the record if needed, stores the value and derives enabled from it: 1 enables, while
     * 0 or -1 disable. It then persists, runs a forced pass and notifies change-type-1 observers,
     * all while holding the lock, and it does not call isSyncAllowed.
     */
    @Override
    public final void setIsSyncable(int userId, Account account, String authority, int syncable) {
        final CSyncRecordKey key = new CSyncRecordKey(account, authority);
        synchronized (this.syncStatusByUser) {
            Map syncStatusMap;
            if ((syncStatusMap = (Map) this.syncStatusByUser.get(userId)) == null) {
                syncStatusMap = new HashMap();
                this.syncStatusByUser.put(userId, syncStatusMap);
            }
            SyncStatus syncStatus;
            if ((syncStatus = (SyncStatus) syncStatusMap.get(key)) == null) {
                syncStatus = new SyncStatus(account, authority);
                syncStatusMap.put(key, syncStatus);
            }
            syncStatus.syncable = syncable;
            syncStatus.enabled = (syncable > 0);
            this.persistSyncState();
            this.runPendingSyncs(true);
            this.notifyStatusObservers(userId, 1);
        }
    }

    /**
     * A user with no stored flag counts as enabled; persistSyncState writes that default as 1, and
     * runPendingSyncs schedules such users.
     */
    @Override
    public final boolean isUserSyncEnabled(int userId) {
        final Boolean enabled;
        synchronized (this.userSyncEnabled) {
            enabled = (Boolean) this.userSyncEnabled.get(userId);
        }
        if (enabled != null) {
            return (boolean) enabled;
        }
        return true;
    }
}
