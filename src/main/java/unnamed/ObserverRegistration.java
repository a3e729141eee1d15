package unnamed;

import android.database.IContentObserver;

/** One observer to call for a change: the tree node it hangs on and whether the change is its own. */
public final class ObserverRegistration {
    public final ContentObserverTree node;
    public final IContentObserver observer;
    public final boolean selfChange;

    public ObserverRegistration(ContentObserverTree node, IContentObserver observer, boolean selfChange) {
        this.node = node;
        this.observer = observer;
        this.selfChange = selfChange;
    }
}
