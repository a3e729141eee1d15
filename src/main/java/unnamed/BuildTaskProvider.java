package unnamed;

import java.util.concurrent.ExecutorService;

public final class BuildTaskProvider implements SignalProvider {
    public final ExecutorService executor;
    public final ProcessSource reporter;

    public BuildTaskProvider(final ExecutorService executor, final ProcessSource reporter) {
        this.executor = executor;
        this.reporter = reporter;
    }

    @Override
    public CreativeData verifyWithSignature(final GeneratedEnumListMessage executionContext, final byte[] data, final byte[] signature) {
        return ImmediateFuture.EMPTY;
    }

    @Override
    public ImmediateFuture getTrueResult() {
        return new ImmediateFuture(Boolean.TRUE, (byte) 0);
    }

    @Override
    public CreativeData verify(final GeneratedEnumListMessage executionContext, final byte[] data) {
        return ImmediateFuture.EMPTY;
    }

    @Override
    public FutureTaskImpl scheduleSyncTask() {
        java.util.concurrent.Callable signalCollector = SignalCollector.unusedSignal;
        FutureTaskImpl taskFuture = Preconditions5.submit(executor, signalCollector);
        reporter.track(20311, taskFuture);
        return taskFuture;
    }

    @Override
    public FutureTaskImpl startSyncFallback() {

        java.util.concurrent.Callable signalCollector = SignalCollector.decryptedConfigAlt;

        FutureTaskImpl taskFuture = Preconditions5.submit(executor, signalCollector);
        reporter.track(20312, taskFuture);
        return taskFuture;
    }

    @Override
    public CreativeData startSync() {
        return startSyncFallback();
    }
}
