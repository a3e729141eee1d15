package unnamed;

import android.content.Context;

import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * A work the app runs in the background: its id, context and the executor it runs on. startWork
 * begins it and returns the future of its WorkResult.
 */
public abstract class ListenableWorker {
    public final Context appContext;
    public final UUID id;
    public final Executor backgroundExecutor;

    public ListenableWorker(Context appContext, UUID id, Executor backgroundExecutor) {
        this.appContext = appContext;
        this.id = id;
        this.backgroundExecutor = backgroundExecutor;
    }

    public abstract CreativeData startWork();

    /** An expedited work on an older Android must say how to show it in the foreground. */
    public CreativeData getForegroundInfoAsync() {
        SettableFuture future = new SettableFuture();
        future.setException(new IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for `getForegroundInfoAsync()`"));
        return future;
    }
}
