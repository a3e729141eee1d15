/*
 * Bundles a TaskCallback and the executor it runs on with a weak reference to its owner, so
 * holding this object does not keep the owner reachable.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class ExecutorCallbackRef {
    public final TaskCallback callback;
    public final WeakReference ownerRef;
    public final Executor executor;

    public ExecutorCallbackRef(TaskCallback callback, RefOwner owner, Executor executor) {
        this.callback = callback;
        this.ownerRef = new WeakReference(owner);
        this.executor = executor;
    }
}
