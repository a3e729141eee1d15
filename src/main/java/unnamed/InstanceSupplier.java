package unnamed;

/** Hands out an instance when asked (a supplier). */
public interface InstanceSupplier {
    Object get();

    /** A supplier that always hands out value. */
    static InstanceSupplier of(final Object value) {
        return new InstanceSupplier() {
            @Override
            public Object get() {
                return value;
            }
        };
    }
}
