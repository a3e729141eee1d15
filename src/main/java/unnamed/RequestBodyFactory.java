/*
 * Builds a BufferedRequestBody whose content is copied into a Buffer2, either from a String
 * encoded with the RequestBody argument's charset or from a byte array.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class RequestBodyFactory {
    public static BufferedRequestBody create(String str, RequestBody requestBody) {
        Charset charset = DefaultCharsets.UTF_8;
        if (requestBody != null) {
            Pattern pattern = RequestBody.TYPE_PATTERN;
            Charset charsetToUse = requestBody.charset(null);
            if (charsetToUse == null) {
                // No charset given: fall back to the same media type with utf-8.
                try {
                    requestBody = PermissionCompat.parse(requestBody + "; charset=utf-8");
                } catch (IllegalArgumentException e) {
                    // If parsing fails, the body has no RequestBody type, while the text is still
                    // encoded as UTF-8.
                    requestBody = null;
                }
            } else {
                charset = charsetToUse;
            }
        }
        Buffer2 buffer = new Buffer2();
        int length = str.length();
        if (length >= 0) {
            if (length <= str.length()) {
                // UTF-8 uses the buffer's own encoder, while other charsets go through
                // String.getBytes. For example, "é" takes 2 bytes in UTF-8 but 1 in ISO-8859-1.
                if (charset.equals(DefaultCharsets.UTF_8)) {
                    buffer.writeUtf8(0, length, str);
                } else {
                    byte[] bytes = str.substring(0, length).getBytes(charset);
                    buffer.write(bytes, 0, bytes.length);
                }
            } else {
                ErrorHelper.throwWithValue(StringConcat.appendInt(length, "endIndex > string.length: ", " > "), str.length());
            }
        } else {
            ErrorHelper.throwWithMessage(StringFormat.joinInts(length, 0, "endIndex < beginIndex: ", " < "));
        }
        // The declared size is the encoded byte count, not the character count.
        long size = buffer.size;
        return new BufferedRequestBody(requestBody, size, buffer, (byte) 1);
    }

    public static BufferedRequestBody create(byte[] bArr, RequestBody requestBody) {
        Buffer2 buffer2 = new Buffer2();
        buffer2.write(bArr, 0, bArr.length);
        // The content length is the array length.
        return new BufferedRequestBody(requestBody, bArr.length, buffer2, (byte) 1);
    }
}
