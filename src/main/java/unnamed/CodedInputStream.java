package unnamed;

/** Reads protocol message fields from a byte array. */
public final class CodedInputStream {
    private final byte[] buffer;
    private int pos;
    private final int limit;

    private CodedInputStream(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.pos = offset;
        this.limit = offset + length;
    }

    public static CodedInputStream newInstance(byte[] buffer) {
        return new CodedInputStream(buffer, 0, buffer.length);
    }

    public boolean isAtEnd() {
        return pos >= limit;
    }

    /** The next tag, or 0 at the end of the input. */
    public int readTag() throws ProtocolParseException {
        if (isAtEnd()) {
            return 0;
        }
        int tag = (int) readRawVarint64();
        if (tag >>> 3 == 0) {
            throw new ProtocolParseException("Protocol message contained an invalid tag (zero).");
        }
        return tag;
    }

    public long readRawVarint64() throws ProtocolParseException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos >= limit) {
                throw new ProtocolParseException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
            }
            byte b = buffer[pos++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new ProtocolParseException("CodedInputStream encountered a malformed varint.");
    }

    /** Skips the field of tag; false when tag ends a group. */
    public boolean skipField(int tag) throws ProtocolParseException {
        switch (tag & 7) {
            case 0:
                readRawVarint64();
                return true;
            case 1:
                skipRaw(8);
                return true;
            case 2:
                skipRaw((int) readRawVarint64());
                return true;
            case 3:
                int next;
                do {
                    next = readTag();
                } while (next != 0 && skipField(next));
                if (next != ((tag & ~7) | 4)) {
                    throw new ProtocolParseException("Protocol message end-group tag did not match expected tag.");
                }
                return true;
            case 4:
                return false;
            case 5:
                skipRaw(4);
                return true;
            default:
                throw new ProtocolParseException("Protocol message tag had invalid wire type.");
        }
    }

    private void skipRaw(int size) throws ProtocolParseException {
        if (size < 0) {
            throw new ProtocolParseException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        if (size > limit - pos) {
            throw new ProtocolParseException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        pos += size;
    }
}
