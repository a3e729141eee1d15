package unnamed;

/** Single-bit edits of a byte (bit 0 is the lowest). */
public final class ByteBits {
    public static byte setBit(byte b, int bitPosition) {
        return (byte) (b | (1 << bitPosition));
    }

    public static byte clearBit(byte b, int bitPosition) {
        return (byte) (b & ~(1 << bitPosition));
    }

    public static boolean isBitSet(byte b, int bitPosition) {
        return (b & (1 << bitPosition)) != 0;
    }
}
