/*
 * Reads and writes doubles, floats and booleans at raw offsets within an object through
 * sun.misc.Unsafe. Doubles and floats are stored as their long or int bit patterns. Boolean access
 * goes to UnsafeBytes, which picks a big- or little-endian helper based on its MEMORY flag. Every
 * method switches on mode, but both branches run identical code, so the mode fixed at construction
 * does not change any result.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2 extends UnsafeAccessor {
  public final byte mode;
  public UnsafeMemoryAccessor2(Unsafe unsafe, byte mode) {
    // The superclass always receives 3, while the caller's mode is kept in this class's own field.
    super(unsafe, (byte) 3);
    this.mode = mode;
  }
  @Override
  public double readDouble(long offset, Object target) {
    switch (this.mode) {
      case 0:
        // Reads 8 bytes at offset as a long and reinterprets them as a double; the offset must
        // address a long-sized slot in target.
        return Double.longBitsToDouble(unsafe.getLong(target, offset));
      default:
        return Double.longBitsToDouble(unsafe.getLong(target, offset));
    }
  }
  @Override
  public void writeDoubleAt(Object target, long offset, double value) {
    switch (this.mode) {
      case 0:
        // doubleToLongBits maps every NaN to one canonical bit pattern, so NaN payloads are not
        // kept.
        long longBits = Double.doubleToLongBits(value);
        this.unsafe.putLong(target, offset, longBits);
        return;
      default:
        long longBits2 = Double.doubleToLongBits(value);
        this.unsafe.putLong(target, offset, longBits2);
        return;
    }
  }
  @Override
  public boolean getBooleanField(long offset, Object target) {
    switch (this.mode) {
      case 0:
        // MEMORY chooses which byte-order helper reads the boolean; the same choice is made in
        // putBooleanField, so writes and reads stay consistent.
        return UnsafeBytes.MEMORY ? UnsafeBytes.getBooleanBigEndian(offset, target) : UnsafeBytes.getBooleanLittleEndian(offset, target);
      default:
        return UnsafeBytes.MEMORY ? UnsafeBytes.getBooleanBigEndian(offset, target) : UnsafeBytes.getBooleanLittleEndian(offset, target);
    }
  }
  @Override
  public void putBooleanField(Object target, long offset, boolean value) {
    switch (this.mode) {
      case 0:
        if (UnsafeBytes.MEMORY) {
          UnsafeBytes.putBooleanBigEndian(target, offset, value);
          return;
        }
        UnsafeBytes.putBooleanLittleEndian(target, offset, value);
        return;
      default:
        if (UnsafeBytes.MEMORY) {
          UnsafeBytes.putBooleanBigEndian(target, offset, value);
          return;
        }
        UnsafeBytes.putBooleanLittleEndian(target, offset, value);
        return;
    }
  }
  @Override
  public float getFloatVolatile(long offset, Object target) {
    switch (this.mode) {
      case 0:
        // Reads 4 bytes at offset as an int and reinterprets them as a float.
        return Float.intBitsToFloat(unsafe.getInt(target, offset));
      default:
        return Float.intBitsToFloat(unsafe.getInt(target, offset));
    }
  }
  @Override
  public void putFloatRaw(Object target, long offset, float value) {
    switch (this.mode) {
      case 0:
        // floatToIntBits collapses every NaN to one canonical pattern before the 4 bytes are
        // stored.
        this.unsafe.putInt(target, offset, Float.floatToIntBits(value));
        return;
      default:
        this.unsafe.putInt(target, offset, Float.floatToIntBits(value));
        return;
    }
  }
}
