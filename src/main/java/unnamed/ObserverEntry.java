package unnamed;

import android.database.IContentObserver;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * One registered content observer in a ContentObserverTree node. It unlinks itself from the
 * tree when the observer's process dies.
 */
public final class ObserverEntry implements IBinder.DeathRecipient {
    public final IContentObserver observer;
    public final boolean notifyForDescendants;
    public final int uid;
    public final int userId;
    public final Object lock;

    public ObserverEntry(ContentObserverTree node, IContentObserver observer, boolean notifyForDescendants, Object lock, int uid, int userId) {
        this.observer = observer;
        this.notifyForDescendants = notifyForDescendants;
        this.lock = lock;
        this.uid = uid;
        this.userId = userId;
        try {
            observer.asBinder().linkToDeath(this, 0);
        } catch (RemoteException e) {
            binderDied();
        }
    }

    @Override
    public void binderDied() {
        synchronized (lock) {
            if (lock instanceof ContentObserverTree) {
                ((ContentObserverTree) lock).removeObserver(observer);
            }
        }
    }
}
