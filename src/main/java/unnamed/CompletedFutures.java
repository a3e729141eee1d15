package unnamed;

/** Futures that are already done. */
public final class CompletedFutures {
    /** Done, with no value. */
    public static final CreativeData EMPTY = of(null);

    private CompletedFutures() {
    }

    public static CreativeData of(Object value) {
        return FutureChains.wrap(com.google.common.util.concurrent.Futures.immediateFuture(value));
    }

    public static CreativeData failed(Throwable error) {
        return FutureChains.wrap(com.google.common.util.concurrent.Futures.immediateFailedFuture(error));
    }
}
