package unnamed;

/** The future handed out for a completer; fail fails it. */
public final class SafeFuture extends AbstractTaskFuture {
    public final FutureCompleter completer;

    public SafeFuture(FutureCompleter completer) {
        this.completer = completer;
    }

    public boolean fail(Throwable failure) {
        return setException(failure);
    }
}
