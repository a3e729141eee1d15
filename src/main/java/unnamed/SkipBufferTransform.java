/*
 * For tag 0, skipRemaining consumes whatever remains in the input by moving its position to the
 * limit; any other tag leaves the buffer unchanged.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class SkipBufferTransform extends BufferParser {
    public final byte tag;

    public SkipBufferTransform(String id, byte type) {
        super(id);
        this.tag = type;
    }

    @Override
    public final void skipRemaining(ByteBuffer input) {
        switch (tag) {
            case 0:
                int i = input.position();
                ((Buffer) input).position(input.remaining() + i);
                return;
            default:
                return;
        }
    }

    private void discard(ByteBuffer input) {
    }
}
