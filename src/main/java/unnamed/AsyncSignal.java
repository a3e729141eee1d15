package unnamed;

/** Signal source computed on the shared background executor. */
public final class AsyncSignal {
    public final ListFuture executor;

    public AsyncSignal(ListFuture executor) {
        this.executor = executor;
    }
}
