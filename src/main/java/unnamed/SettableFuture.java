package unnamed;

/** A future its owner completes by hand with set or setException. */
public final class SettableFuture extends AbstractTaskFuture {
    public SettableFuture() {
    }
}
