package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** A target's data, read from a byte buffer in the order set on it. */
public final class TargetInfo {
    public final ByteBuffer buffer;

    public TargetInfo(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public TargetInfo order(ByteOrder order) {
        buffer.order(order);
        return this;
    }
}
