package unnamed;

/** Builds a BundleMessage. */
public final class BundleBuilder extends BaseBuilderHolder {
    public BundleBuilder(BundleMessage message) {
        super(message);
    }

    @Override
    protected Object copy(Object message) {
        return ((BundleMessage) message).copy();
    }
}
