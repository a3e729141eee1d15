/*
 * Immutable pair of two PairElement values, with value equality, a matching hash and a bracketed
 * text form.
 */
package unnamed;

public final class ValuePair {

   public final PairElement first;
   public final PairElement second;

   public ValuePair(PairElement first, PairElement second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other != null && ValuePair.class == other.getClass()) {
         ValuePair another = (ValuePair)other;
         // The other object must be exactly a ValuePair, and elements are compared in order, so
         // (a, b) does not equal (b, a).
         return this.first.equals(another.first) && this.second.equals(another.second);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Combines the two hashes as 31 times the first plus the second, which keeps the hash
      // order-sensitive like equals.
      return this.first.hashCode() * 31 + this.second.hashCode();
   }

   @Override
   public final String toString() {
      PairElement firstValue = this.first;
      String firstText = firstValue.toString();
      PairElement secondValue = this.second;
      String secondText;
      // the second element is only shown when it differs from the first
      if(firstValue.equals(secondValue)) {
         secondText = "";
      } else {
         secondText = ", ".concat(secondValue.toString());
      }

      int firstLength = firstText.length();
      // Elements "a" and "b" give "[a, b]", while two equal elements "a" give "[a]".
      return StringBuilders.appendAll(new StringBuilder(StringSizes.sumWithLength(firstLength + 1, 1, secondText)), "[", firstText, secondText, "]");
   }
}
