/*
 * Shared supplier whose get returns the value of a LazyHolder built around a new SuppliedConfig in
 * the constructor.
 */
package unnamed;

public final class SingletonSupplier implements ValueSupplier {
   public static final SingletonSupplier INSTANCE = new SingletonSupplier();
   public final LazyHolder lazyValue;

   public SingletonSupplier() {
      SuppliedConfig config = new SuppliedConfig();
      this.lazyValue = new LazyHolder(config);
   }

   @Override
   public final Object get() {
      return (SuppliedConfig)this.lazyValue.value;
   }
}
