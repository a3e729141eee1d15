package unnamed;

import android.content.Context;


public final class WorkForegroundRunnable implements Runnable {
    public static final String TAG = WorkManagerLogger.createTag("WorkForegroundRunnable");

    public final SettableFuture future = new SettableFuture();
    public final Context context;
    public final ListenableWorker worker;
    public final ForegroundUpdater foregroundUpdater;
    public final ExecutorHolder2 taskExecutor;
    public final WorkSpec workSpec;

    public WorkForegroundRunnable(
            Context context,
            WorkSpec workSpec,
            ListenableWorker worker,
            ForegroundUpdater foregroundUpdater,
            ExecutorHolder2 taskExecutor) {
        this.context = context;
        this.workSpec = workSpec;
        this.worker = worker;
        this.foregroundUpdater = foregroundUpdater;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public final void run() {
        if (!workSpec.expedited || PowerUtils.isAtLeastS()) {
            future.set(null);
            return;
        }

        SettableFuture updatedFuture = new SettableFuture();
        ExecutorHolder2 executorHolder = taskExecutor;
        ((BackgroundExecutor) executorHolder.executor).execute(new TaskRunnable(this, updatedFuture, false, (byte) 22));
        updatedFuture.addListener(new ResultListener(this, updatedFuture, false, (byte) 22), (BackgroundExecutor) executorHolder.executor);

    }
}
