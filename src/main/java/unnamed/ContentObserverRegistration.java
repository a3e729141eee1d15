/*
 * An immutable record of one content observer, whether it also wants changes under descendant
 * URIs, and the ContentObserverTree it belongs to.
 */
package unnamed;

import android.database.IContentObserver;

public final class ContentObserverRegistration {
    public final IContentObserver observer;
    public final boolean notifyForDescendants;
    public final ContentObserverTree registry;

    public ContentObserverRegistration(ContentObserverTree registry, IContentObserver observer, boolean notifyForDescendants) {
        this.observer = observer;
        this.notifyForDescendants = notifyForDescendants;
        this.registry = registry;
    }
}
