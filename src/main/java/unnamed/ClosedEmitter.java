package unnamed;

/** A collector that already failed: any further use rethrows cause. */
public final class ClosedEmitter implements FlowCollector {
    public final Throwable cause;

    public ClosedEmitter(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public void emit(Object value) {
        throw new IllegalStateException("Flow exception transparency is violated", cause);
    }
}
