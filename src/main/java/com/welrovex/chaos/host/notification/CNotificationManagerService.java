/*
 * Maps notifications that hosted packages post, keyed by package, id and tag, onto stub ids and
 * tags, and posts them through the host's system NotificationManager and CNotificationService.
 * notificationMap links each original key to its stub. recordsById lists the component keys
 * recorded under a stub id, and cancel paths skip untagged stub ids found there. userPackageSet
 * holds package names per uid; it is read from a Parcel file when the singleton is built and
 * rewritten whenever it changes. The three collections are each guarded by their own monitor, and
 * setNotificationListenerEnabled takes recordsById before notificationMap.
 */
package com.welrovex.chaos.host.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.SparseArray;

import com.welrovex.chaos.host.ICNotificationManager;
import com.welrovex.chaos.host.pm.CPackageManagerService;
import com.welrovex.chaos.host.pm.CPluginManagerService;
import com.welrovex.chaos.os.CEnvironment;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.parcel.CPackageLite;
import com.welrovex.chaos.parcel.OriNotification;
import com.welrovex.chaos.parcel.StubNotification;
import com.welrovex.chaos.plugin.stub.StubNotificationPendingActivity;
import com.welrovex.chaos.tools.compat.BuildCompat;
import com.welrovex.chaos.tools.compat.IntentCompat;
import com.welrovex.chaos.tools.utils.IOUtil;
import com.welrovex.chaos.tools.utils.StringUtils;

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

import unnamed.ChaosNotificationManager;
import unnamed.ComponentKey;

public class CNotificationManagerService extends ICNotificationManager.Stub {

    /**
     * Source of stub ids for untagged notifications; it is pre-incremented under the
     * notificationMap lock, so the first id is 1, and it is not persisted, so it restarts at 0
     * with each new instance.
     */
    private int idCounter;
    private NotificationManager systemNotificationManager;
    private CNotificationService notificationService;
    /**
     * Created and registered lazily, on the first getNotificationPendingIntent call with what 1 or
     * 4.
     */
    private CNotificationProxyReceiver proxyReceiver;
    /**
     * Keyed by stub id; a key is only created when a non-null component is passed to
     * enqueueNotification, and later enqueues under the same stub id append to the existing list.
     */
    private SparseArray<ArrayList<ComponentKey>> recordsById;

    /**
     * Each lookup builds a fresh OriNotification from pkg, id and tag and uses it as the key.
     */
    private Map<OriNotification, StubNotification> notificationMap = new HashMap<OriNotification, StubNotification>();

    static CNotificationManagerService instance;
    /**
     * Package names per uid; isNotificationBlocked reports a package as blocked when its name is
     * in the uid's set.
     */
    Map<Integer, Set<String>> userPackageSet = new HashMap<Integer, Set<String>>();
    /**
     * Written as the first int of the state file; readStateFile reads it and discards it.
     */
    final int fileVersion = 1;


    /**
     * CRuntime.hostContext must already be set, because the system service is fetched here and the
     * persisted state is loaded before the first use.
     */
    public CNotificationManagerService() {
        recordsById = new SparseArray<>();
        systemNotificationManager = (NotificationManager) CRuntime.hostContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationService = CNotificationService.getInstance();
        loadState();
    }

    private void loadState() {
        readStateFile();
    }

    /**
     * Expected layout: version int, uid count, then for each uid its value, its package count and
     * that many strings; a missing file leaves the map empty.
     */
    private void readStateFile() {
        File file = CEnvironment.getNotificationConfigFile();
        if (file.exists()) {
            Parcel p = Parcel.obtain();
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                int size = (int) file.length();
                byte[] bytes = new byte[size];
                int readLength = inputStream.read(bytes);
                inputStream.close();
                // A single read can return fewer bytes than the file holds; in that case nothing
                // is parsed and the previous state stays.
                if (readLength == size) {
                    p.unmarshall(bytes, 0, size);
                    // unmarshall leaves the position at the end of the data, so it must be rewound
                    // before reading.
                    p.setDataPosition(0);
                    // file format version
                    p.readInt();
                    // A parse exception thrown after clear() leaves only the entries read so far.
                    synchronized (userPackageSet) {
                        userPackageSet.clear();
                        int usize = p.readInt();
                        for (int i = 0; i < usize; i++) {
                            int uid = p.readInt();
                            int ssize = p.readInt();
                            Set<String> set = new HashSet<>();
                            userPackageSet.put(uid, set);
                            for (int j = 0; j < ssize; j++) {
                                set.add(p.readString());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                p.recycle();
                IOUtil.closeQuietly(inputStream);
            }
        }
    }

    /**
     * Writes the same layout readStateFile expects and replaces the whole file; failures are
     * printed and the in-memory state is kept.
     */
    private void saveStateFile() {
        File file = CEnvironment.getNotificationConfigFile();
        Parcel p = Parcel.obtain();
        p.writeInt(fileVersion);
        synchronized (userPackageSet) {
            Iterator<Map.Entry<Integer, Set<String>>> it = userPackageSet.entrySet().iterator();
            // The count is written before the entries so the reader knows how many uid blocks
            // follow.
            p.writeInt(userPackageSet.size());
            while (it.hasNext()) {
                Map.Entry<Integer, Set<String>> entry = it.next();
                p.writeInt(entry.getKey());
                Set<String> set = entry.getValue();
                p.writeInt(set.size());
                for (String pn : set) {
                    p.writeString(pn);
                }
            }
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            outputStream.write(p.marshall());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            p.recycle();
            IOUtil.closeQuietly(outputStream);
        }
    }

    public static CNotificationManagerService getInstance() {
        if (instance == null) {
            synchronized (CNotificationManagerService.class) {
                if (instance == null) {
                    instance = new CNotificationManagerService();
                }
            }
        }
        return instance;
    }


    /**
     * For example, pkg "com.a", tag "t" and id 7 give "com.a_t_7", so tags from different packages
     * or ids cannot clash on the host.
     */
    private static String buildTag(String pkg, String tag, int id) {
        return String.format("%s_%s_%d", pkg, tag, id);
    }

    /**
     * A null channel is ignored; any other channel goes to the host unchanged, with no per-package
     * prefix.
     */
    @Override
    public void createNotificationChannel(NotificationChannel notificationChannel) {
        if (notificationChannel == null) {
            return;
        }
        systemNotificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Finds the first stub id whose recorded components include componentName, then the first
     * mapped notification with that id; only when enable is true does it cancel it on the host and
     * in the service and drop both records.
     */
    @Override
    public void setNotificationListenerEnabled(ComponentName componentName, boolean enable) {
        synchronized (recordsById) {
            for (int i = 0; i < recordsById.size(); i++) {
                ArrayList<ComponentKey> list = recordsById.valueAt(i);
                for (ComponentKey record : list) {
                    if (record.component != null && record.component.equals(componentName)) {
                        int id = recordsById.keyAt(i);
                        synchronized (notificationMap) {
                            for (Map.Entry<OriNotification, StubNotification> entry : notificationMap.entrySet()) {
                                StubNotification snt = entry.getValue();
                                if (snt.id == id) {
                                    OriNotification oi = entry.getKey();
                                    if (oi != null && enable) {
                                        systemNotificationManager.cancel(id);
                                        notificationService.cancelNotifications(componentName.getPackageName(), oi.id, oi.tag);
                                        notificationMap.remove(oi);
                                        // The method returns right after these removals, so
                                        // neither the entrySet loop nor the SparseArray index is
                                        // used again once modified.
                                        recordsById.removeAt(i);
                                    }
                                    // Returns after the first matching mapped entry even when
                                    // enable is false, so later records are not examined.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reposting the same pkg, id and tag reuses the existing stub, so the host notification is
     * replaced rather than duplicated; a null notification only creates the mapping.
     */
    @Override
    public StubNotification enqueueNotification(String pkg, int id, String tag, Notification notification, ComponentName argc, IBinder tokenBinder) {
        OriNotification oriNotification = new OriNotification(pkg, id, tag);
        StubNotification stubNotification;
        synchronized (notificationMap) {
            stubNotification = notificationMap.get(oriNotification);
            if (stubNotification == null) {
                // Untagged notifications get a fresh counter id, e.g. the first gives stub (1,
                // null); tagged ones keep the caller's id with a composite tag, e.g. pkg "com.a",
                // id 5, tag "t" gives (5, "com.a_t_5").
                if (tag == null) {
                    stubNotification = new StubNotification(++idCounter, null);
                } else {
                    tag = buildTag(pkg, tag, id);
                    stubNotification = new StubNotification(id, tag);
                }
                notificationMap.put(oriNotification, stubNotification);
            }
        }
        if (notification != null) {
            synchronized (recordsById) {
                ArrayList<ComponentKey> list = recordsById.get(stubNotification.id);
                // When a list already exists, a call with a null component still appends a
                // ComponentKey for it.
                if (list == null && argc != null) {
                    list = new ArrayList<ComponentKey>();
                    recordsById.put(stubNotification.id, list);
                }
                if (list != null) {
                    list.add(new ComponentKey(argc));
                }
            }
            // Taken together with the lines below, a notification posted with a component ends
            // with FLAG_ONGOING_EVENT set and both FLAG_FOREGROUND_SERVICE and FLAG_AUTO_CANCEL
            // cleared.
            if (argc != null) {
                notification.flags |= Notification.FLAG_FOREGROUND_SERVICE | Notification.FLAG_ONGOING_EVENT;
                notification.flags &= ~Notification.FLAG_AUTO_CANCEL;
            }
            try {
                if (argc != null) {
                    // Only notifications with a component are posted directly to the host, using
                    // the stub id and no tag; every non-null notification is also handed to
                    // CNotificationService.
                    notification.flags &= ~Notification.FLAG_FOREGROUND_SERVICE;
                    notification.flags |= Notification.FLAG_ONGOING_EVENT;
                    systemNotificationManager.notify(stubNotification.id, notification);
                }
                notificationService.enqueueNotification(new CNotification(getContext(), pkg, stubNotification.id, stubNotification.tag, notification));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The stub is returned even when posting failed, since exceptions are only printed.
        return stubNotification;
    }

    public Context getContext() {
        return CRuntime.hostContext;
    }

    /**
     * True only when a host channel group's id equals the package name; an empty or null name
     * gives false.
     */
    @Override
    public boolean areNotificationsEnabled(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            List<NotificationChannelGroup> groups = systemNotificationManager.getNotificationChannelGroups();
            if (groups != null) {
                for (NotificationChannelGroup group : groups) {
                    if (TextUtils.equals(packageName, group.getId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * For what 1 or 4 the original PendingIntent is wrapped in a broadcast to
     * CNotificationProxyReceiver, which handles the "_delete" and "_all" positions and then sends
     * the original; other values go to ChaosNotificationManager.
     */
    @Override
    public PendingIntent getNotificationPendingIntent(int userId, String pkg, int id, String tag, String position, int what, PendingIntent pendingIntent) {
        if (what == 1 || what == 4) {
            if (proxyReceiver == null) {
                proxyReceiver = new CNotificationProxyReceiver();
                proxyReceiver.register(getContext());
            }
            return CNotificationProxyReceiver.getProxyPendingIntent(userId, getContext(), pkg, id, tag, position, pendingIntent);
        } else {
            return ChaosNotificationManager.getInstance().getPendingIntent(userId, pkg, id, tag, position, what, pendingIntent);
        }
    }

    /**
     * Empty ids return null without a host lookup; otherwise the id is looked up on the host as
     * given.
     */
    @Override
    public NotificationChannel getNotificationChannel(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return null;
        }
        return systemNotificationManager.getNotificationChannel(channelId);
    }

    /**
     * Returns null for unknown notifications, and also for untagged ones whose stub id has
     * component records, which are cancelled on the host but stay mapped.
     */
    public StubNotification cancelNotification(String pkg, int id, String tag) {
        OriNotification oriNotification = new OriNotification(pkg, id, tag);
        StubNotification stubNotification;
        synchronized (notificationMap) {
            stubNotification = notificationMap.get(oriNotification);
        }
        if (stubNotification == null) {
            return null;
        }
        // The check uses the caller's tag; a tagged original always has a non-null composite stub
        // tag.
        if (tag == null) {
            synchronized (recordsById) {
                if (recordsById.indexOfKey(stubNotification.id) >= 0) {
                    systemNotificationManager.cancel(stubNotification.id);
                    return null;
                }
            }
        }
        // The mapping is dropped only when the service reports it cancelled a clearable
        // notification, but the stub is returned either way.
        if (notificationService.cancelClearable(pkg, stubNotification.id, stubNotification.tag)) {
            synchronized (notificationMap) {
                notificationMap.remove(oriNotification);
            }
        }
        return stubNotification;
    }

    /**
     * Unknown packages are never blocked; restricted packages are blocked while restriction is
     * enabled; otherwise the result is whether pkg is in the uid's set.
     */
    @Override
    public boolean isNotificationBlocked(int uid, String pkg) {
        CPackageLite chaosPackageLite = CPackageManagerService.getInstance().getPackageLite(uid, pkg);
        if (chaosPackageLite == null) {
            return false;
        }
        if (chaosPackageLite.restricted) {
            if (CPluginManagerService.getInstance().isRestrictionEnabled()) {
                return true;
            }
        }
        synchronized (userPackageSet) {
            Set<String> set = userPackageSet.get(uid);
            if (set != null) {
                return set.contains(pkg);
            }
        }
        return false;
    }

    /**
     * Reverse lookup from stub id and tag to the original key by a linear scan; the package must
     * also match, since tagged stub ids are the callers' own ids.
     */
    @Override
    public OriNotification getActiveNotification(int id, String tag, String pkg) {
        synchronized (notificationMap) {
            for (Map.Entry<OriNotification, StubNotification> entry : notificationMap.entrySet()) {
                StubNotification snt = entry.getValue();
                if (snt.id == id && TextUtils.equals(snt.tag, tag)) {
                    OriNotification oi = entry.getKey();
                    if (TextUtils.equals(oi.pkg, pkg)) {
                        // A new object is returned, so the caller never holds the map's key.
                        return new OriNotification(oi.pkg, oi.id, oi.tag);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns null for a null notification, below Oreo, on any failure, or when the channel is
     * empty and the host targets an SDK below O; otherwise a rebuilt copy with the chosen channel.
     */
    @Override
    public Notification resolveNotification(int userId, String pkg, Notification notification) {
        if (notification == null) {
            return null;
        }
        if (!BuildCompat.isOreo()) {
            return null;
        }
        Context context = CRuntime.hostContext;
        String channelId = notification.getChannelId();
        // Channels are namespaced by the app's label, e.g. label "Mail" with channel "inbox" gives
        // "Mail_inbox"; an id already starting with "Mail_" is kept as is.
        if (!TextUtils.isEmpty(channelId)) {
            try {
                // The label comes from the host's package manager, so a package unknown to it
                // throws, and the exception is caught and gives null.
                String oriAppName = context.getPackageManager().getApplicationInfo(pkg, 0).loadLabel(context.getPackageManager()).toString();
                if (!channelId.startsWith(oriAppName + "_")) {
                    channelId = StringUtils.concat(oriAppName, "_", channelId);
                }
                Notification.Builder builder = ref.android.app.Notification.Builder.recoverBuilder.invoke(context, notification);
                builder.setChannelId(channelId);
                return builder.build();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        // Notifications with no channel fall back to one shared default channel, rebuilt on each
        // call from the notification's lights, vibration and sound settings.
        if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.O) {
            return null;
        }
        String CHANNEL_ID = "Chaos_Default_Channel";
        NotificationChannel channel = systemNotificationManager.getNotificationChannel(CHANNEL_ID);
        if (channel == null) {
            channel = new NotificationChannel(CHANNEL_ID, "Chaos分身默认通知", NotificationManager.IMPORTANCE_HIGH);
        }
        channel.setDescription("Chaos分身的默认通知渠道，用于其内部分身应用Notification的渠道ID为空时，做为默认的渠道。");
        // Lights are on if either the flag or the default requests them; a zero ledARGB keeps the
        // channel's color.
        if ((notification.flags & Notification.FLAG_SHOW_LIGHTS) != 0
                || (notification.defaults & Notification.DEFAULT_LIGHTS) != 0) {
            channel.enableLights(true);
            if (notification.ledARGB != 0) {
                channel.setLightColor(notification.ledARGB);
            }
        } else {
            channel.enableLights(false);
        }
        if (notification.vibrate != null || (notification.defaults & Notification.DEFAULT_VIBRATE) != 0) {
            channel.enableVibration(true);
            if (notification.vibrate != null) {
                channel.setVibrationPattern(notification.vibrate);
            }
        } else {
            channel.enableVibration(false);
        }
        // Sound, explicit or default, raises the channel to IMPORTANCE_HIGH; without it,
        // importance is set to IMPORTANCE_LOW.
        if (notification.sound != null || (notification.defaults & Notification.DEFAULT_SOUND) != 0) {
            channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            if (notification.sound != null) {
                Uri uri = IntentCompat.convertUriForUser(userId, notification.sound);
                channel.setSound(uri, notification.audioAttributes);
            }
        } else {
            channel.setImportance(NotificationManager.IMPORTANCE_LOW);
        }
        // The platform applies only some of these settings to a channel that already exists.
        systemNotificationManager.createNotificationChannel(channel);
        Notification.Builder builder = ref.android.app.Notification.Builder.recoverBuilder.invoke(context, notification);
        builder.setChannelId(CHANNEL_ID);
        return builder.build();
    }

    /**
     * Looks up the mapping using argb as the original id; untagged stubs with component records
     * give null and are kept, and otherwise the mapping is removed and the service cancels the
     * notification unconditionally.
     */
    @Override
    public StubNotification createStubNotification(String pkg, int argb, String tag) {
        OriNotification oriNotification = new OriNotification(pkg, argb, tag);
        StubNotification stubNotification;
        synchronized (notificationMap) {
            stubNotification = notificationMap.get(oriNotification);
        }
        if (stubNotification == null) {
            return null;
        }
        if (tag == null) {
            synchronized (recordsById) {
                if (recordsById.indexOfKey(stubNotification.id) >= 0) {
                    return null;
                }
            }
        }
        synchronized (notificationMap) {
            notificationMap.remove(oriNotification);
        }
        // Unlike cancelNotification, there is no clearable check and no host cancel here.
        notificationService.cancelNotifications(pkg, stubNotification.id, stubNotification.tag);
        return stubNotification;
    }

    /**
     * Removes every mapped notification of pkg except those whose stub id has component records,
     * cancelling each on the host and in the service.
     */
    @Override
    public void cancelAllNotificationsForPackage(String pkg) {
        // Keys are copied first, so the recordsById lock is released before notificationMap is
        // locked.
        Set<Integer> params = new HashSet<Integer>();
        synchronized (recordsById) {
            for (int i = 0; i < recordsById.size(); i++) {
                int key = recordsById.keyAt(i);
                params.add(key);
            }
        }
        synchronized (notificationMap) {
            Iterator<Map.Entry<OriNotification, StubNotification>> iterator = notificationMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<OriNotification, StubNotification> entry = iterator.next();
                OriNotification oi = entry.getKey();
                StubNotification snt = entry.getValue();
                if (TextUtils.equals(pkg, oi.pkg) && !params.contains(snt.id)) {
                    systemNotificationManager.cancel(snt.tag, snt.id);
                    notificationService.cancelNotifications(pkg, snt.id, snt.tag);
                    // Removal goes through the iterator so that the entrySet can change during the
                    // loop.
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Adds pkg for enable true and removes it for false; the file is rewritten only on an actual
     * change, and a set left empty is kept and persisted.
     */
    @Override
    public void setNotificationsEnabledForUid(int uid, String pkg, boolean enable) {
        boolean changed = false;
        synchronized (userPackageSet) {
            Set<String> set = userPackageSet.get(uid);
            if (enable) {
                if (set == null) {
                    set = new HashSet<>();
                    userPackageSet.put(uid, set);
                }
                if (!set.contains(pkg)) {
                    set.add(pkg);
                    changed = true;
                }
            } else {
                // Disabling for a uid with no set changes nothing and saves nothing.
                if (set == null) {
                    return;
                }
                if (set.contains(pkg)) {
                    set.remove(pkg);
                    changed = true;
                }
            }
        }
        // saveStateFile takes the userPackageSet lock itself, so it runs after this lock is
        // released.
        if (changed) {
            saveStateFile();
        }
    }
}
