package unnamed;

import android.database.IContentObserver;
import android.net.Uri;
import android.os.IBinder;

import java.util.ArrayList;

/**
 * Content observers by URI: one node per path segment (authority first), each holding the
 * observers registered at that exact URI.
 */
public final class ContentObserverTree {
    public final String name;
    public final ArrayList<ContentObserverTree> children = new ArrayList<>();
    public final ArrayList<ObserverEntry> observerEntries = new ArrayList<>();

    public ContentObserverTree(String name) {
        this.name = name;
    }

    /** Segment index 0 is the authority, then the path segments. */
    private static String segment(Uri uri, int index) {
        if (uri != null) {
            if (index == 0) {
                return uri.getAuthority();
            }
            return uri.getPathSegments().get(index - 1);
        }
        return null;
    }

    private static int countSegments(Uri uri) {
        if (uri == null) {
            return 0;
        }
        return uri.getPathSegments().size() + 1;
    }

    public void addObserver(Uri uri, int index, IContentObserver observer, boolean notifyForDescendants, Object lock, int uid, int userId) {
        if (index == countSegments(uri)) {
            observerEntries.add(new ObserverEntry(this, observer, notifyForDescendants, lock, uid, userId));
            return;
        }
        String segment = segment(uri, index);
        if (segment == null) {
            throw new IllegalArgumentException("Invalid Uri (" + uri + ") used for observer");
        }
        for (int i = 0; i < children.size(); i++) {
            ContentObserverTree node = children.get(i);
            if (node.name.equals(segment)) {
                node.addObserver(uri, index + 1, observer, notifyForDescendants, lock, uid, userId);
                return;
            }
        }
        ContentObserverTree node = new ContentObserverTree(segment);
        children.add(node);
        node.addObserver(uri, index + 1, observer, notifyForDescendants, lock, uid, userId);
    }

    /** Removes the observer from this node and below; empty child nodes are dropped. */
    public boolean removeObserver(IContentObserver observer) {
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).removeObserver(observer)) {
                children.remove(i);
                i--;
            }
        }
        IBinder binder = observer.asBinder();
        for (int i = 0; i < observerEntries.size(); i++) {
            ObserverEntry entry = observerEntries.get(i);
            if (entry.observer.asBinder() == binder) {
                observerEntries.remove(i);
                binder.unlinkToDeath(entry, 0);
                break;
            }
        }
        return children.size() == 0 && observerEntries.size() == 0;
    }

    private void collectMyObservers(boolean leaf, IContentObserver observer, boolean observerWantsSelfNotifications, int flags, int userId, ArrayList<ObserverRegistration> calls) {
        IBinder binder = observer == null ? null : observer.asBinder();
        for (int i = 0; i < observerEntries.size(); i++) {
            ObserverEntry entry = observerEntries.get(i);
            boolean selfChange = entry.observer.asBinder() == binder;
            if (selfChange && !observerWantsSelfNotifications) {
                continue;
            }
            // USER_ALL (-1) on either side reaches every user.
            if (userId != -1 && entry.userId != -1 && userId != entry.userId) {
                continue;
            }
            if (leaf || entry.notifyForDescendants) {
                calls.add(new ObserverRegistration(this, entry.observer, selfChange));
            }
        }
    }

    public void collectObservers(Uri uri, int index, IContentObserver observer, boolean observerWantsSelfNotifications, int flags, ArrayList<ObserverRegistration> calls, int userId) {
        String segment = null;
        int segmentCount = countSegments(uri);
        if (index >= segmentCount) {
            collectMyObservers(true, observer, observerWantsSelfNotifications, flags, userId, calls);
        } else {
            segment = segment(uri, index);
            collectMyObservers(false, observer, observerWantsSelfNotifications, flags, userId, calls);
        }
        for (int i = 0; i < children.size(); i++) {
            ContentObserverTree node = children.get(i);
            if (segment == null || node.name.equals(segment)) {
                node.collectObservers(uri, index + 1, observer, observerWantsSelfNotifications, flags, calls, userId);
                if (segment != null) {
                    break;
                }
            }
        }
    }
}
