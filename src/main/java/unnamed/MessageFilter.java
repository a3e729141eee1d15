package unnamed;

import java.nio.ByteBuffer;

/** Tells whether a flagged field's remaining bytes carry its flag (a varint 1) and so stay as they are. */
public final class MessageFilter {
    private MessageFilter() {
    }

    public static boolean matchesFlag(ByteBuffer data, int start, int end) {
        if (start >= end) {
            return false;
        }
        ByteBuffer view = data.duplicate();
        view.limit(end);
        view.position(start);
        try {
            return ProtoReader.readVarint(view) == 1;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
