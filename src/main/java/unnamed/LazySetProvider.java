/*
 * A provider that, on its first get, builds a concurrent set from the values of its pending
 * providers. Every call then returns a read-only view of that set. Double-checked locking on the
 * volatile resolvedSet makes the pending providers get drained only once.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySetProvider implements ValueProvider {
   public volatile Set resolvedSet = null;
   public volatile Set pendingProviders;

   @Override
   public final Object get() {
      if(this.resolvedSet == null) {
         synchronized(this) {
            if(this.resolvedSet == null) {
               this.resolvedSet = Collections.newSetFromMap(new ConcurrentHashMap<>());

               synchronized(this) {
                  for (ValueProvider provider : (Set<ValueProvider>) this.pendingProviders) {
                     this.resolvedSet.add(provider.get());
                  }

                  // Drops the provider references once their values are stored; pendingProviders
                  // must be set before the first get.
                  this.pendingProviders = null;
               }
            }
         }
      }

      return Collections.unmodifiableSet(this.resolvedSet);
   }


}
