package unnamed;

import java.nio.charset.Charset;

/** QR-code mode tables of the encoder: alphanumeric codes (-1: not encodable) and the Kanji check. */
public final class ModeTables {
    /** Code of each ASCII character 0x00..0x5F in alphanumeric mode. */
    public static final int[] alphanumericTable = {
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
            36, -1, -1, -1, 37, 38, -1, -1, -1, -1, 39, 40, -1, 41, 42, 43,
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 44, -1, -1, -1, -1, -1,
            -1, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24,
            25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, -1, -1, -1, -1, -1,
    };

    private ModeTables() {
    }

    /** Every character of the text is one double-byte Shift_JIS Kanji character. */
    public static boolean isDoubleByteKanji(String text) {
        Charset sjis;
        try {
            sjis = Charset.forName("Shift_JIS");
        } catch (Exception e) {
            return false;
        }
        byte[] bytes = text.getBytes(sjis);
        int length = bytes.length;
        if (length % 2 != 0) return false;
        for (int i = 0; i < length; i += 2) {
            int byte1 = bytes[i] & 0xFF;
            if ((byte1 < 0x81 || byte1 > 0x9F) && (byte1 < 0xE0 || byte1 > 0xEB)) return false;
        }
        return true;
    }
}
