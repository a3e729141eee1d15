package unnamed;

import java.util.concurrent.Executor;

/** Chains ad step futures: transform with the next step, or catch a failure and go on. */
public final class FutureChains {
    /** A step that turns a value into the future of the next one. */
    public interface Step {
        CreativeData apply(Object input) throws Exception;
    }

    private FutureChains() {
    }

    public static CreativeData wrap(com.google.common.util.concurrent.ListenableFuture future) {
        if (future instanceof CreativeData) {
            return (CreativeData) future;
        }
        return new Wrapped(future);
    }

    public static CreativeData transform(CreativeData input, Step step, Executor executor) {
        return wrap(com.google.common.util.concurrent.Futures.transformAsync(input, step::apply, executor));
    }

    public static CreativeData catching(CreativeData input, Class<? extends Throwable> type, Step fallback, Executor executor) {
        return wrap(com.google.common.util.concurrent.Futures.catchingAsync(input, (Class<Throwable>) type, fallback::apply, executor));
    }

    private static final class Wrapped extends com.google.common.util.concurrent.ForwardingListenableFuture.SimpleForwardingListenableFuture implements CreativeData {
        Wrapped(com.google.common.util.concurrent.ListenableFuture delegate) {
            super(delegate);
        }
    }
}
