/*
 * A shared provider whose get returns the value of a LazyHolder built around a DefaultValue. The
 * single INSTANCE is created when the class loads.
 */
package unnamed;

public final class SingletonSupplier3 implements Provider3 {
    public static final SingletonSupplier3 INSTANCE = new SingletonSupplier3();

    public final LazyHolder lazyValue;

    public SingletonSupplier3() {
        DefaultValue supplierProvider = new DefaultValue();
        this.lazyValue = new LazyHolder(supplierProvider);
    }

    @Override
    public final Object get() {
        return (DefaultValue) this.lazyValue.value;
    }
}
