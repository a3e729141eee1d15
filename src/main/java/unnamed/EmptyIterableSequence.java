/*
 * Shared empty sequence: iteration yields the shared empty iterator, and every section or
 * subsection lookup returns this same singleton, whatever the index.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterableSequence implements IteratorProvider, IndexedItemSource {
   public static final EmptyIterableSequence EMPTY = new EmptyIterableSequence();
 
   @Override
   public final IteratorProvider getSectionAt(int index) {
      return EMPTY;
   }
 
   @Override
   public final IteratorProvider getSubsectionAt(int index) {
      return EMPTY;
   }
 
   @Override
   public final Iterator iterator() {
      return EmptyIterator.EMPTY;
   }
}
