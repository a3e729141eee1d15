/*
 * Computes a value once from a ValueFactory and caches it, using double-checked locking on itself.
 */
package unnamed;

import java.io.Serializable;

public final class SynchronizedLazy implements LazyValue, Serializable {

   public ValueFactory initializer;
   public volatile Object value;
   public final Object lock;

   public SynchronizedLazy(ValueFactory initializer) {
      initializer.getClass();
      this.initializer = initializer;
      // The sentinel means no value yet, so even a null factory result counts as computed.
      this.value = UninitializedValue.INSTANCE;
      this.lock = this;
   }

   @Override
   public final Object getValue() {
      UninitializedValue uninitialized = UninitializedValue.INSTANCE;
      Object current = this.value;
      if(current != uninitialized) {
         return current;
      } else {
         // The second read under the lock keeps two threads that both saw the sentinel from
         // running the factory twice. The initializer is then dropped so it can be collected.
         synchronized(this.lock) {
            current = this.value;
            if(current == uninitialized) {
               ValueFactory factory = this.initializer;
               factory.getClass();
               current = factory.invoke();
               this.value = current;
               this.initializer = null;
            }

            return current;
         }
      }
   }

   @Override
   public final String toString() {
      Object text;
      // toString never triggers the computation.
      if(this.value != UninitializedValue.INSTANCE) {
         text = String.valueOf(this.getValue());
      } else {
         text = "Lazy value not initialized yet.";
      }

      return (String)text;
   }
}
