/*
 * Executor that routes each Runnable by a type byte: types 0 and 1 post it to an Android Handler,
 * and any other type enqueues it on a TaskQueue.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final byte type;
    /**
     * Must be a Handler for types 0 and 1 and a TaskQueue otherwise, or execute fails with
     * ClassCastException.
     */
    public final Object uiHandler;

    public HandlerExecutor(Object uiHandler, byte type) {
        this.type = type;
        this.uiHandler = uiHandler;
    }

    @Override
    public final void execute(Runnable command) {
        Object uiHandler = this.uiHandler;
        byte b = this.type;
        if (b == 0) {
            ((Handler) uiHandler).post(command);
        } else if (b != 1) {
            ((TaskQueue) uiHandler).enqueue(command);
        } else {
            ((Handler) uiHandler).post(command);
        }
    }
}
