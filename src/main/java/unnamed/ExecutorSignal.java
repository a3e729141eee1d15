package unnamed;

/** Signal source bound to the shared executor; the byte picks which signal it is. */
public final class ExecutorSignal {
    public final ListFuture executor;
    public final byte kind;

    public ExecutorSignal(ListFuture executor, byte kind) {
        this.executor = executor;
        this.kind = kind;
    }
}
