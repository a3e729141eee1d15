/*
 * Live Collection view over column 1 of an ArrayMap2, the column passed to valueAt, MapIterator
 * and toArrayColumn. Reads and removals go straight to the map, while add and addAll always throw
 * because an entry cannot be inserted through this view.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class MapCollectionView implements Collection {
   public final ArrayMap2 map;

   public MapCollectionView(ArrayMap2 map) {
      this.map = map;
   }

   public final boolean add(Object value) {
      throw new UnsupportedOperationException();
   }

   public final boolean addAll(Collection values) {
      throw new UnsupportedOperationException();
   }

   public final void clear() {
      this.map.clear();
   }

   public final boolean contains(Object value) {
      return this.map.indexOf(value) >= 0;
   }

   /**
    * Stops at the first element that is not contained, and an empty argument gives true.
    */
   public final boolean containsAll(Collection values) {
      Iterator iterator = values.iterator();

      do {
         if (!iterator.hasNext()) {
            return true;
         }
      } while (this.contains(iterator.next()));

      return false;
   }

   public final boolean isEmpty() {
      return this.map.size() == 0;
   }

   public final Iterator iterator() {
      return new MapIterator(this.map, 1);
   }

   public final boolean remove(Object value) {
      // Removes a single entry, the one at the index indexOf reports, so other entries holding an
      // equal value stay.
      int index = this.map.indexOf(value);
      if (index >= 0) {
         this.map.removeAt(index);
         return true;
      } else {
         return false;
      }
   }

   public final boolean removeAll(Collection values) {
      int index = this.map.size();

      boolean changed;
      // Walks from the last index down so that removeAt does not shift entries not yet visited. A
      // forward loop would skip the entry that follows each removal.
      for (changed = false; index > 0; --index) {
         if (values.contains(this.map.valueAt(index - 1, 1))) {
            this.map.removeAt(index - 1);
            changed = true;
         }
      }

      return changed;
   }

   public final boolean retainAll(Collection values) {
      int index = this.map.size();

      boolean changed;
      // Uses the same backward walk as removeAll but keeps only entries whose value is in the
      // argument.
      for (changed = false; index > 0; --index) {
         if (!values.contains(this.map.valueAt(index - 1, 1))) {
            this.map.removeAt(index - 1);
            changed = true;
         }
      }

      return changed;
   }

   public final int size() {
      return this.map.size();
   }

   /**
    * Copies the values in map index order, and a map of size 0 gives an empty array.
    */
   public final Object[] toArray() {
      int size = this.map.size();
      Object[] result = new Object[size];

      for (int i = 0; i < size; ++i) {
         result[i] = this.map.valueAt(i, 1);
      }

      return result;
   }

   public final Object[] toArray(Object[] array) {
      return this.map.toArrayColumn(1, array);
   }
}
