package unnamed;

import com.google.zxing.qrcode.decoder.Mode;

import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;

/**
 * One edge of ActivityRouter's shortest-path QR encoding: size characters from position in mode
 * fieldType with encoder length, after previous. encodedSize is the bit count of the whole path.
 */
public final class FieldMetadata {
    public final Mode fieldType;
    public final int position;
    public final int length;
    public final int size;
    public final FieldMetadata previous;
    public final int encodedSize;

    public FieldMetadata(ActivityRouter owner, Mode mode, int position, int encoderIndex, int size, FieldMetadata previous, QrCodeVersion version) {
        this.fieldType = mode;
        this.position = position;
        this.length = mode == Mode.BYTE || previous == null ? encoderIndex : previous.length;
        this.size = size;
        this.previous = previous;
        int bits = previous != null ? previous.encodedSize : 0;
        boolean needEci = mode == Mode.BYTE && ((previous == null && this.length != 0) || (previous != null && this.length != previous.length));
        if (previous == null || mode != previous.fieldType || needEci) {
            bits += 4 + mode.getCharacterCountBits(version.version);
        }
        switch (mode) {
            case KANJI:
                bits += 13;
                break;
            case ALPHANUMERIC:
                bits += size == 1 ? 6 : 11;
                break;
            case NUMERIC:
                bits += size == 1 ? 4 : size == 2 ? 7 : 10;
                break;
            case BYTE:
                String part = ((String) owner.source).substring(position, position + size);
                try {
                    bits += 8 * ((QrTextEncoderSet) owner.store).encoders[this.length].encode(CharBuffer.wrap(part)).remaining();
                } catch (CharacterCodingException e) {
                    throw new IllegalStateException(e);
                }
                if (needEci) {
                    bits += 12;
                }
                break;
            default:
                break;
        }
        this.encodedSize = bits;
    }
}
