package unnamed;

public final class ChainedFetchTask {
    public final ItemFilter source;
    public final SignalProvider2 cacheStore;
    public final FlagResult fetcher;
    public final ProcessSource dispatcher;
    public final TaskScheduler scheduler;
    public final boolean enabled;
    public final long timeoutMs;
    public final long retryDelayMs;

    public ChainedFetchTask(
            ItemFilter source,
            SignalProvider2 cacheStore,
            FlagResult fetcher,
            ProcessSource dispatcher,
            TaskScheduler scheduler,
            boolean enabled,
            long timeoutMs,
            long retryDelayMs) {
        this.source = source;
        this.cacheStore = cacheStore;
        this.fetcher = fetcher;
        this.dispatcher = dispatcher;
        this.scheduler = scheduler;
        this.enabled = enabled;
        this.timeoutMs = timeoutMs;
        this.retryDelayMs = retryDelayMs;
    }

    public ChainFuture createPrimaryFuture() {
        ChainFuture initial = ChainFuture.from(fetcher.fetch());
        ChainStepFuture withErrorHandled = Preconditions5.catching(
                initial,
                Throwable.class,
                CommonFunctions.ON_ERROR,
                InlineExecutor.INSTANCE
        );
        ChainStepFuture chained = Preconditions5.transformAsync(
                withErrorHandled,
                new DispatchFunction(source, (byte) 10),
                InlineExecutor.INSTANCE
        );
        return Preconditions5.transform(
                chained,
                new FetchTaskFunction(this, (byte) 0),
                InlineExecutor.INSTANCE
        );
    }

    public ChainFuture createRetryFuture(int attemptIndex) {
        ChainFuture fromCache = ChainFuture.from(cacheStore.load());
        ChainStepFuture chained = Preconditions5.transformAsync(
                fromCache,
                new DispatchFunction(this, (byte) 11),
                InlineExecutor.INSTANCE
        );
        ChainStepFuture withWrap = Preconditions5.transform(
                chained,
                new FetchTaskFunction(this, (byte) 1),
                InlineExecutor.INSTANCE
        );
        ChainStepFuture withResult = Preconditions5.transformAsync(
                withWrap,
                CommonFunctions.ON_RESULT,
                InlineExecutor.INSTANCE
        );
        ChainStepFuture withSkippedHandled = Preconditions5.catching(
                withResult,
                FetchSkippedException.class,
                FetchErrorHandlers.ON_SKIPPED,
                InlineExecutor.INSTANCE
        );
        ChainStepFuture withRejectedHandled = Preconditions5.catching(
                withSkippedHandled,
                FetchRejectedException.class,
                FetchErrorHandlers.ON_REJECTED,
                InlineExecutor.INSTANCE
        );
        ChainStepFuture withFailureHandled = Preconditions5.catching(
                withRejectedHandled,
                FetchFailedException.class,
                new RetryErrorHandler(this, attemptIndex),
                InlineExecutor.INSTANCE
        );
        dispatcher.track(1002, withFailureHandled);
        return withFailureHandled;
    }
}
