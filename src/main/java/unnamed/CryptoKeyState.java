/*
 * Builds the standard CRC-32 table once. initKeys then seeds the three keys with fixed constants
 * and feeds each password byte through updateKeys, which later steps call with each plain byte.
 */
package unnamed;

/** The three keys of the traditional ZIP cipher, set from a password and advanced by each plain byte. */
public final class CryptoKeyState {
    static final int[] CRC_TABLE = new int[256];

    static {
        for (int n = 0; n < 256; n++) {
            int c = n;
            for (int k = 0; k < 8; k++) {
                // Uses the reflected polynomial 0xEDB88320, as standard CRC-32 does.
                c = (c & 1) != 0 ? 0xEDB88320 ^ (c >>> 1) : c >>> 1;
            }
            CRC_TABLE[n] = c;
        }
    }

    public final int[] keys = new int[3];

    static int crc32(int crc, byte b) {
        return (crc >>> 8) ^ CRC_TABLE[(crc ^ b) & 0xFF];
    }

    public final void initKeys(char[] password) {
        keys[0] = 0x12345678;
        keys[1] = 0x23456789;
        keys[2] = 0x34567890;
        for (char c : password) {
            // Only the low 8 bits of each char count, so chars above 255 collide with lower ones.
            updateKeys((byte) (c & 0xFF));
        }
    }

    public final void updateKeys(byte b) {
        keys[0] = crc32(keys[0], b);
        keys[1] += keys[0] & 0xFF;
        keys[1] = keys[1] * 134775813 + 1;
        keys[2] = crc32(keys[2], (byte) (keys[1] >>> 24));
    }
}
