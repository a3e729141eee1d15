package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The record of an installed update version kept in preferences: 1 version id, 2 version name,
 * 3 lowest and 4 highest host version, 5 timestamp, in protocol buffer wire format.
 */
public final class InstalledVersion extends ProtoBase {
    private static final InstalledVersion DEFAULT_INSTANCE = new InstalledVersion();

    static {
        ProtoBase.registerDefaultInstance(InstalledVersion.class, DEFAULT_INSTANCE);
    }

    private String versionId = "";
    private String versionName = "";
    private long minHostVersion;
    private long maxHostVersion;
    private long timestamp;

    public static ProtoBuilder newBuilder() {
        return (ProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final String getVersionId() {
        return versionId;
    }

    public final void setVersionId(String value) {
        value.getClass();
        this.versionId = value;
    }

    public final void setVersionName(String value) {
        value.getClass();
        this.versionName = value;
    }

    public final void setMinHostVersion(long value) {
        this.minHostVersion = value;
    }

    public final void setMaxHostVersion(long value) {
        this.maxHostVersion = value;
    }

    public final void setTimestamp(long value) {
        this.timestamp = value;
    }

    /** The message in wire format; fields holding their default are left out. */
    public final byte[] serialize() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeString(out, 1, versionId);
        writeString(out, 2, versionName);
        writeLong(out, 3, minHostVersion);
        writeLong(out, 4, maxHostVersion);
        writeLong(out, 5, timestamp);
        return out.toByteArray();
    }

    @Override
    public byte[] toByteArray() {
        return serialize();
    }

    public static InstalledVersion parseFrom(ByteString data) throws ProtocolBufferException {
        byte[] bytes = data.toByteArray();
        InstalledVersion message = new InstalledVersion();
        int[] pos = {0};
        while (pos[0] < bytes.length) {
            int tag = (int) readVarint(bytes, pos);
            int field = tag >>> 3;
            int wireType = tag & 7;
            if (field == 0) {
                throw new ProtocolBufferException("Protocol message contained an invalid tag (zero).");
            }
            if (wireType == 2) {
                int length = (int) readVarint(bytes, pos);
                if (length < 0 || length > bytes.length - pos[0]) {
                    throw ProtocolBufferException.truncatedMessage();
                }
                String value = new String(bytes, pos[0], length, StandardCharsets.UTF_8);
                pos[0] += length;
                if (field == 1) {
                    message.versionId = value;
                } else if (field == 2) {
                    message.versionName = value;
                }
            } else if (wireType == 0) {
                long value = readVarint(bytes, pos);
                if (field == 3) {
                    message.minHostVersion = value;
                } else if (field == 4) {
                    message.maxHostVersion = value;
                } else if (field == 5) {
                    message.timestamp = value;
                }
            } else if (wireType == 1 || wireType == 5) {
                int size = wireType == 1 ? 8 : 4;
                if (size > bytes.length - pos[0]) {
                    throw ProtocolBufferException.truncatedMessage();
                }
                pos[0] += size;
            } else {
                throw ProtocolBufferException.invalidWireType();
            }
        }
        return message;
    }

    private static long readVarint(byte[] bytes, int[] pos) throws ProtocolBufferException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos[0] >= bytes.length) {
                throw ProtocolBufferException.truncatedMessage();
            }
            byte b = bytes[pos[0]++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw ProtocolBufferException.malformedVarint();
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    private static void writeString(ByteArrayOutputStream out, int field, String value) {
        if (value.isEmpty()) {
            return;
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarint(out, (field << 3) | 2);
        writeVarint(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    private static void writeLong(ByteArrayOutputStream out, int field, long value) {
        if (value == 0) {
            return;
        }
        writeVarint(out, field << 3);
        writeVarint(out, value);
    }

    @Override
    public final Object invokeMethod(int method, ProtoBase other) {
        switch (ProtoInternal.methodOrdinal(method)) {
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new InstalledVersion();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
