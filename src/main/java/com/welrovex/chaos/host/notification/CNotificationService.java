/*
 * Keeps an in-memory registry of notifications keyed by each notification's key and relays posts
 * and removals to registered listeners. enqueueNotification stores the notification. When groups
 * are supported, a summary pulls its group's children out of the map and reports them as changed,
 * and a child whose summary is already stored is not reported as posted. The cancel methods remove
 * entries matching package, id and tag, then report them in one batch. Map access is guarded by
 * locking the map, and listener calls happen after that lock is released.
 */
package com.welrovex.chaos.host.notification;

import android.app.Notification;
import android.text.TextUtils;

import com.welrovex.chaos.tools.compat.BuildCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CNotificationService {
    private static CNotificationService sInstance;
    private Map notifications = new HashMap<>();
    private List listeners = new ArrayList<>();

    /**
     * The inner block locks the same class monitor that the static synchronized modifier already
     * holds, so the instance is created at most once.
     */
    public static synchronized CNotificationService getInstance() {
        synchronized (CNotificationService.class) {
            if (sInstance == null)
                sInstance = new CNotificationService();
        }
        return sInstance;
    }

    /**
     * Called from enqueueNotification while it already holds the notifications lock, which Java
     * monitors allow re-entering. Returns null rather than an empty list, so the caller only has
     * to test for null.
     */
    private List collectGroupNotifications(String group) {
        List collection = new ArrayList<>();
        CNotification notification;
        synchronized (notifications) {
            Iterator it = notifications.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                notification = (CNotification) entry.getValue();
                // TextUtils.equals treats two nulls as equal, but isGroupChild rejects a null
                // group, so ungrouped notifications are never collected.
                if (TextUtils.equals(group, notification.getNotification().getGroup())) {
                    if (isGroupChild(notification)) {
                        collection.add(notification);
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while scanning the map.
                        it.remove();
                    }
                }
            }
        }
        return collection.size() != 0 ? collection : null;
    }

    /**
     * Returns the first stored summary in HashMap iteration order, or null if the group has none.
     */
    private CNotification findGroupSummary(String group) {
        synchronized (notifications) {
            Iterator it = notifications.values().iterator();
            while (it.hasNext()) {
                CNotification notification = (CNotification) it.next();
                if (TextUtils.equals(group, notification.getNotification().getGroup())) {
                    if (isGroupSummary(notification)) {
                        return notification;
                    }
                }
            }
        }
        return null;
    }

    private boolean isGroupSummary(CNotification notification) {
        Notification n = notification.getNotification();
        // A notification without a group is neither a summary nor a child, because both checks
        // require a non-null group.
        return n.getGroup() != null && (n.flags & Notification.FLAG_GROUP_SUMMARY) != 0;
    }

    private boolean isGroupChild(CNotification notification) {
        Notification n = notification.getNotification();
        return n.getGroup() != null && (n.flags & Notification.FLAG_GROUP_SUMMARY) == 0;
    }

    /**
     * Each listener's exception is caught and printed, so one failing listener does not stop the
     * rest from hearing the post.
     */
    private void notifyPosted(CNotification notification) {
        synchronized (listeners) {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                CNotificationListener l = (CNotificationListener) it.next();
                try {
                    l.onNotificationPosted(notification);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The whole batch goes to each listener in a single onNotificationsChanged call rather than
     * once per notification.
     */
    private void notifyCancelled(List collections) {
        synchronized (listeners) {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                CNotificationListener l = (CNotificationListener) it.next();
                try {
                    l.onNotificationsChanged(collections);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null tag only matches entries whose tag is also null. Listeners are called only when
     * something was removed, and only after the map lock is released.
     */
    public void cancelNotifications(String pkg, int id, String tag) {
        ArrayList collections = new ArrayList<>();
        CNotification notification;
        synchronized (notifications) {
            Iterator it = notifications.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                notification = (CNotification) entry.getValue();
                if (TextUtils.equals(notification.getPackageName(), pkg)) {
                    if (notification.getNotificationId() == id) {
                        if (TextUtils.equals(notification.getTag(), tag)) {
                            collections.add(notification);
                            it.remove();
                        }
                    }
                }
            }
        }
        if (collections.size() > 0) {
            notifyCancelled(collections);
        }
    }

    /**
     * Same matching as cancelNotifications, but entries without auto-cancel are left in place.
     * Returns true only when at least one entry was removed.
     */
    public boolean cancelClearable(String pkg, int id, String tag) {
        ArrayList collections = new ArrayList<>();
        CNotification notification;
        synchronized (notifications) {
            Iterator it = notifications.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                notification = (CNotification) entry.getValue();
                if (TextUtils.equals(notification.getPackageName(), pkg)) {
                    if (notification.getNotificationId() == id) {
                        if (TextUtils.equals(notification.getTag(), tag)) {
                            if (notification.isAutoCancel()) {
                                collections.add(notification);
                                it.remove();
                            }
                        }
                    }
                }
            }
        }
        if (collections.size() > 0) {
            notifyCancelled(collections);
            return true;
        }
        return false;
    }

    public void enqueueNotification(CNotification notification) {
        List collection = null;
        synchronized (notifications) {
            // The put runs before the group checks, so a suppressed child is still stored and can
            // be collected later when its summary arrives. A repeated key replaces the earlier
            // entry.
            notifications.put(notification.getKey(), notification);
            if (BuildCompat.supportsNotificationGroups()) {
                if (isGroupSummary(notification)) {
                    // Example: children A and B of group "g" are stored, then summary S arrives. A
                    // and B are removed and reported as changed, then S is posted, and S itself
                    // stays in the map.
                    collection = collectGroupNotifications(notification.getNotification().getGroup());
                } else if (isGroupChild(notification)) {
                    // a child whose group summary is already shown is not posted on its own
                    if (findGroupSummary(notification.getNotification().getGroup()) != null) {
                        // Returning inside the synchronized block releases the lock and skips
                        // notifyPosted for this child.
                        return;
                    }
                }
            }
        }
        if (collection != null) {
            notifyCancelled(collection);
        }
        notifyPosted(notification);
    }
}
