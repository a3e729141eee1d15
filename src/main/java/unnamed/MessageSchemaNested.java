package unnamed;

import java.io.IOException;

/** A schema that also parses groups: from offset up to the end-group tag matching tag. */
public interface MessageSchemaNested extends MessageSchema {
    int parseMessage(Object target, byte[] data, int offset, int limit, int tag, TaskSlot context) throws IOException;
}
