package unnamed;

/** Signal source whose value is gathered on the shared background executor. */
public final class BackgroundSignal {
    public final ListFuture executor;

    public BackgroundSignal(ListFuture executor) {
        this.executor = executor;
    }
}
