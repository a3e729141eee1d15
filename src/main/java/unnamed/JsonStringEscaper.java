/*
 * Writes a Java string as a quoted JSON string literal, using a lookup table that the static block
 * builds once.
 */
package unnamed;

public abstract class JsonStringEscaper {
    // Escape text for each ASCII character that needs it inside a JSON string, indexed by character.
    public static final String[] escapeSequences;
    // 1 for control characters written as \\uXXXX, else the letter that follows the backslash.
    public static final byte[] escapeFlags;

    static {
        String[] sequences = new String[93];
        byte[] flags = new byte[93];
        for (int index = 0; index < 32; index++) {
            sequences[index] = "\\u" + toHexDigit(index >> 12) + toHexDigit(index >> 8) + toHexDigit(index >> 4) + toHexDigit(index);
            flags[index] = 1;
        }
        sequences[34] = "\\\"";
        flags[34] = '\"';
        sequences[92] = "\\\\";
        flags[92] = '\\';
        sequences[9] = "\\t";
        flags[9] = 't';
        sequences[8] = "\\b";
        flags[8] = 'b';
        sequences[10] = "\\n";
        flags[10] = 'n';
        sequences[13] = "\\r";
        flags[13] = 'r';
        sequences[12] = "\\f";
        flags[12] = 'f';
        escapeSequences = sequences;
        escapeFlags = flags;
    }

    public static final void appendEscapedString(StringBuilder out, String sValue) {
        // Fails with NullPointerException for a null string before anything is appended.
        sValue.getClass();
        out.append('\"');
        int startIndex = 0;
        int length = sValue.length();
        // Each unescaped run is copied in one append. Characters at 93 or above are never escaped;
        // for example, a"b becomes "a\"b".
        for (int i = 0; i < length; i++) {
            char c = sValue.charAt(i);
            String[] table = escapeSequences;
            if (c < table.length && table[c] != null) {
                out.append(sValue, startIndex, i);
                out.append(table[c]);
                startIndex = i + 1;
            }
        }
        if (startIndex == 0) {
            out.append(sValue);
        } else {
            out.append(sValue, startIndex, sValue.length());
        }
        out.append('\"');
    }

    public static final char toHexDigit(int digit) {
        int c = digit & 15;
        // Uses only the low four bits. Values 10 to 15 become lowercase a to f, since 10+87=97.
        int ascii = c < 10 ? c + 48 : c + 87;
        return (char) ascii;
    }
}
