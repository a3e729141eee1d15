/*
 * Adapts an ObjectComparator to the ReversibleComparator type by forwarding compare, hashCode and
 * toString to the wrapped instance.
 */
package unnamed;

import java.io.Serializable;

public final class ComparatorWrapper extends ReversibleComparator implements Serializable {
   public final ObjectComparator comparator;

   public ComparatorWrapper(ObjectComparator comparator) {
      super(0);
      this.comparator = comparator;
   }

   @Override
   public final int compare(Object first, Object second) {
      return this.comparator.compare(first, second);
   }

   @Override
   public final boolean equals(Object other) {
      if(other != this) {
         if(!(other instanceof ComparatorWrapper)) {
            return false;
         }

         ComparatorWrapper wrapper = (ComparatorWrapper)other;
         // Two wrappers are equal only when they wrap the very same comparator instance, not
         // merely comparators that are equal.
         return this.comparator == wrapper.comparator;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      return this.comparator.hashCode();
   }

   @Override
   public final String toString() {
      return this.comparator.toString();
   }
}
