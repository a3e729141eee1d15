package unnamed;

import java.nio.ByteBuffer;

/** Shared empty values. */
public final class Defaults {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
    public static final ByteBuffer EMPTY_BYTE_BUFFER = ByteBuffer.wrap(EMPTY_BYTE_ARRAY);

    private Defaults() {
    }
}
