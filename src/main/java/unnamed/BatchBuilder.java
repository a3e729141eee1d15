package unnamed;

/** Builds a BatchHolder. */
public final class BatchBuilder extends BaseBuilderHolder {
    public BatchBuilder(BatchHolder message) {
        super(message);
    }

    @Override
    protected Object copy(Object message) {
        return ((BatchHolder) message).copy();
    }
}
