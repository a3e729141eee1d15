/*
 * Narrows two ints to a byte and a short, keeping only the low bits; for example, 300 is stored as
 * byte 44.
 */
package unnamed;

public final class PackedPair {

   public final byte byteValue;
   public final short shortValue;

   public PackedPair(int byteValue, int shortValue) {
      this.byteValue = (byte)byteValue;
      this.shortValue = (short)shortValue;
   }
}
