package unnamed;

import java.util.concurrent.Executor;

/** A future that is done from the start, with a value or a failure. */
public final class ImmediateFuture extends java.util.concurrent.CompletableFuture implements CreativeData {
    /** Done, with no value. */
    public static final ImmediateFuture EMPTY = new ImmediateFuture(null, (byte) 0);

    public final byte kind;

    /** Kind 1 fails with value (a Throwable, or IllegalStateException when null); others hold value. */
    public ImmediateFuture(Object value, byte kind) {
        this.kind = kind;
        if (kind == 1) {
            completeExceptionally(value instanceof Throwable ? (Throwable) value : new IllegalStateException());
        } else {
            complete(value);
        }
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        whenComplete((value, error) -> executor.execute(listener));
    }
}
