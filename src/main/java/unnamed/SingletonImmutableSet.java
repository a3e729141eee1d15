/*
 * Immutable set of exactly one element, kept in a transient field.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonImmutableSet extends BaseImmutableSet {

   public final transient Object element;


   public SingletonImmutableSet(Object element) {
      super((byte)1);
      this.element = element;
   }

   @Override
   public final int copyIntoArray(Object[] dst) {
      // dst needs at least one slot; the return value 1 is the number of elements written.
      dst[0] = this.element;
      return 1;
   }

   @Override
   public final boolean contains(Object target) {
      return this.element.equals(target);
   }

   @Override
   public final int hashCode() {
      // Equals the element's hash, matching the usual Set rule that a set hashes to the sum of its
      // elements' hashes.
      return this.element.hashCode();
   }

   @Override
   public final Iterator iterator() {
      return new SingleElementIterator(this.element);
   }

   @Override
   public final int size() {
      return 1;
   }

   @Override
   public final String toString() {
      return TextUtil.concat("[", this.element.toString(), "]");
   }
}
