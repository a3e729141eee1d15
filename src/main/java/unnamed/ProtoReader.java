package unnamed;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Reads protobuf wire format from a ByteBuffer. */
public final class ProtoReader {
    private ProtoReader() {
    }

    /** A varint at the buffer's position, which moves past it; BufferUnderflowException when it runs out. */
    public static int readVarint(ByteBuffer buf) {
        long result = 0;
        int shift = 0;
        while (true) {
            byte b = buf.get();
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return (int) result;
            }
            shift += 7;
            if (shift >= 64) {
                throw new IllegalArgumentException("malformed varint");
            }
        }
    }

    /**
     * The top-level fields from the buffer's position to its limit. Each field's data is a view of
     * the same bytes (same indexes as buf) from its payload's start to its end. Parsing stops at
     * the first field that does not fit.
     */
    public static List<ProtoField> parseProtoFields(ByteBuffer buf) {
        ArrayList<ProtoField> fields = new ArrayList<>();
        try {
            while (buf.hasRemaining()) {
                int tag = readVarint(buf);
                int wireType = tag & 7;
                int start = buf.position();
                int length;
                switch (wireType) {
                    case 0:
                        readVarint(buf);
                        length = buf.position() - start;
                        break;
                    case 1:
                        length = 8;
                        break;
                    case 2:
                        length = readVarint(buf);
                        start = buf.position();
                        break;
                    case 5:
                        length = 4;
                        break;
                    default:
                        return fields;
                }
                if (length < 0 || start + length > buf.limit()) {
                    return fields;
                }
                ByteBuffer data = buf.duplicate();
                data.limit(start + length);
                data.position(start);
                fields.add(new ProtoField(tag >>> 3, wireType, data));
                buf.position(start + length);
            }
        } catch (BufferUnderflowException | IllegalArgumentException ignored) {
        }
        return fields;
    }
}
