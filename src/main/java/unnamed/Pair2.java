/*
 * Immutable two-value holder with value equality, a 31-based hash and a "(first, second)" text
 * form; either part may be null.
 */
package unnamed;

import java.io.Serializable;

public final class Pair2 implements Serializable {
   public final Object first;
   public final Object second;

   public Pair2(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof Pair2)) {
         return false;
      } else {
         Pair2 pair = (Pair2)other;
         // Each component is compared through Prefs.areEqual, the first before the second.
         if(!Prefs.areEqual(this.first, pair.first)) {
            return false;
         } else if(!Prefs.areEqual(this.second, pair.second)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      Object first = this.first;
      int secondHash = 0;
      int firstHash;
      if(first == null) {
         firstHash = 0;
      } else {
         firstHash = first.hashCode();
      }

      // The hash is 31 * hash(first) + hash(second), with a null part hashing to 0. For example,
      // hashes 1 and 2 give 33.
      int result = firstHash * 31;
      Object second = this.second;
      if(second != null) {
         secondHash = second.hashCode();
      }

      return result + secondHash;
   }

   @Override
   public final String toString() {
      // A null part prints as "null", for example "(a, null)".
      return "(" + this.first + ", " + this.second + ")";
   }
}
