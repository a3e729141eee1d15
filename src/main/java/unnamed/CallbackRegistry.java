/*
 * Keeps a list of callbacks and a map from each callback to its lifecycle observer binding, and
 * runs a change handler after each removal.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackRegistry {

    public final CopyOnWriteArrayList<Object> callbacks = new CopyOnWriteArrayList<>();

    public final HashMap<Object, ObserverBinding> bindings = new HashMap<>();

    public final Runnable onChanged;

    public CallbackRegistry(Runnable runnable) {
        this.onChanged = runnable;
    }

    // Removes the null entry, detaches its observer and reports the change
    public final void removeCallback() {
        this.callbacks.remove(null);
        ObserverBinding remove = this.bindings.remove(null);
        if (remove != null) {
            // The observer is detached from the lifecycle it was registered with, and the
            // binding's reference to it is then dropped.
            remove.lifecycle.removeObserver(remove.observer);
            remove.observer = null;
        }
        // This runs even when no binding was found, so the change handler fires on every call.
        this.onChanged.run();
    }
}
