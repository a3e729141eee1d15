/*
 * Static factories for ByteArrayRequestBody. Strings become bytes in the media type's charset, or
 * UTF-8, and every path ends in fromBytes, which checks the range against the array.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class RequestBodies {
    public static ByteArrayRequestBody fromBytes(RequestBody contentType, byte[] content, int offset, int byteCount) {
        content.getClass();
        long size = content.length;
        long start = offset;
        long count = byteCount;
        byte[] emptyBytes = OkHttpUtil.EMPTY_BYTES;
        // OR-ing the longs is negative when either value is, and long math keeps size - start from
        // overflowing. Example: length 10, offset 4, count 7 gives 6 < 7 and throws.
        if ((start | count) < 0L || start > size || size - start < count) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return new ByteArrayRequestBody(contentType, content, byteCount, offset);
    }

    public static ByteArrayRequestBody fromString(String value, RequestBody contentType) {
        value.getClass();
        Charset targetCharset = Utf8Holder.UTF8;
        if (contentType != null) {
            Pattern mediaTypePattern = RequestBody.MEDIA_TYPE_PATTERN;
            // A type without a charset is reparsed with "; charset=utf-8" appended and becomes
            // null if that parse fails; a type with a charset keeps it for encoding.
            Charset charset = contentType.charsetOrDefault(null);
            if (charset == null) {
                String mediaTypeString = contentType + "; charset=utf-8";
                try {
                    contentType = PermissionCompat.parse(mediaTypeString);
                } catch (IllegalArgumentException e) {
                    contentType = null;
                }
            } else {
                targetCharset = charset;
            }
        }
        byte[] bytes = value.getBytes(targetCharset);
        bytes.getClass();
        return fromBytes(contentType, bytes, 0, bytes.length);
    }

    // Set bits in mask mark parameters left at their defaults.
    public static ByteArrayRequestBody createFromBytesDefault(RequestBodies receiver, RequestBody contentType, byte[] content, int offset, int mask) {
        // Example: 8-byte content, offset 3, mask 0 gives offset 3 and length 5; mask 4 gives
        // offset 0 and length 8.
        int effectiveOffset = (mask & 4) != 0 ? 0 : offset;
        int length = content.length - effectiveOffset;
        receiver.getClass();
        return fromBytes(contentType, content, effectiveOffset, length);
    }

    public static ByteArrayRequestBody createFromBytesDefaultType(RequestBodies receiver, byte[] content, RequestBody contentType, int offset, int mask) {
        // Bit 1 drops the type and bit 2 resets the offset; the length always runs to the end of
        // the array.
        RequestBody effectiveType = (mask & 1) != 0 ? null : contentType;
        int effectiveOffset = (mask & 2) != 0 ? 0 : offset;
        int length = content.length - effectiveOffset;
        receiver.getClass();
        return fromBytes(effectiveType, content, effectiveOffset, length);
    }
}
