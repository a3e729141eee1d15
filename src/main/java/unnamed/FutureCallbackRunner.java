package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Run when a future completes (kind 0): hands its value or failure to the settings callback. */
public final class FutureCallbackRunner implements Runnable {
    public final Future future;
    public final SettingsCallback callback;
    public final byte kind;

    public FutureCallbackRunner(Future future, SettingsCallback callback, byte kind) {
        this.future = future;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = future.get();
        } catch (ExecutionException e) {
            callback.onFailure(e.getCause() != null ? e.getCause() : e);
            return;
        } catch (Throwable t) {
            callback.onFailure(t);
            return;
        }
        callback.onSuccess(value);
    }
}
