package unnamed;

import java.nio.ByteBuffer;

/** One protobuf field: its number, wire type and payload (a view of the message's bytes). */
public final class ProtoField {
    public final int number;
    public final int wireType;
    public final ByteBuffer data;

    public ProtoField(int number, int wireType, ByteBuffer data) {
        this.number = number;
        this.wireType = wireType;
        this.data = data;
    }
}
