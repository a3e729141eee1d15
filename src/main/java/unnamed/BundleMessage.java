package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * One bundle of an upload batch: its event data (kept as bytes) and the time it was uploaded. In
 * protobuf wire form: field 1 the data, field 2 the upload time.
 */
public final class BundleMessage {
    public byte[] data = new byte[0];
    public long uploadTimestamp;

    public BundleMessage() {
    }

    public BundleMessage(byte[] data, long uploadTimestamp) {
        this.data = data;
        this.uploadTimestamp = uploadTimestamp;
    }

    public static BundleMessage parse(byte[] bytes) throws ParseException {
        BundleMessage message = new BundleMessage();
        WireReader in = new WireReader(bytes);
        while (in.hasMore()) {
            int tag = in.readVarint32();
            if (tag == (1 << 3 | 2)) {
                message.data = in.readBytes();
            } else if (tag == (2 << 3)) {
                message.uploadTimestamp = in.readVarint();
            } else {
                in.skip(tag);
            }
        }
        return message;
    }

    public void setUploadTimestamp(long time) {
        this.uploadTimestamp = time;
    }

    public BundleBuilder toBuilder() {
        return new BundleBuilder(copy());
    }

    public BundleMessage copy() {
        return new BundleMessage(data, uploadTimestamp);
    }

    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        WireReader.writeVarint(out, 1 << 3 | 2);
        WireReader.writeVarint(out, data.length);
        out.write(data, 0, data.length);
        WireReader.writeVarint(out, 2 << 3);
        WireReader.writeVarint(out, uploadTimestamp);
        return out.toByteArray();
    }

    /** Reads protobuf wire data. */
    public static final class WireReader {
        private final byte[] bytes;
        private int pos;

        public WireReader(byte[] bytes) {
            this.bytes = bytes;
        }

        public boolean hasMore() {
            return pos < bytes.length;
        }

        public long readVarint() throws ParseException {
            long value = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= bytes.length) {
                    throw new ParseException("truncated varint");
                }
                byte b = bytes[pos++];
                value |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return value;
                }
            }
            throw new ParseException("malformed varint");
        }

        public int readVarint32() throws ParseException {
            return (int) readVarint();
        }

        public byte[] readBytes() throws ParseException {
            int length = readVarint32();
            if (length < 0 || pos + length > bytes.length) {
                throw new ParseException("truncated field");
            }
            byte[] out = new byte[length];
            System.arraycopy(bytes, pos, out, 0, length);
            pos += length;
            return out;
        }

        /** Skips the value of a field with tag. */
        public void skip(int tag) throws ParseException {
            switch (tag & 7) {
                case 0:
                    readVarint();
                    return;
                case 1:
                    pos += 8;
                    break;
                case 2:
                    readBytes();
                    return;
                case 5:
                    pos += 4;
                    break;
                default:
                    throw new ParseException("bad wire type " + (tag & 7));
            }
            if (pos > bytes.length) {
                throw new ParseException("truncated field");
            }
        }

        public static void writeVarint(ByteArrayOutputStream out, long value) {
            while ((value & ~0x7fL) != 0) {
                out.write((int) ((value & 0x7f) | 0x80));
                value >>>= 7;
            }
            out.write((int) value);
        }
    }
}
