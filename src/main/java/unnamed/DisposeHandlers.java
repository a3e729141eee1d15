/*
 * On cancellation, disposes the handle of each node in the array, in array order; the cause passed
 * to onCancel is ignored.
 */
package unnamed;

/**
 * DisposeHandlersOnCancel
 */
public final class DisposeHandlers implements CancelListener {
    public final HandleNode[] handles;

    public DisposeHandlers(HandleNode[] handles) {
        this.handles = handles;
    }

    public final void disposeAll() {
        HandleNode[] arr;
        int length = (arr = handles).length;

        for (int i = 0; i < length; i++) {
            HandleNode child = arr[i];
            Disposable dis = child.handle;
            // A node with no handle throws here, so nodes after it are left undisposed.
            if (dis == null) {
                EdgeToEdgeBase.throwUninitialized("handle");
                throw null;
            }

            dis.dispose();
        }

    }

    @Override
    public final void onCancel(Throwable th) {
        disposeAll();
    }

    @Override
    public final String toString() {
        // handles is an array, so this prints the array's identity, not the nodes.
        return "DisposeHandlersOnCancel[" + handles + "]";
    }
}
