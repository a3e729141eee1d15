/*
 * Wraps a PendingOperation in a Runnable: kind 0 runs its execute method and every other kind
 * cancels its future, so one class serves both posting paths.
 */
package unnamed;

public final class CancelTask implements Runnable{
    public final byte kind;
    public final PendingOperation future;
    public CancelTask(PendingOperation operation, byte kind) {
        super();
        this.kind = kind;
        this.future = operation;
    }

    @Override
    public final void run() {
        byte mode = kind;
        PendingOperation operation = future;
        switch(mode) {
            case 0:
                operation.execute();
                return;
            default:
                // Passing true lets a task that is already running be interrupted, not only one
                // that is still waiting.
                operation.future.cancel(true);
                return;
        }
    }
}
