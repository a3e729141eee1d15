package unnamed;

/**
 * Base64 text of bytes over an alphabet of 64 characters, padded with paddingChar (none when
 * null). DEFAULT is the URL-safe alphabet, padded with '='.
 */
public class TextEncoder {
    public static final TextEncoder DEFAULT = new TextEncoder("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_", '=');
    public final String alphabet;
    public final Character paddingChar;

    public TextEncoder(String alphabet, Character paddingChar) {
        this.alphabet = alphabet;
        this.paddingChar = paddingChar;
    }

    /** The text of the first length bytes of data. */
    public String encode(int length, byte[] data) {
        StringBuilder sb = new StringBuilder((length + 2) / 3 * 4);
        int i = 0;
        for (; i + 3 <= length; i += 3) {
            int n = ((data[i] & 0xff) << 16) | ((data[i + 1] & 0xff) << 8) | (data[i + 2] & 0xff);
            sb.append(alphabet.charAt(n >> 18)).append(alphabet.charAt((n >> 12) & 63))
                    .append(alphabet.charAt((n >> 6) & 63)).append(alphabet.charAt(n & 63));
        }
        int rest = length - i;
        if (rest > 0) {
            int n = (data[i] & 0xff) << 16;
            if (rest == 2) {
                n |= (data[i + 1] & 0xff) << 8;
            }
            sb.append(alphabet.charAt(n >> 18)).append(alphabet.charAt((n >> 12) & 63));
            if (rest == 2) {
                sb.append(alphabet.charAt((n >> 6) & 63));
            }
            if (paddingChar != null) {
                sb.append(paddingChar.charValue());
                if (rest == 1) {
                    sb.append(paddingChar.charValue());
                }
            }
        }
        return sb.toString();
    }
}
