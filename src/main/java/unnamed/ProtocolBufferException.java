package unnamed;

import java.io.IOException;

public class ProtocolBufferException extends IOException {
    public boolean fromStream;

    public static ProtocolBufferException invalidUtf8() {
        return new ProtocolBufferException("Protocol message had invalid UTF-8.");
    }

    public static WireTypeMismatchException invalidWireType() {
        return new WireTypeMismatchException("Protocol message tag had invalid wire type.");
    }

    public static ProtocolBufferException malformedVarint() {
        return new ProtocolBufferException("CodedInputStream encountered a malformed varint.");
    }

    public static ProtocolBufferException negativeSize() {
        return new ProtocolBufferException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    public static ProtocolBufferException truncatedMessage() {
        return new ProtocolBufferException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }

    public ProtocolBufferException(String description) {
        super(description);
    }

    public ProtocolBufferException(String description, Throwable cause) {
        super(description, cause);
    }
}
