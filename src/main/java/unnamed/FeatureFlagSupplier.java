package unnamed;

/** Hands out the FeatureFlags instance, made once. */
public final class FeatureFlagSupplier {
    /** The memoized value. */
    public static final class Memo {
        public final Object value;

        public Memo(Object value) {
            this.value = value;
        }
    }

    public static final FeatureFlagSupplier instance = new FeatureFlagSupplier();

    public final Memo delegate = new Memo(new FeatureFlags());

    public Object get() {
        return delegate.value;
    }
}
