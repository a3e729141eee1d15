/*
 * Supplier whose result is fixed by a flag set at construction: a nonzero int makes get return
 * MessageValue.create(null), zero a new DefaultFactory.
 */
package unnamed;

import java.util.function.Supplier;

public final class ConditionalSupplier implements Supplier {
   public static final ConditionalSupplier DEFAULT = new ConditionalSupplier(0);
   public final boolean shared;

   public ConditionalSupplier(int shared) {
      this.shared = shared != 0;
   }

   @Override
   public final Object get() {
      return this.shared ? MessageValue.create(null) : new DefaultFactory();
   }
}
