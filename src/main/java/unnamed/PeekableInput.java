package unnamed;

import java.io.IOException;

/** Input that can be read ahead (peeked) without moving the read position. */
public interface PeekableInput {
    long getLength();

    long getPeekPosition();

    /** Returns false if the input ended before the first byte and allowEndOfInput is set. */
    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput);

    default void peekFully(byte[] target, int offset, int length) {
        peekFully(target, offset, length, false);
    }

    void advancePeekPosition(int length);
}
