package unnamed;

import android.content.Context;

import java.util.UUID;
import java.util.concurrent.Executor;

/** A work done synchronously by doWork on the background executor; mFuture gets its result. */
public abstract class Worker extends ListenableWorker {
    public SettableFuture mFuture;

    public Worker(Context appContext, UUID id, Executor backgroundExecutor) {
        super(appContext, id, backgroundExecutor);
    }

    public abstract WorkResult doWork();

    @Override
    public final CreativeData startWork() {
        mFuture = new SettableFuture();
        backgroundExecutor.execute(new DispatchRunnable4(this, (byte) 23));
        return mFuture;
    }
}
