/*
 * Mirrors notifications posted by hosted apps into the host's system NotificationManager,
 * rewriting ids, tags and channels so that notifications from several packages and users can share
 * one host process. postNotification maps each caller (package, id, tag) key to a host-side record
 * and stores a copy in the shared notification database. When a component is supplied, it also
 * shows the notification as an ongoing notification bound to that component; the cancel methods
 * undo this through the same maps. Per-user lists of blocked packages are loaded from a parcel
 * file in the constructor and rewritten whole whenever setNotificationForbidden changes them.
 * Where a method holds both componentsById and notificationRecords, it locks componentsById first.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.SparseArray;

import com.welrovex.chaos.host.notification.CNotificationProxyReceiver;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.stub.StubNotificationPendingActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChaosNotificationManager extends NotificationManagerStub {
    /**
     * Lazily created singleton; getInstance publishes it under the class lock.
     */
    public static ChaosNotificationManager instance;
    /**
     * Counter for the host ids of untagged notifications; it is incremented before use, so the
     * first untagged notification gets 100001.
     */
    public int nextId = 100000;
    /**
     * Maps a NotificationKey (caller package, caller id, caller tag) to the NotificationRecord
     * holding the host-side id and tag; every access is synchronized on this map.
     */
    public final HashMap notificationRecords;
    public final NotificationManager systemNotificationManager = (NotificationManager) CRuntime.appContext.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Shared DatabaseHelper singleton that keeps posted notification entries; the constructor
     * takes it, or creates it if it does not exist yet.
     */
    public final DatabaseHelper notificationDb;
    /**
     * Maps a user id to the set of package names whose notifications are blocked, mirrored in the
     * forbid.cfg file and guarded by its own lock.
     */
    public final HashMap forbiddenTags = new HashMap();
    /**
     * Maps a host notification id to the ComponentKeys of the components that posted under it; the
     * cancel methods treat ids present here as component-bound.
     */
    public final SparseArray componentsById;
    /**
     * Broadcast receiver for proxied notification actions, registered once on first need in
     * getPendingIntent.
     */
    public StorageNotificationReceiver proxyReceiver;

    public ChaosNotificationManager() {
        this.attachInterface(this, "com.welrovex.chaos.host.ICNotificationManager");
        this.notificationRecords = new HashMap();
        this.componentsById = new SparseArray();
        DatabaseHelper db;
        // Creates the shared DatabaseHelper under its class lock if no other caller has done so
        // yet, giving it an empty entry map and list.
        synchronized (DatabaseHelper.class) {
            db = DatabaseHelper.instance;
            if (db == null) {
                db = new DatabaseHelper((byte) 0, false);
                db.entries = new HashMap();
                db.entryList = new ArrayList();
                DatabaseHelper.instance = db;
            }
        }
        this.notificationDb = db;
        File notificationDir = new File(StoragePaths.systemDir, "notification");
        FileUtils2.ensureDirectory(notificationDir);
        File configFile = new File(notificationDir, "forbid.cfg");
        // Without a config file, no package starts out blocked.
        if (configFile.exists()) {
            Parcel parcel = Parcel.obtain();
            FileInputStream stream = null;

            try {
                try {
                    stream = new FileInputStream(configFile);
                    // The whole file is read in one call; if fewer bytes come back than the file
                    // length, parsing is skipped and the map stays empty.
                    int length = (int)configFile.length();
                    byte[] data = new byte[length];
                    int read = stream.read(data);
                    stream.close();
                    if (read == length) {
                        parcel.unmarshall(data, 0, length);
                        parcel.setDataPosition(0);
                        // Leading version marker
                        parcel.readInt();
                        // The layout read here matches what setNotificationForbidden writes: user
                        // count, then for each user its id, package count and package names.
                        synchronized (this.forbiddenTags) {
                            this.forbiddenTags.clear();
                            int userCount = parcel.readInt();

                            for(int i = 0; i < userCount; ++i) {
                                int userId = parcel.readInt();
                                int packageCount = parcel.readInt();
                                HashSet packages = new HashSet();
                                this.forbiddenTags.put(userId, packages);

                                for(int j = 0; j < packageCount; ++j) {
                                    packages.add(parcel.readString());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // On a malformed or unreadable file the constructor still completes, keeping
                    // whatever entries were read before the failure; the finally block still
                    // recycles the parcel and closes the stream.
                    e.printStackTrace();
                    return;
                }
            } finally {
                parcel.recycle();
                IoUtils.closeQuietly(stream);
            }
        }
    }

    /**
     * Double-checked lazy creation: the unlocked read is repeated under the class lock so that
     * only one instance is built.
     */
    public static ChaosNotificationManager getInstance() {
        ChaosNotificationManager manager = instance;
        if (manager == null) {
            synchronized(ChaosNotificationManager.class) {
                manager = instance;
                if (manager == null) {
                    manager = new ChaosNotificationManager();
                    instance = manager;
                }
            }
        }

        return manager;
    }

    /**
     * Returns the host-side record for the caller's (package, id, tag), creating it on the first
     * post; reposting the same key reuses the record and its host id. Untagged notifications get a
     * fresh id from nextId. Tagged ones keep their id but get a tag that embeds package, tag and
     * id, so the pair stays unique across packages.
     */
    @Override
    public final NotificationRecord postNotification(String packageName, int id, String tag, Notification notification, ComponentName component, IBinder token) {
        NotificationKey key = new NotificationKey(packageName, id, tag);
        NotificationRecord record;
        synchronized(this.notificationRecords) {
            NotificationRecord existing = (NotificationRecord)this.notificationRecords.get(key);
            record = existing;
            if (existing == null) {
                if (tag == null) {
                    ++this.nextId;
                    id = this.nextId;
                } else {
                    // Example: package "com.a", tag "msg" and id 5 give host tag "com.a_msg_5"
                    // with host id 5.
                    tag = String.format("%s_%s_%d", packageName, tag, id);
                }

                record = new NotificationRecord();
                record.id = id;
                record.tag = tag;
                this.notificationRecords.put(key, record);
            }
        }

        // A null notification only creates or fetches the record; nothing is shown or stored.
        if (notification != null) {
            synchronized(this.componentsById) {
                ArrayList components = (ArrayList)this.componentsById.get(record.id);
                // A component list is created only when a component is given, so posts without a
                // component never make their id component-bound.
                if (components == null && component != null) {
                    components = new ArrayList();
                    this.componentsById.put(record.id, components);
                }

                if (components != null && component != null) {
                    ComponentKey componentKey = new ComponentKey();
                    componentKey.component = component;
                    if (!components.contains(componentKey)) {
                        components.add(componentKey);
                    }
                }

                // Every other host id already bound to this component is cancelled and unbound,
                // leaving record.id as the only id bound to it.
                if (component != null) {
                    this.cancelStaleNotifications(component, record.id);
                }
            }

            if (component != null) {
                // Bit 64 is FLAG_FOREGROUND_SERVICE and bit 2 is FLAG_ONGOING_EVENT; clearing 16
                // (FLAG_AUTO_CANCEL) keeps a tap from dismissing the notification.
                notification.flags |= 66;
                notification.flags &= -17;
            }

            try {
                if (component != null) {
                    // Bit 64 is cleared again and bit 2 kept, so the notification shows as ongoing
                    // but not as a foreground-service notification; it is posted under the host id
                    // with no tag.
                    notification.flags = notification.flags & -65 | 2;
                    this.systemNotificationManager.notify(record.id, notification);
                }

                // Every non-null notification is added to the database, whether or not it was
                // shown; the entry key joins package, host id and host tag with "|".
                DatabaseHelper db = this.notificationDb;
                Handler mainHandler = CRuntime.mainHandler;
                int recordId = record.id;
                String recordTag = record.tag;
                NotificationEntry entry = new NotificationEntry();
                entry.postTime = 0L;
                entry.packageName = packageName;
                entry.id = recordId;
                entry.tag = recordTag;
                entry.notification = notification;
                entry.key = String.format("%s|%d|%s", packageName, recordId, recordTag);
                entry.postTime = System.currentTimeMillis();
                db.addEntry(entry);
            } catch (Exception e) {
                e.printStackTrace();
                return record;
            }
        }

        return record;
    }

    /**
     * Searches the host's own channel groups linearly for the id; an empty or null id, or no
     * groups at all, gives false.
     */
    @Override
    public final boolean hasChannelGroup(String groupId) {
        if (!TextUtils.isEmpty(groupId)) {
            List groups = this.systemNotificationManager.getNotificationChannelGroups();
            if (groups != null) {
                Iterator iterator = groups.iterator();

                while(iterator.hasNext()) {
                    NotificationChannelGroup group = (NotificationChannelGroup)iterator.next();
                    if (TextUtils.equals(groupId, group.getId())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Reverse lookup from a host id and tag back to the caller: scans all records for one with
     * that host id and tag under the given package. The returned key carries the caller's id but
     * the host tag; null means no match.
     */
    @Override
    public final NotificationKey findRecordKey(int id, String tag, String packageName) {
        synchronized(this.notificationRecords) {
        Iterator iterator = this.notificationRecords.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            NotificationRecord record = (NotificationRecord)entry.getValue();
            int recordId = record.id;
            String recordTag = record.tag;
            if (recordId == id && TextUtils.equals(recordTag, tag)) {
                if (TextUtils.equals(((NotificationKey)entry.getKey()).packageName, packageName)) {
                    NotificationKey key = (NotificationKey)entry.getKey();
                    return new NotificationKey(key.packageName, key.id, recordTag);
                }
            }
        }
        }

        return null;
    }

    /**
     * On API 26 and up, returns a rebuilt copy of the notification on a channel the host can use.
     * It returns null when nothing applies: older releases, null input, an empty channel while the
     * host targets below 26, or any failure. A named channel is prefixed with the app's label; an
     * unnamed one is moved to a shared default channel shaped from the notification's own
     * settings.
     */
    @Override
    public final Notification ensureChannel(int userId, String packageName, Notification notification) {
        if (notification != null) {
            if (VersionUtils.isAtLeastO()) {
                Context appContext = CRuntime.appContext;
                String channelId = notification.getChannelId();
                if (!TextUtils.isEmpty(channelId)) {
                    try {
                        // The label comes from the hosted package's ApplicationInfo, looked up
                        // through the host's PackageManager; a missing package throws and leads to
                        // null.
                        String label = appContext.getPackageManager().getApplicationInfo(packageName, 0).loadLabel(appContext.getPackageManager()).toString();
                        String prefixedChannelId = channelId;
                        // Example: label "Mail" and channel "inbox" give "Mail_inbox"; an id
                        // already starting with "Mail_" is kept as is.
                        if (!channelId.startsWith(label + "_")) {
                            prefixedChannelId = StringUtils.concat(label, "_", channelId);
                        }

                        // The builder is recovered through a reflection helper, so the
                        // notification's content is kept and only the channel id changes.
                        Notification.Builder builder = ref.android.app.Notification.Builder.recoverBuilder.invoke(appContext, notification);
                        builder.setChannelId(prefixedChannelId);
                        return builder.build();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }

                // The default channel is used only when the host itself targets API 26 or later.
                if (appContext.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                    NotificationManager manager = this.systemNotificationManager;
                    // An existing default channel is reused; its description and settings are set
                    // again before it is registered again below.
                    NotificationChannel existing = manager.getNotificationChannel("Chaos_Default_Channel");
                    NotificationChannel channel = existing;
                    if (existing == null) {
                        channel = new NotificationChannel("Chaos_Default_Channel", "Chaos分身默认通知", NotificationManager.IMPORTANCE_HIGH);
                    }

                    channel.setDescription("Chaos分身的默认通知渠道，用于其内部分身应用Notification的渠道ID为空时，做为默认的渠道。");
                    // Flag 1 is FLAG_SHOW_LIGHTS and default 4 is DEFAULT_LIGHTS; either one turns
                    // lights on, using the notification's LED colour when it is non-zero.
                    if ((notification.flags & 1) == 0 && (notification.defaults & 4) == 0) {
                        channel.enableLights(false);
                    } else {
                        channel.enableLights(true);
                        if (notification.ledARGB != 0) {
                            channel.setLightColor(notification.ledARGB);
                        }
                    }

                    // Default 2 is DEFAULT_VIBRATE; an explicit vibrate pattern is copied onto the
                    // channel.
                    if (notification.vibrate == null && (notification.defaults & 2) == 0) {
                        channel.enableVibration(false);
                    } else {
                        channel.enableVibration(true);
                        if (notification.vibrate != null) {
                            channel.setVibrationPattern(notification.vibrate);
                        }
                    }

                    // Default 1 is DEFAULT_SOUND; a notification with no sound makes the channel
                    // low importance, otherwise high, with its sound URI redirected for the given
                    // user.
                    if (notification.sound == null && (notification.defaults & 1) == 0) {
                        channel.setImportance(NotificationManager.IMPORTANCE_LOW);
                    } else {
                        channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
                        if (notification.sound != null) {
                            channel.setSound(IntentUtils.redirectUri(notification.sound, userId), notification.audioAttributes);
                        }
                    }

                    // Registers or updates the channel before the notification is moved onto it.
                    manager.createNotificationChannel(channel);
                    Notification.Builder builder = ref.android.app.Notification.Builder.recoverBuilder.invoke(appContext, notification);
                    builder.setChannelId("Chaos_Default_Channel");
                    return builder.build();
                }

                return null;
            }
        }

        return null;
    }

    /**
     * Empty or null ids return null without querying the system.
     */
    @Override
    public final NotificationChannel getChannelById(String channelId) {
        return TextUtils.isEmpty(channelId) ? null : this.systemNotificationManager.getNotificationChannel(channelId);
    }

    /**
     * Adds a package to the user's blocked set or removes it, and rewrites the whole config file
     * from the current map only if the set actually changed. Blocking an already blocked package,
     * or unblocking one that is not blocked, writes nothing.
     */
    @Override
    public final void setNotificationForbidden(int userId, String packageName, boolean forbidden) {
        boolean changed = false;
        synchronized(this.forbiddenTags) {
            Set packages = (Set)this.forbiddenTags.get(userId);
            boolean result;
            if (forbidden) {
                result = false;
                if (packages == null) {
                    packages = new HashSet();
                    this.forbiddenTags.put(userId, packages);
                }

                if (!packages.contains(packageName)) {
                    packages.add(packageName);
                    result = true;
                }

                changed = result;
            } else {
                result = changed;
                // A set emptied here stays in the map and is written with a package count of zero.
                if (packages != null) {
                    result = changed;
                    if (packages.contains(packageName)) {
                        packages.remove(packageName);
                        result = true;
                    }
                }

                changed = result;
            }
        }

        if (changed) {
            File notificationDir = new File(StoragePaths.systemDir, "notification");
            FileUtils2.ensureDirectory(notificationDir);
            File configFile = new File(notificationDir, "forbid.cfg");
            Parcel parcel = Parcel.obtain();
            // Version marker, then per user: user id, package count, package names
            parcel.writeInt(1);
            FileOutputStream stream = null;
            // The map is locked again for the snapshot, so the file reflects the map at write
            // time, including changes other callers made after this update.
            synchronized (this.forbiddenTags) {
                Iterator iterator = this.forbiddenTags.entrySet().iterator();
                parcel.writeInt(this.forbiddenTags.size());
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    parcel.writeInt((Integer) entry.getKey());
                    Set packages = (Set)entry.getValue();
                    parcel.writeInt(packages.size());
                    Iterator packageIterator = packages.iterator();

                    while (packageIterator.hasNext()) {
                        parcel.writeString((String) packageIterator.next());
                    }
                }
            }


            try {
                stream = new FileOutputStream(configFile);
                stream.write(parcel.marshall());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                parcel.recycle();
                IoUtils.closeQuietly(stream);
            }
        }

    }

    /**
     * Cancels every record of the package except those whose host id is component-bound. Each one
     * loses its system notification (cancelled by host tag and id), its database entry and its
     * record.
     */
    @Override
    public final void cancelPackageNotifications(String packageName) {
        // The component-bound ids are copied under the componentsById lock, and that lock is
        // released before the records are scanned.
        HashSet componentIds = new HashSet();
        SparseArray components = this.componentsById;
        synchronized(components) {
            for(int i = 0; i < this.componentsById.size(); ++i) {
                componentIds.add(this.componentsById.keyAt(i));
            }
        }

        HashMap records = this.notificationRecords;
        synchronized(records) {
            Iterator iterator = this.notificationRecords.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                NotificationKey key = (NotificationKey)entry.getKey();
                NotificationRecord record = (NotificationRecord)entry.getValue();
                if (TextUtils.equals(packageName, key.packageName) && !componentIds.contains(record.id)) {
                    this.systemNotificationManager.cancel(record.tag, record.id);
                    this.notificationDb.removeEntry(packageName, record.id, record.tag);
                    // Removing through the iterator keeps the scan over the map valid.
                    iterator.remove();
                }
            }

        }
    }

    /**
     * A package is blocked if its plugin info marks it independent with flag bit 2 set, or if it
     * is in the user's blocked set; a package with no plugin info is never blocked.
     */
    @Override
    public final boolean isForbidden(int userId, String pkg) {
        ActivityManagerCache.getInstance();
        PluginLiteInfo info = ActivityManagerCache.getPluginInfo(userId, pkg);
        if (info == null) return false;
        if (info.independent && (info.flags & 2) != 0) return true;
        synchronized (this.forbiddenTags) {
            Set packages = (Set) this.forbiddenTags.get(userId);
            return packages != null && packages.contains(pkg);
        }
    }

    /**
     * Handles a cancel from the caller. An untagged, component-bound notification is taken down by
     * its host id and its record is kept. Otherwise only the database entries for this
     * notification that carry FLAG_AUTO_CANCEL (16) are dropped, and the record is removed only
     * when at least one entry was.
     */
    public final void cancelNotification(int id, String packageName, String tag) {
        NotificationKey key = new NotificationKey(packageName, id, tag);
        NotificationRecord record;
        synchronized(this.notificationRecords) {
            record = (NotificationRecord)this.notificationRecords.get(key);
        }

        if (record != null) {
            if (tag == null) {
                synchronized(this.componentsById) {
                    if (this.componentsById.indexOfKey(record.id) >= 0) {
                        this.systemNotificationManager.cancel(record.id);
                        return;
                    }
                }
            }

            DatabaseHelper db = this.notificationDb;
            int recordId = record.id;
            String recordTag = record.tag;
            ArrayList removed = new ArrayList();
            // The entries map is iterated under its own lock, matching entries by package, host id
            // and host tag.
            synchronized ((HashMap) db.entries) {
                Iterator iterator = ((HashMap) db.entries).entrySet().iterator();

                // Drop stored entries of this notification that are auto-cancel
                while (iterator.hasNext()) {
                    NotificationEntry entry = (NotificationEntry) ((Map.Entry) iterator.next()).getValue();
                    if (TextUtils.equals(entry.packageName, packageName)) {
                        if (entry.id == recordId) {
                            if (TextUtils.equals(entry.tag, recordTag)) {
                                if ((entry.notification.flags & 16) != 0) {
                                    removed.add(entry);
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
            }

            // The database is persisted only when something was removed.
            if (removed.size() > 0) {
                db.persist();
                synchronized(this.notificationRecords) {
                    this.notificationRecords.remove(key);
                    return;
                }
            }
        }

    }

    /**
     * Must be called with componentsById locked, as postNotification does. Cancels and unbinds
     * every other host id whose component list contains this component, and drops the first record
     * found with each such id.
     */
    public final void cancelStaleNotifications(ComponentName component, int keepId) {
        ComponentKey componentKey = new ComponentKey(component);
        ArrayList staleIds = new ArrayList();

        // Ids are collected before any removal, since removing from the SparseArray while walking
        // it by index would shift later entries.
        for(int i = 0; i < this.componentsById.size(); ++i) {
            int id = this.componentsById.keyAt(i);
            if (id != keepId) {
                ArrayList components = (ArrayList)this.componentsById.valueAt(i);
                if (components != null && components.contains(componentKey)) {
                    staleIds.add(id);
                }
            }
        }

        for(int i = 0; i < staleIds.size(); ++i) {
            int staleId = (Integer)staleIds.get(i);
            synchronized(this.notificationRecords) {
                NotificationKey staleKey = null;
                Iterator iterator = this.notificationRecords.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    if (((NotificationRecord)entry.getValue()).id == staleId) {
                        staleKey = (NotificationKey)entry.getKey();
                        break;
                    }
                }

                if (staleKey != null) {
                    this.notificationRecords.remove(staleKey);
                }
            }

            // The system notification is cancelled by id only, matching how component
            // notifications are posted without a tag.
            this.systemNotificationManager.cancel(staleId);
            this.componentsById.remove(staleId);
        }

    }

    /**
     * Builds the PendingIntent that stands in for one of a hosted notification's intents. Types 1
     * and 4 become a broadcast handled by the lazily registered proxy receiver; all other types
     * launch a stub activity. Both carry the original PendingIntent, id, tag, position and package
     * as extras, and null is returned on failure.
     */
    @Override
    public final PendingIntent getPendingIntent(int userId, String packageName, int notificationId, String tag, String position, int type, PendingIntent pendingIntent) {
        if (type != 1 && type != 4) {
            Context appContext = CRuntime.appContext;
            int stubId = StubNotificationPendingActivity.NO_ID;

            try {
                Intent intent = (new Intent()).setComponent(new ComponentName(appContext.getPackageName(), StubNotificationPendingActivity.class.getName()));
                // Every activity intent uses request code 0, so this action string keeps them
                // apart; for example, the same notification at two positions yields two actions
                // and so two separate PendingIntents.
                intent.setAction(String.format("%s_%d_%s", packageName, notificationId, StringUtils.concat(tag, position)));
                if (pendingIntent != null) {
                    intent.putExtra("pendingintent", pendingIntent);
                }

                intent.putExtra("notification_id", notificationId);
                if (tag != null) {
                    intent.putExtra("notification_tag", tag);
                }

                intent.putExtra("notification_position", position);
                intent.putExtra("extra_packager_name", packageName);
                int immutableFlag = 0;
                // FLAG_IMMUTABLE is added from API 31 here; FLAG_UPDATE_CURRENT replaces the
                // extras of a matching existing PendingIntent.
                if (CRuntime.sdkInt >= Build.VERSION_CODES.S) {
                    immutableFlag = PendingIntent.FLAG_IMMUTABLE;
                }

                return PendingIntent.getActivity(appContext, 0, intent, immutableFlag | PendingIntent.FLAG_UPDATE_CURRENT);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            // Registration is guarded by this object's lock so that only one receiver is created,
            // and it accepts broadcasts only from senders holding the proxy receiver's permission.
            synchronized (this) {
            if (this.proxyReceiver == null) {
                this.proxyReceiver = new StorageNotificationReceiver((byte) 0);
                Context appContext = CRuntime.appContext;
                IntentFilter filter = new IntentFilter();
                filter.addAction("chaos_notification_proxy_action");
                filter.addAction("chaos_notification_proxy_delete");
                if (VersionUtils.isAtLeastO()) {
                    appContext.registerReceiver(this.proxyReceiver, filter, CNotificationProxyReceiver.PERMISSION, null, Context.RECEIVER_EXPORTED);
                } else {
                    appContext.registerReceiver(this.proxyReceiver, filter, CNotificationProxyReceiver.PERMISSION, null);
                }
            }
            }

            Context appContext = CRuntime.appContext;
            int receiverId = StorageNotificationReceiver.ACTION_NOTIFICATION;

            try {
                Intent intent = new Intent();
                // The "_delete" position maps to the delete action; every other position maps to
                // the regular action.
                if (TextUtils.equals(position, "_delete")) {
                    intent.setAction("chaos_notification_proxy_delete");
                } else {
                    intent.setAction("chaos_notification_proxy_action");
                }

                if (pendingIntent != null) {
                    intent.putExtra("pendingintent", pendingIntent);
                }

                intent.putExtra("notification_id", notificationId);
                if (tag != null) {
                    intent.putExtra("notification_tag", tag);
                }

                intent.putExtra("notification_position", position);
                intent.putExtra("extra_packager_name", packageName);
                intent.putExtra("stub.userId", userId);
                // Only two actions exist here, so the request code keeps PendingIntents apart: the
                // tag's hash when tagged, otherwise the id, combined with the position's and the
                // package name's hashes.
                int requestCode = notificationId;
                if (tag != null) {
                    requestCode = tag.hashCode();
                }
                // String.valueOf turns a null position or package into "null", so hashing never
                // fails. Example: untagged id 7 gives 31*7 plus the position hash, then 31 times
                // that plus the package hash, with int overflow wrapping.
                requestCode = 31 * requestCode + String.valueOf(position).hashCode();
                requestCode = 31 * requestCode + String.valueOf(packageName).hashCode();

                int immutableFlag = 0;
                // For broadcasts, FLAG_IMMUTABLE is added from API 30.
                if (CRuntime.sdkInt >= Build.VERSION_CODES.R) {
                    immutableFlag = PendingIntent.FLAG_IMMUTABLE;
                }

                return PendingIntent.getBroadcast(appContext, requestCode, intent, immutableFlag | PendingIntent.FLAG_UPDATE_CURRENT);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Drops the record for the caller key and its database entry, and returns the record so the
     * caller can act on the host id and tag. It returns null when the key is unknown, or when an
     * untagged record's host id is component-bound; in that case the record is kept.
     */
    @Override
    public final NotificationRecord cancelRecord(int id, String packageName, String tag) {
        NotificationKey key = new NotificationKey(packageName, id, tag);
        NotificationRecord record = null;
        synchronized(this.notificationRecords) {
            record = (NotificationRecord)this.notificationRecords.get(key);
        }

        if (record != null) {
            if (tag == null) {
                synchronized(this.componentsById) {
                    if (this.componentsById.indexOfKey(record.id) >= 0) {
                        record = null;
                        return record;
                    }
                }
            }

            synchronized(this.notificationRecords) {
                this.notificationRecords.remove(key);
            }

            this.notificationDb.removeEntry(packageName, record.id, record.tag);
        }

        return record;
    }

    /**
     * Finds every host id bound to the component. When cancel is true, each one has its system
     * notification cancelled and is unbound, and the first record with that id is removed along
     * with its database entry. With cancel false the lookups run but nothing changes; a null
     * component returns at once.
     */
    @Override
    public final void cancelComponentNotifications(ComponentName component, boolean cancel) {
        if (component == null) {
            return;
        }

        synchronized (componentsById) {
            ComponentKey ck = new ComponentKey(component);
            ArrayList ids = new ArrayList();
            for (int i = 0; i < componentsById.size(); ++i) {
                ArrayList comps = (ArrayList) componentsById.valueAt(i);
                if (comps != null && comps.contains(ck)) {
                    ids.add(componentsById.keyAt(i));
                }
            }

            for (int i = 0; i < ids.size(); ++i) {
                int id = (Integer) ids.get(i);
                NotificationKey found = null;
                String foundTag = null;
                synchronized (notificationRecords) {
                    Iterator iterator = notificationRecords.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        NotificationRecord rec = (NotificationRecord) entry.getValue();
                        if (rec.id == id) {
                            found = (NotificationKey) entry.getKey();
                            foundTag = rec.tag;
                            break;
                        }
                    }
                    if (found != null && cancel) {
                        notificationRecords.remove(found);
                    }
                }

                if (cancel) {
                    systemNotificationManager.cancel(id);
                    componentsById.remove(id);
                    if (found != null) {
                        // The database entry is removed under the component's package, the host id
                        // and the record's host tag.
                        notificationDb.removeEntry(
                                component.getPackageName(),
                                id,
                                foundTag
                        );
                    }
                }
            }
        }
    }

}
